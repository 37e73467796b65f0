// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	protected ServerLevel level;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		level = (ServerLevel) player.level();
	}

	public GameType getGameModeForPlayer() { return gameModeForPlayer; }

	public boolean changeGameModeForPlayer(GameType gameModeForPlayer) {
		this.gameModeForPlayer = gameModeForPlayer;
		return true;
	}

	/**
	 * Start removes the block unchecked and abort does nothing; the game first checks reach,
	 * height limit and game mode.
	 */
	public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction direction, int maxY, int sequence) {
		if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
			level.removeBlock(pos, false);
		}
	}
}
