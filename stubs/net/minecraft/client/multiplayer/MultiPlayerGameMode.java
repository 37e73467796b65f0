// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class MultiPlayerGameMode {
	private Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
	/**
	 * Just removes the block; the game's method first checks the player and the block and can
	 * refuse.
	 */
	public boolean destroyBlock(BlockPos pos) { return minecraft.level.removeBlock(pos, false); }
}
