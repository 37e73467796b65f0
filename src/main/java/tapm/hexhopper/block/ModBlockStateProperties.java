package tapm.hexhopper.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Shared direction properties; PUSH_FACING uses the serialized name "facing", so it takes the
 * place of the vanilla property.
 */
public final class ModBlockStateProperties {

	/**
	 * The 6-direction push (output) facing.
	 * Replaces the vanilla FACING property on hopper blocks.
	 */
	public static final EnumProperty<Direction> PUSH_FACING =
			EnumProperty.create("facing", Direction.class);

	/**
	 * The 6-direction pull (input) facing.
	 * Items are pulled FROM this side instead of being hardcoded to UP.
	 */
	public static final EnumProperty<Direction> PULL_FACING =
			EnumProperty.create("pull_facing", Direction.class);

	private ModBlockStateProperties() {}
}
