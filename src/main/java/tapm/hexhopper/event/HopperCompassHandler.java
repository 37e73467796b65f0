/*
 * Lets a player right-click a hopper with a compass to step its pull side through the directions
 * its push side leaves free. It also supplies the ring-stepping rule that the push-side handler
 * reuses. The callback acts only on the server. It writes the new pull facing into the block
 * state, plays a rotate sound and shows the new side in an overlay message.
 */
package tapm.hexhopper.event;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

import tapm.hexhopper.block.ModBlockStateProperties;

public final class HopperCompassHandler {

	/**
	 * Handles right-clicking on a hopper with a compass to cycle its pull direction.
	 */
	public static void register() {
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// Only the server changes the state; on the client the event is passed on unchanged.
			if (world.isClientSide()) {
				return InteractionResult.PASS;
			}

			ItemStack heldItem = player.getMainHandItem();
			if (!heldItem.is(Items.COMPASS)) {
				return InteractionResult.PASS;
			}

			BlockPos pos = hitResult.getBlockPos();
			BlockState state = world.getBlockState(pos);

			if (!(state.getBlock() instanceof HopperBlock)) {
				return InteractionResult.PASS;
			}

			// HopperBlock.FACING is read here because the block mixin points it at the
			// six-direction push property.
			Direction pushDir = state.getValue(HopperBlock.FACING);
			Direction pullDir = state.getValue(ModBlockStateProperties.PULL_FACING);
			Direction newPull = cycleDirection(pullDir, pushDir);

			BlockState newState = state.setValue(ModBlockStateProperties.PULL_FACING, newPull);
			world.setBlock(pos, newState, Block.UPDATE_ALL);

			world.playSound(null, pos, SoundEvents.ITEM_FRAME_ROTATE_ITEM, SoundSource.BLOCKS, 1.0f, 1.0f);

			((ServerPlayer) player).sendSystemMessage(Component.translatable(
				"hexhopper.pull_direction",
				Component.translatable("hexhopper.direction." + newPull.getSerializedName())
			), true);

			return InteractionResult.SUCCESS;
		});
	}

	/**
	 * One four-entry ring per axis, indexed by the axis ordinal, holding the directions
	 * perpendicular to that axis.
	 */
	private static final Direction[][] PERPENDICULAR_CYCLES = new Direction[3][];

	static {
		PERPENDICULAR_CYCLES[Direction.Axis.X.ordinal()] = new Direction[] {
			Direction.UP, Direction.NORTH, Direction.DOWN, Direction.SOUTH
		};
		PERPENDICULAR_CYCLES[Direction.Axis.Y.ordinal()] = new Direction[] {
			Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
		};
		PERPENDICULAR_CYCLES[Direction.Axis.Z.ordinal()] = new Direction[] {
			Direction.UP, Direction.EAST, Direction.DOWN, Direction.WEST
		};
	}

	/**
	 * Returns the entry after current in the ring for fixedDir's axis. After the last entry it
	 * returns fixedDir's opposite, and anything not in the ring restarts at the first entry, so
	 * the result never equals fixedDir. Example: fixed DOWN uses the Y ring; WEST is the last
	 * entry, so UP is returned; UP is not in the ring, so the next call returns NORTH.
	 */
	public static Direction cycleDirection(Direction current, Direction fixedDir) {
		Direction.Axis axis = fixedDir.getAxis();
		Direction[] perp = PERPENDICULAR_CYCLES[axis.ordinal()];
		Direction opposite = fixedDir.getOpposite();

		for (int i = 0; i < perp.length; i++) {
			if (perp[i] == current) {
				if (i + 1 < perp.length) {
					return perp[i + 1];
				}
				return opposite;
			}
		}

		return perp[0];
	}

	private HopperCompassHandler() {}
}
