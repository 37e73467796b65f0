package tapm.hexhopper.mixin;

import com.google.common.collect.ImmutableMap;
import com.mojang.math.OctahedralGroup;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tapm.hexhopper.block.ModBlockStateProperties;

/**
 * Mixin on HopperBlock to:
 * - Add PULL_FACING property
 * - Replace the push FACING with a 6-direction property and track the pull side
 * - Recompute VoxelShapes for omnidirectional rendering
 */
@Mixin(HopperBlock.class)
public abstract class HopperBlockMixin extends BaseEntityBlock {

	/**
	 * Mutable so createBlockStateDefinition can swap in PUSH_FACING; every later read of
	 * HopperBlock.FACING then sees the six-way property.
	 */
	@Shadow
	@Final
	@Mutable
	private static EnumProperty<Direction> FACING;

	@Shadow
	@Final
	private static BooleanProperty ENABLED;

	@Shadow
	@Final
	@Mutable
	private Function<BlockState, VoxelShape> shapes;

	@Shadow
	@Final
	@Mutable
	private Map<Direction, VoxelShape> interactionShapes;

	protected HopperBlockMixin(BlockBehaviour.Properties properties) {
		super(properties);
	}

	// ---- Add PULL_FACING to block state definition ----

	/**
	 * @reason Add hex-hopper pull-side property alongside the vanilla push facing
	 */
	@Overwrite
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Replace vanilla FACING with our richer PUSH_FACING
		FACING = ModBlockStateProperties.PUSH_FACING;
		// Runs inside the Block constructor, so FACING is replaced before any state of this block
		// exists. ENABLED must stay listed, or getValue on it throws.
		builder.add(ModBlockStateProperties.PUSH_FACING, ModBlockStateProperties.PULL_FACING, ENABLED);
	}

	/**
	 * Set up default state and recompute shapes for omnidirectional rendering.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void hexhopper$setDefaultState(BlockBehaviour.Properties properties, CallbackInfo ci) {
		// Runs after stateDefinition is built; defaults match a vanilla hopper: push DOWN, pull
		// UP, enabled.
		this.registerDefaultState(
			this.stateDefinition.any()
				.setValue(ModBlockStateProperties.PUSH_FACING, Direction.DOWN)
				.setValue(ModBlockStateProperties.PULL_FACING, Direction.UP)
				.setValue(ENABLED, true)
		);

		// Recompute shapes with omnidirectional bounding boxes
		VoxelShape insideShape = Block.column(12.0, 11.0, 16.0);
		// Overwrites the fields vanilla's constructor just filled, so only the six-way shapes are
		// used.
		this.shapes = hexhopper$makeOmniShapes(insideShape);
		this.interactionShapes = hexhopper$makeOmniInteractionShapes(insideShape);
	}

	// ---- getStateForPlacement sets PULL_FACING ----

	/**
	 * @reason Set pull side to the nearest non-push-side direction
	 */
	@Overwrite
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Push faces into the clicked block: clicking a chest's west side gives pushDir EAST.
		Direction pushDir = context.getClickedFace().getOpposite();
		// Only a fallback: orderedByNearest yields all six sides and only one is excluded, so the
		// loop always picks one.
		Direction pullDir = Direction.UP;

		// Default: pull from the nearest face that is NOT the push face
		for (Direction nearest : Direction.orderedByNearest(context.getPlayer())) {
			// Pull is opposite the player's nearest look direction, skipping the push side;
			// looking straight down gives pull UP.
			Direction candidate = nearest.getOpposite();
			if (candidate != pushDir) {
				pullDir = candidate;
				break;
			}
		}

		return this.defaultBlockState()
			.setValue(ModBlockStateProperties.PUSH_FACING, pushDir)
			.setValue(ModBlockStateProperties.PULL_FACING, pullDir)
			.setValue(ENABLED, true);
	}

	// ---- Recompute shapes for omnidirectional rendering ----

	/**
	 * Build a shape cache for all (pushFacing, pullFacing) combinations.
	 * Mirrors vanilla makeShapes but rotates via PULL_FACING.
	 *
	 * Each pull direction maps to a rotation of the upward-pulling base shapes.
	 */
	private Function<BlockState, VoxelShape> hexhopper$makeOmniShapes(VoxelShape insideShape) {
		VoxelShape base = Shapes.or(
			Block.column(16.0, 10.0, 16.0),
			Block.column(8.0, 4.0, 10.0)
		);
		// Body is a full-width bowl above a narrow neck, with the inside hollowed out.
		VoxelShape hopperShape = Shapes.join(base, insideShape, BooleanOp.ONLY_FIRST);
		// Spout box rotated to every direction about (8, 6, 8) × 1/16 = (0.5, 0.375, 0.5).
		Map<Direction, VoxelShape> spouts = Shapes.rotateAll(
			Block.boxZ(4.0, 4.0, 8.0, 0.0, 8.0),
			new Vec3(8.0, 6.0, 8.0).scale(0.0625)
		);

		// Bake shapes for each spout direction
		Map<Direction, VoxelShape> shapesBySpout = new EnumMap<>(Direction.class);
		for (Direction spoutFacing : Direction.values()) {
			VoxelShape spout = spouts.get(spoutFacing);
			// ANDing with a full block clips any part of a spout that would leave the cell.
			shapesBySpout.put(spoutFacing, Shapes.or(hopperShape, Shapes.join(spout, Shapes.block(), BooleanOp.AND)));
		}

		// Map pull direction to the rotation applied to the base shapes
		// Turns the UP-pulling base shape so its open top faces the pull side.
		Map<Direction, OctahedralGroup> pullToRotation = Map.of(
			Direction.UP, OctahedralGroup.IDENTITY,
			Direction.DOWN, OctahedralGroup.BLOCK_ROT_X_180,
			Direction.NORTH, OctahedralGroup.BLOCK_ROT_X_90,
			Direction.SOUTH, OctahedralGroup.BLOCK_ROT_X_270,
			Direction.EAST, OctahedralGroup.BLOCK_ROT_Z_90,
			Direction.WEST, OctahedralGroup.BLOCK_ROT_Z_270
		);

		// ENABLED does not change the shape, so states differing only in it share one entry.
		return this.getShapeForEachState(state -> {
			Direction pushDir = state.getValue(ModBlockStateProperties.PUSH_FACING);
			Direction pullDir = state.getValue(ModBlockStateProperties.PULL_FACING);
			OctahedralGroup rotation = pullToRotation.get(pullDir);

			// Base frame: the spout map is already keyed by world push direction.
			if (rotation == OctahedralGroup.IDENTITY) {
				return shapesBySpout.get(pushDir);
			}

			// Rotate the push direction back into the base frame, look up
			// that shape, then rotate it into place
			Direction shapeKey = rotation.inverse().rotate(pushDir);
			return Shapes.rotate(shapesBySpout.get(shapeKey), rotation);
		}, ENABLED);
	}

	/**
	 * Build interaction shapes keyed by facing direction (for raycasting):
	 * rotated side shapes for the four horizontal directions,
	 * and the inside shape for DOWN/UP.
	 */
	private Map<Direction, VoxelShape> hexhopper$makeOmniInteractionShapes(VoxelShape insideShape) {
		VoxelShape sideInteraction = Shapes.or(
			insideShape,
			Block.boxZ(4.0, 8.0, 10.0, 0.0, 4.0)
		);
		Map<Direction, VoxelShape> rotatedSides = Shapes.rotateAll(sideInteraction);

		// All six keys are filled, so a lookup for any facing returns a shape.
		return ImmutableMap.<Direction, VoxelShape>builderWithExpectedSize(6)
			.put(Direction.NORTH, rotatedSides.get(Direction.NORTH))
			.put(Direction.SOUTH, rotatedSides.get(Direction.SOUTH))
			.put(Direction.EAST, rotatedSides.get(Direction.EAST))
			.put(Direction.WEST, rotatedSides.get(Direction.WEST))
			.put(Direction.DOWN, insideShape)
			.put(Direction.UP, insideShape)
			.build();
	}

	// ---- rotate/mirror handle both properties ----

	/**
	 * Rotate both PUSH_FACING and PULL_FACING.
	 */
	@Overwrite
	protected BlockState rotate(BlockState state, Rotation rotation) {
		// Rotation turns around the vertical axis only; UP and DOWN values pass through unchanged.
		return state
			.setValue(ModBlockStateProperties.PUSH_FACING,
				rotation.rotate(state.getValue(ModBlockStateProperties.PUSH_FACING)))
			.setValue(ModBlockStateProperties.PULL_FACING,
				rotation.rotate(state.getValue(ModBlockStateProperties.PULL_FACING)));
	}

	@Overwrite
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// Each side is mirrored on its own axis; UP and DOWN pass through unchanged.
		Direction pushDir = state.getValue(ModBlockStateProperties.PUSH_FACING);
		Direction pullDir = state.getValue(ModBlockStateProperties.PULL_FACING);
		return state.setValue(ModBlockStateProperties.PUSH_FACING, mirror.mirror(pushDir))
			.setValue(ModBlockStateProperties.PULL_FACING, mirror.mirror(pullDir));
	}
}
