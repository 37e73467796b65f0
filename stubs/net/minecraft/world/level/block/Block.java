// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour {
	public static final int UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(values -> new BlockState(this, values));
		registerDefaultState(stateDefinition.any());
	}

	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { return Shapes.box(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16); }
	public static VoxelShape column(double size, double minY, double maxY) { return box(8 - size / 2, minY, 8 - size / 2, 8 + size / 2, maxY, 8 + size / 2); }
	public static VoxelShape boxZ(double sizeX, double minY, double maxY, double minZ, double maxZ) { return box(8 - sizeX / 2, minY, minZ, 8 + sizeX / 2, maxY, maxZ); }

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
	public final BlockState defaultBlockState() { return defaultBlockState; }

	/**
	 * The ignored properties are not used in this stub, and shapes are cached lazily per state
	 * instead of being computed for every state up front as in Minecraft.
	 */
	protected final Function<BlockState, VoxelShape> getShapeForEachState(Function<BlockState, VoxelShape> shapes, Property<?>... ignored) {
		Map<BlockState, VoxelShape> byState = new HashMap<>();
		return state -> byState.computeIfAbsent(state, shapes);
	}
}
