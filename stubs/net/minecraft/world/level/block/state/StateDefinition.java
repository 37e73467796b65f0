// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final S any;

	private StateDefinition(S any) { this.any = any; }
	public S any() { return any; }

	public static class Builder<O, S> {
		private final Map<Property<?>, Comparable<?>> values = new HashMap<>();

		public Builder<O, S> add(Property<?>... properties) {
			for (Property<?> property : properties) {
				values.put(property, property.getPossibleValues().get(0));
			}
			return this;
		}

		/**
		 * This stub builds only one state, with the first allowed value of each property;
		 * Minecraft builds every combination.
		 */
		public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(factory.apply(Map.copyOf(values))); }
	}
}
