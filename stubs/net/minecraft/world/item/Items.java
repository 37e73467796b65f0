// Minecraft stand-in.
package net.minecraft.world.item;

/**
 * Four items in an enum; the game's Items holds registered Item fields.
 */
public enum Items {
	COMPASS, DIAMOND, IRON_INGOT, STICK
}
