// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/**
 * COUNTERCLOCKWISE_90 is missing from this stub.
 */
public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180;

	public Direction rotate(Direction direction) {
		for (int i = 0; i < ordinal(); i++) {
			direction = Direction.fromDelta(-direction.getStepZ(), direction.getStepY(), direction.getStepX());
		}
		return direction;
	}
}
