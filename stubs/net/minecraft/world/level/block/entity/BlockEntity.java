// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	private final BlockPos worldPosition;
	private BlockState blockState;

	/**
	 * The type argument is ignored in this stub.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
		worldPosition = pos;
		this.blockState = blockState;
	}

	public BlockPos getBlockPos() { return worldPosition; }
	public void setBlockState(BlockState blockState) { this.blockState = blockState; }
}
