// Minecraft stand-in.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
	/**
	 * Only two of the game's actions.
	 */
	public enum Action {
		START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK
	}
}
