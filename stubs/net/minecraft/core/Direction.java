// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int[] step;

	Direction(int... step) { this.step = step; }

	public int getStepX() { return step[0]; }
	public int getStepY() { return step[1]; }
	public int getStepZ() { return step[2]; }

	/**
	 * Throws for a vector that is not one unit step; the game's method returns null.
	 */
	public static Direction fromDelta(int x, int y, int z) {
		return Arrays.stream(values()).filter(d -> Arrays.equals(d.step, new int[] {x, y, z})).findFirst().orElseThrow();
	}

	public Direction getOpposite() { return fromDelta(-step[0], -step[1], -step[2]); }
	public Axis getAxis() { return step[0] != 0 ? Axis.X : step[1] != 0 ? Axis.Y : Axis.Z; }
	public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }

	public static Direction[] orderedByNearest(Entity entity) {
		Vec3 look = entity.getLookAngle();
		return Arrays.stream(values())
			.sorted(Comparator.comparingDouble(d -> -(d.step[0] * look.x() + d.step[1] * look.y() + d.step[2] * look.z())))
			.toArray(Direction[]::new);
	}

	public enum Axis {
		X, Y, Z
	}
}
