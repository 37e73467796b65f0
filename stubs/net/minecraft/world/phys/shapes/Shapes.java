// Minecraft stand-in: sets of 1/16 voxels, up to half a block round the block.
package net.minecraft.world.phys.shapes;

import static com.mojang.math.OctahedralGroup.*;

import java.util.*;

import com.mojang.math.OctahedralGroup;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public final class Shapes {
	private static final int SIDE = 48;
	// The turn that takes a shape facing NORTH to each direction, by Direction ordinal.
	private static final List<OctahedralGroup> FROM_NORTH = List.of(BLOCK_ROT_X_90, BLOCK_ROT_X_270, IDENTITY, BLOCK_ROT_Y_180, BLOCK_ROT_Y_270, BLOCK_ROT_Y_90);

	private static int index(int x, int y, int z) { return ((x + 16) * SIDE + y + 16) * SIDE + z + 16; }

	/**
	 * In this stub, reversed bounds give an empty shape, and bounds are rounded to sixteenths;
	 * Minecraft throws on reversed bounds and keeps exact fractions.
	 */
	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		BitSet voxels = new BitSet();
		for (long x = Math.round(minX * 16); x < Math.round(maxX * 16); x++) {
			for (long y = Math.round(minY * 16); y < Math.round(maxY * 16); y++) {
				for (long z = Math.round(minZ * 16); z < Math.round(maxZ * 16); z++) {
					voxels.set(index((int) x, (int) y, (int) z));
				}
			}
		}
		return new VoxelShape(voxels);
	}

	public static VoxelShape empty() { return new VoxelShape(new BitSet()); }
	public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }
	public static VoxelShape or(VoxelShape first, VoxelShape second) { return join(first, second, BooleanOp.OR); }

	public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
		BitSet voxels = new BitSet();
		for (int i = 0; i < SIDE * SIDE * SIDE; i++) {
			voxels.set(i, op.apply(first.voxels().get(i), second.voxels().get(i)));
		}
		return new VoxelShape(voxels);
	}

	public static VoxelShape rotate(VoxelShape shape, OctahedralGroup rotation) { return rotate(shape, rotation, new Vec3(0.5, 0.5, 0.5)); }

	// Works in half voxels, so that voxel centres and the origin lie on whole numbers.
	public static VoxelShape rotate(VoxelShape shape, OctahedralGroup rotation, Vec3 origin) {
		int[] centre = {(int) (origin.x() * 32), (int) (origin.y() * 32), (int) (origin.z() * 32)};
		BitSet voxels = new BitSet();
		shape.voxels().stream().forEach(i -> {
			int[] turned = rotation.rotate(new int[] {
				2 * (i / SIDE / SIDE - 16) + 1 - centre[0], 2 * (i / SIDE % SIDE - 16) + 1 - centre[1], 2 * (i % SIDE - 16) + 1 - centre[2]});
			voxels.set(index((turned[0] + centre[0] - 1) / 2, (turned[1] + centre[1] - 1) / 2, (turned[2] + centre[2] - 1) / 2));
		});
		return new VoxelShape(voxels);
	}

	public static Map<Direction, VoxelShape> rotateAll(VoxelShape shape) { return rotateAll(shape, new Vec3(0.5, 0.5, 0.5)); }

	public static Map<Direction, VoxelShape> rotateAll(VoxelShape shape, Vec3 origin) {
		Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
		for (Direction direction : Direction.values()) {
			shapes.put(direction, rotate(shape, FROM_NORTH.get(direction.ordinal()), origin));
		}
		return shapes;
	}
}
