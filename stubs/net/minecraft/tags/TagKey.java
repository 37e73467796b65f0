// Minecraft stand-in.
package net.minecraft.tags;

import java.util.Set;

/**
 * Holds its members; the game's key names a registry and an id.
 */
public record TagKey<T>(Set<T> values) {
}
