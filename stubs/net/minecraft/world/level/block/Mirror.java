// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/**
 * FRONT_BACK is missing from this stub.
 */
public enum Mirror {
	NONE, LEFT_RIGHT;

	public Direction mirror(Direction direction) {
		return this == LEFT_RIGHT && direction.getAxis() == Direction.Axis.Z ? direction.getOpposite() : direction;
	}
}
