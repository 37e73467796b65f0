// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

public final class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<HopperBlockEntity> HOPPER = new BlockEntityType<>();
	/**
	 * Minecraft types CHEST as ChestBlockEntity, not this supertype.
	 */
	public static final BlockEntityType<RandomizableContainerBlockEntity> CHEST = new BlockEntityType<>();
}
