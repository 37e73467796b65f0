// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
	public Block getBlock() { return block; }
	public boolean is(TagKey<Block> tag) { return tag.values().contains(block); }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException(property.toString());
		}
		return (T) values.get(property);
	}

	/**
	 * This stub builds a new record on each call, equal by value, where Minecraft returns a shared
	 * instance.
	 */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
			throw new IllegalArgumentException(property + "=" + value);
		}
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public BlockState rotate(Rotation rotation) { return block.rotate(this, rotation); }
	public BlockState mirror(Mirror mirror) { return block.mirror(this, mirror); }
	/**
	 * Level and position are ignored in this stub.
	 */
	public VoxelShape getShape(Level level, BlockPos pos) { return block.getShape(this); }
	public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) { return getShape(level, pos).equals(Shapes.block()); }
	public String toString() { return values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).sorted().toList().toString(); }
}
