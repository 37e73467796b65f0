package tapm.hexhopper.mixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.Hopper;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tapm.hexhopper.access.HexHopperAccess;
import tapm.hexhopper.block.ModBlockStateProperties;

/**
 * Core mixin that makes hoppers pull from an arbitrary direction
 * instead of always pulling from UP.
 */
@Mixin(HopperBlockEntity.class)
public abstract class HopperBlockEntityMixin extends RandomizableContainerBlockEntity implements HexHopperAccess {

	@Shadow
	private Direction facing;

	@Shadow
	private static int[] getSlots(Container container, Direction direction) {
		// Shadow stub: Mixin links calls to the real method, so this body never runs.
		throw new AssertionError();
	}

	@Shadow
	private static boolean tryTakeInItemFromSlot(Hopper hopper, Container container, int slot, Direction direction) {
		throw new AssertionError();
	}

	@Shadow
	public static boolean addItem(Container container, ItemEntity entity) {
		throw new AssertionError();
	}

	@Shadow
	public static List<ItemEntity> getItemsAtAndAbove(Level level, Hopper hopper) {
		throw new AssertionError();
	}

	@Shadow
	private static Container getContainerAt(Level level, BlockPos pos, BlockState state, double x, double y, double z) {
		throw new AssertionError();
	}

	protected HopperBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
		super(blockEntityType, blockPos, blockState);
	}

	/**
	 * Cached copy of the state's PULL_FACING; UP matches vanilla until the constructor hook
	 * overwrites it.
	 */
	@Unique
	private Direction pullFacing = Direction.UP;

	// ---- HexHopperAccess implementation ----

	@Override
	public Direction hexhopper$getPullFacing() {
		return this.pullFacing;
	}

	// ---- Sync pull facing from block state ----

	@Inject(
		method = "<init>",
		at = @At("TAIL")
	)
	private void hexhopper$initPullFacing(BlockPos pos, BlockState state, CallbackInfo ci) {
		// Read at construction so the field matches the state the entity is created with.
		this.pullFacing = state.getValue(ModBlockStateProperties.PULL_FACING);
	}

	/**
	 * When setBlockState is called (e.g., during placement or rotation),
	 * keep our pullFacing in sync.
	 */
	@Inject(
		method = "setBlockState",
		at = @At("TAIL")
	)
	private void hexhopper$syncPullFacing(BlockState newState, CallbackInfo ci) {
		// Re-read on every state change so the cached side follows the block state.
		this.pullFacing = newState.getValue(ModBlockStateProperties.PULL_FACING);
	}

	// ---- Core: Redirect item pull direction ----

	/**
	 * HOOK: suckInItems (static)
	 * We inject at HEAD, look for a source container in the pull direction,
	 * and always cancel the original method. Without a container, item
	 * entities are sucked in instead.
	 */
	@Inject(
		method = "suckInItems",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void hexhopper$redirectSuckInItems(Level level, Hopper hopper,
													   CallbackInfoReturnable<Boolean> cir) {
		// Get pull direction from our extended data
		Direction pullDir = hexhopper$resolvePullDirection(hopper);
		// Floors the hopper's level coordinates to the block it occupies.
		BlockPos hopperPos = BlockPos.containing(
			hopper.getLevelX(), hopper.getLevelY(), hopper.getLevelZ());
		BlockPos sourcePos = hopperPos.relative(pullDir);

		BlockState blockState = level.getBlockState(sourcePos);
		Container container = hexhopper$getSourceContainerOmni(level, hopper, sourcePos, blockState);

		if (container != null) {
			// Container found in pull direction — do slot-aware item take.
			// Use the face that points BACK at the hopper for slot filtering.
			Direction sourceFace = pullDir.getOpposite();
			// The first slot that yields an item ends the pull, so at most one transfer happens
			// per call.
			for (int slot : getSlots(container, sourceFace)) {
				if (tryTakeInItemFromSlot(hopper, container, slot, sourceFace)) {
					cir.setReturnValue(true);
					return;
				}
			}
			// A container was found but gave nothing; item entities are not tried in that case.
			cir.setReturnValue(false);
		} else {
			// No container — suck in item entities.
			// Items are ignored when the hopper is grid-aligned
			// AND the source block is a full cube that doesn't bypass hoppers.
			boolean isBlocked = hopper.isGridAligned()
				&& blockState.isCollisionShapeFullBlock(level, sourcePos)
				&& !blockState.is(BlockTags.DOES_NOT_BLOCK_HOPPERS);

			// Grid-aligned hoppers facing a solid full cube skip item pickup entirely, matching
			// the vanilla rule for the top side.
			if (!isBlocked) {
				for (ItemEntity itemEntity : getItemsAtAndAbove(level, hopper)) {
					if (addItem(hopper, itemEntity)) {
						cir.setReturnValue(true);
						return;
					}
				}
			}
			cir.setReturnValue(false);
		}
	}

	// ---- Helper: get source container ----

	/**
	 * Looks up the container at the source position, using the centre
	 * of that block as the position for entity containers.
	 */
	@Unique
	private static Container hexhopper$getSourceContainerOmni(
			Level level, Hopper hopper, BlockPos pos, BlockState state) {
		// Entity containers are searched at the source block's centre, e.g. pos (10, 64, -3) gives
		// (10.5, 64.5, -2.5).
		return getContainerAt(
			level, pos, state,
			pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	// ---- Suction AABB ----

	/**
	 * Get the item suction AABB.
	 * The AABB is a box on the pull-direction side of the hopper.
	 */
	public AABB getSuckAabb() {
		return hexhopper$buildSuckAabb(this.pullFacing);
	}

	@Unique
	private static AABB hexhopper$buildSuckAabb(Direction dir) {
		// Box is one block wide on the cross axes and spans 0.6875 to 2.0 along the pull side from
		// the hopper's origin. UP gives y 0.6875..2.0; DOWN mirrors it to y -1.0..0.3125.
		double inner = 0.6875;
		double outer = 2.0;
		// All six directions are covered, so the switch needs no default.
		return switch (dir) {
			case UP    -> new AABB(0, inner, 0, 1, outer, 1);
			case DOWN  -> new AABB(0, 1.0 - outer, 0, 1, 1.0 - inner, 1);
			case SOUTH -> new AABB(0, 0, inner, 1, 1, outer);
			case NORTH -> new AABB(0, 0, 1.0 - outer, 1, 1, 1.0 - inner);
			case EAST  -> new AABB(inner, 0, 0, outer, 1, 1);
			case WEST  -> new AABB(1.0 - outer, 0, 0, 1.0 - inner, 1, 1);
		};
	}

	// ---- Utility ----

	@Unique
	private static Direction hexhopper$resolvePullDirection(Hopper hopper) {
		// Block-entity hoppers carry the mixin interface; any other Hopper falls through to UP.
		if (hopper instanceof HexHopperAccess access) {
			return access.hexhopper$getPullFacing();
		}
		// Fallback for minecarts: pull from UP (vanilla behavior)
		return Direction.UP;
	}
}
