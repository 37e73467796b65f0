// Minecraft stand-in.
package com.mojang.math;

import java.util.Arrays;

import net.minecraft.core.Direction;

/**
 * Nine members here; the game's group has all 48 symmetries of a cube, reflections included.
 */
public enum OctahedralGroup {
	IDENTITY(1, 0, 0, 0, 1, 0, 0, 0, 1),
	BLOCK_ROT_X_90(1, 0, 0, 0, 0, 1, 0, -1, 0),
	BLOCK_ROT_X_180(1, 0, 0, 0, -1, 0, 0, 0, -1),
	BLOCK_ROT_X_270(1, 0, 0, 0, 0, -1, 0, 1, 0),
	BLOCK_ROT_Y_90(0, 0, -1, 0, 1, 0, 1, 0, 0),
	BLOCK_ROT_Y_180(-1, 0, 0, 0, 1, 0, 0, 0, -1),
	BLOCK_ROT_Y_270(0, 0, 1, 0, 1, 0, -1, 0, 0),
	BLOCK_ROT_Z_90(0, 1, 0, -1, 0, 0, 0, 0, 1),
	BLOCK_ROT_Z_270(0, -1, 0, 1, 0, 0, 0, 0, 1);
	private final int[] matrix;

	OctahedralGroup(int... matrix) { this.matrix = matrix; }

	public OctahedralGroup inverse() {
		int[] transposed = new int[9];
		for (int i = 0; i < 9; i++) {
			transposed[i] = matrix[i % 3 * 3 + i / 3];
		}
		return Arrays.stream(values()).filter(group -> Arrays.equals(group.matrix, transposed)).findFirst().orElseThrow();
	}

	public int[] rotate(int[] vector) {
		int[] rotated = new int[3];
		for (int i = 0; i < 9; i++) {
			rotated[i / 3] += matrix[i] * vector[i % 3];
		}
		return rotated;
	}

	public Direction rotate(Direction direction) {
		int[] step = rotate(new int[] {direction.getStepX(), direction.getStepY(), direction.getStepZ()});
		return Direction.fromDelta(step[0], step[1], step[2]);
	}
}
