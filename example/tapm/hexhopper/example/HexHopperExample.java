// The host's part of a short game: a hopper between a chest and items on the ground, turned with a compass.
package tapm.hexhopper.example;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Builds one scene and prints each stage: the placed state, the messages from a compass use and a
 * compass attack, one pull, and where the items ended up.
 */
public class HexHopperExample {
	public static void main(String[] args) {
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level);
		BlockPos pos = new BlockPos(0, 1, 0);
		// South of the hopper, looking north and down, the player places it on the block below.
		player.setPos(0.5, 1, 3.5);
		player.setRot(180, 30);
		// With the top face clicked the hopper pushes down; at this rotation the placement test
		// gives a pull opposite the nearest look direction, north, so south.
		level.setBlock(pos, ((HopperBlock) Blocks.HOPPER).getStateForPlacement(new BlockPlaceContext(player, Direction.UP)), 3);
		level.setBlock(pos.relative(Direction.WEST), Blocks.CHEST.defaultBlockState(), 3);
		Container chest = (Container) level.getBlockEntity(pos.relative(Direction.WEST));
		chest.setItem(0, new ItemStack(Items.DIAMOND, 2));
		chest.setItem(1, new ItemStack(Items.STICK, 3));
		ItemEntity ground = new ItemEntity(level, 0.5, 1.5, -0.5, new ItemStack(Items.IRON_INGOT, 4));
		level.addFreshEntity(ground);
		System.out.println("Placed: " + level.getBlockState(pos));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COMPASS, 1));
		// A compass use steps the pull side round the downward push, north, east, south, west, so
		// south becomes west, facing the chest.
		UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
		// A compass attack turns the push side instead of breaking the hopper; 319 is the height
		// limit, and the tests show a hopper above it is broken.
		player.gameMode.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, Direction.UP, 319, 0);
		player.messages.forEach(message -> System.out.println("Action bar: " + message.getString()));
		Container hopper = (Container) level.getBlockEntity(pos);
		// Each call moves one item; the iron lies north, off the pull side, and is expected to
		// stay on the ground.
		System.out.println("Turned: " + level.getBlockState(pos) + "; pulls: " + HopperBlockEntity.suckInItems(level, (Hopper) hopper));
		System.out.println("Hopper: " + hopper.getItem(0) + "; west chest: " + chest.getItem(0) + ", " + chest.getItem(1) + "; north ground: " + ground.getItem());
	}
}
