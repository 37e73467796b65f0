// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public class Player extends Entity {
	private ItemStack mainHandItem = ItemStack.EMPTY;

	public Player(Level level) { super(level); }
	public ItemStack getMainHandItem() { return mainHandItem; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHandItem = stack; }

	/**
	 * Measures from the eye to the block's centre; the game measures to the block's nearest point.
	 */
	public boolean canInteractWithBlock(BlockPos pos, double distance) {
		double dx = pos.getX() + 0.5 - position().x(), dy = pos.getY() - 1.12 - position().y(), dz = pos.getZ() + 0.5 - position().z();
		return Math.sqrt(dx * dx + dy * dy + dz * dz) <= 4.5 + distance;
	}

	public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) { return gameType == GameType.SPECTATOR; }
}
