// Minecraft stand-in.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

public record VoxelShape(BitSet voxels) {
	public boolean isEmpty() { return voxels.isEmpty(); }
}
