// Minecraft stand-in.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.*;

public final class BlockTags {
	/**
	 * Only the beehive; the game's tag also holds the bee nest.
	 */
	public static final TagKey<Block> DOES_NOT_BLOCK_HOPPERS = new TagKey<>(Set.of(Blocks.BEEHIVE));
}
