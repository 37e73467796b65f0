// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.phys.AABB;

public interface Hopper extends Container {
	double getLevelX();
	double getLevelY();
	double getLevelZ();
	boolean isGridAligned();
	default AABB getSuckAabb() { return new AABB(0, 0.6875, 0, 1, 2, 1); }
}
