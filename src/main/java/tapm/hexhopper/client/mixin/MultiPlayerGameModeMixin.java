/*
 * On the client, stops a compass held in the main hand from breaking a hopper by making the
 * block-destroy call report failure before any of its code runs.
 */
package tapm.hexhopper.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels compass mining on hopper blocks (client side).
 * This prevents the breaking particle/sound from showing.
 */
@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {

	@Shadow
	private Minecraft minecraft;

	@Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
	private void hexhopper$preventCompassBreak(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
		// With no local player there is nothing to test, so the normal destroy goes ahead.
		if (this.minecraft.player == null) {
			return;
		}
		if (!this.minecraft.player.getMainHandItem().is(Items.COMPASS)) {
			return;
		}

		BlockState state = this.minecraft.level.getBlockState(pos);
		if (state.getBlock() instanceof HopperBlock) {
			// Setting a return value on this cancellable head injection also cancels the call, so
			// the client never removes the hopper locally.
			cir.setReturnValue(false);
		}
	}
}
