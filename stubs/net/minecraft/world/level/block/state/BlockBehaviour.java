// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected BlockBehaviour(Properties properties) {
	}

	protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
	protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
	protected VoxelShape getShape(BlockState state) { return Shapes.block(); }

	/**
	 * Properties holds no settings in this stub.
	 */
	public static class Properties {
		public static Properties of() { return new Properties(); }
	}
}
