// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class HopperBlock extends BaseEntityBlock {
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, d -> d != Direction.UP);
	public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");
	private final Function<BlockState, VoxelShape> shapes;
	private final Map<Direction, VoxelShape> interactionShapes;

	public HopperBlock(BlockBehaviour.Properties properties) {
		super(properties);
		shapes = state -> Shapes.block();
		interactionShapes = Map.of();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, ENABLED); }
	/**
	 * The context is ignored and the default state comes back, whereas Minecraft faces the hopper
	 * away from the clicked face.
	 */
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new HopperBlockEntity(pos, state); }
	protected VoxelShape getShape(BlockState state) { return shapes.apply(state); }
	/**
	 * This stub gives null here, and a full block from getShape.
	 */
	public VoxelShape getInteractionShape(BlockState state) { return interactionShapes.get(state.getValue(FACING)); }
	protected BlockState rotate(BlockState state, Rotation rotation) { return state.setValue(FACING, rotation.rotate(state.getValue(FACING))); }
	protected BlockState mirror(BlockState state, Mirror mirror) { return state.setValue(FACING, mirror.mirror(state.getValue(FACING))); }
}
