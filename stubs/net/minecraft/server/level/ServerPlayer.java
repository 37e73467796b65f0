// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final List<Component> messages = new ArrayList<>();
	public final ServerPlayerGameMode gameMode;

	public ServerPlayer(ServerLevel level) {
		super(level);
		gameMode = new ServerPlayerGameMode(this);
	}

	/**
	 * Keeps the message and ignores overlay; the game sends it to the client.
	 */
	public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }
}
