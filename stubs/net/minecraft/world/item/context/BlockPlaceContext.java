// Minecraft stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

/**
 * Only a player and a face; no level, item or hit position.
 */
public record BlockPlaceContext(Player getPlayer, Direction getClickedFace) {
}
