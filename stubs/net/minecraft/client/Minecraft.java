// Minecraft stand-in.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
	/**
	 * Typed as Player and Level here; the game's fields are a LocalPlayer and a ClientLevel.
	 */
	public Player player;
	public Level level;
}
