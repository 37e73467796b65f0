// Minecraft stand-in: the blocks that the jobs place.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

/**
 * STONE, BEEHIVE and CHEST have no state properties in this stub, while Minecraft's beehive and
 * chest have facing among others.
 */
public final class Blocks {
	public static final Block AIR = new Block(BlockBehaviour.Properties.of()) {
		protected VoxelShape getShape(BlockState state) { return Shapes.empty(); }
	};
	public static final Block STONE = new Block(BlockBehaviour.Properties.of());
	public static final Block BEEHIVE = new Block(BlockBehaviour.Properties.of());
	public static final Block CHEST = new BaseEntityBlock(BlockBehaviour.Properties.of()) {
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
			return new RandomizableContainerBlockEntity(BlockEntityType.CHEST, pos, state) {
				public int getContainerSize() { return 27; }
			};
		}
	};
	public static final Block HOPPER = new HopperBlock(BlockBehaviour.Properties.of());
}
