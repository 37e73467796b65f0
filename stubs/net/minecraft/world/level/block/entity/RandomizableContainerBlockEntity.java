// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container {
	private final ItemStack[] items = new ItemStack[getContainerSize()];

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
		super(type, pos, blockState);
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getItem(int slot) { return items[slot]; }
	/**
	 * Stores the stack as given, with no loot unpacking, size limit or change marking.
	 */
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
