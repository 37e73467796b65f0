// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.Predicate;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	private EnumProperty(String name, List<T> values) { super(name, values); }
	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) { return create(name, type, value -> true); }

	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, Predicate<T> filter) {
		return new EnumProperty<>(name, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
	}
}
