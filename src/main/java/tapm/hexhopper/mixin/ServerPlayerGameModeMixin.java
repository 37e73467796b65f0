/*
 * On the server, turns a compass left-click on a hopper into a change of push side instead of the
 * start of mining. It acts only on the first destroy packet and only when the player may act on
 * that block. The push facing is stepped with the shared ring rule while the pull side is held
 * fixed, so the two sides never coincide. The block is then updated, a sound plays, the player
 * gets an overlay message, and the vanilla break handling is cancelled.
 */
package tapm.hexhopper.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tapm.hexhopper.block.ModBlockStateProperties;
import tapm.hexhopper.event.HopperCompassHandler;

/**
 * Cancels compass mining on hopper blocks.
 * When a player with a compass in hand initiates block breaking on a hopper,
 * we cycle the push facing and cancel the action, so the block is not broken.
 */
@Mixin(ServerPlayerGameMode.class)
public class ServerPlayerGameModeMixin {

	@Shadow
	@Final
	protected ServerPlayer player;

	@Shadow
	protected ServerLevel level;

	@Inject(method = "handleBlockBreakAction", at = @At("HEAD"), cancellable = true)
	private void hexhopper$handleCompassPush(BlockPos pos, ServerboundPlayerActionPacket.Action action,
											  Direction direction, int maxY, int sequence, CallbackInfo ci) {
		// Only the initial click acts; continue, abort and finish packets fall through to vanilla.
		if (action != ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
			return;
		}

		if (!this.player.getMainHandItem().is(Items.COMPASS)) {
			return;
		}

		// Leave out-of-reach or restricted positions to the vanilla handling
		if (!this.player.canInteractWithBlock(pos, 1.0)
			|| pos.getY() > maxY
			|| !this.level.mayInteract(this.player, pos)
			|| this.player.blockActionRestricted(this.level, pos,
				((ServerPlayerGameMode) (Object) this).getGameModeForPlayer())) {
			return;
		}

		BlockState state = this.level.getBlockState(pos);
		if (!(state.getBlock() instanceof HopperBlock)) {
			return;
		}

		// Holding the pull side fixed keeps the push side off it. For example, with pull UP and
		// push WEST, WEST is the last entry of the Y ring, so the new push side is DOWN.
		Direction pushDir = state.getValue(HopperBlock.FACING);
		Direction pullDir = state.getValue(ModBlockStateProperties.PULL_FACING);
		Direction newPush = HopperCompassHandler.cycleDirection(pushDir, pullDir);

		BlockState newState = state.setValue(HopperBlock.FACING, newPush);
		// UPDATE_ALL notifies neighbours and sends the new state to clients.
		this.level.setBlock(pos, newState, Block.UPDATE_ALL);

		this.level.playSound(null, pos, SoundEvents.ITEM_FRAME_ROTATE_ITEM, SoundSource.BLOCKS, 1.0f, 1.0f);

		this.player.sendSystemMessage(Component.translatable(
			"hexhopper.push_direction",
			Component.translatable("hexhopper.direction." + newPush.getSerializedName())
		), true);

		// Cancelling skips vanilla break handling, so no mining progress starts on the server.
		ci.cancel();
	}
}
