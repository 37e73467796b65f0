/*
 * JUnit tests that drive the mod's hopper through the game's classes: the block-use event, break
 * actions on server and client, placement, shapes, rotation and mirroring, and suckInItems. The
 * mod's entrypoints run once before the class. The helpers set a hopper by its push side (FACING)
 * and pull side (PULL_FACING), give the player a compass, and hand back the resulting state or
 * result, so each assertion reads the outcome directly. The tests name the rule they check, and
 * the later tests cover the cases the mod leaves to the game.
 */
package tapm.hexhopper;

import static net.minecraft.core.Direction.*;
import static net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraft.world.level.block.HopperBlock.FACING;
import static net.minecraft.world.phys.shapes.BooleanOp.*;
import static org.junit.jupiter.api.Assertions.*;
import static tapm.hexhopper.block.ModBlockStateProperties.*;

import java.util.*;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import com.mojang.math.OctahedralGroup;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

import org.junit.jupiter.api.*;

import tapm.hexhopper.event.HopperCompassHandler;

class HexHopperTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty level, a fresh
	 * player and no messages.
	 */
	ServerLevel level = new ServerLevel();
	ServerPlayer player = new ServerPlayer(level);
	BlockPos pos = new BlockPos(0, 64, 0);

	/**
	 * Runs the mod's main and client entrypoints once for the whole class, before any use() call
	 * reaches the event; a second start() returns at once.
	 */
	@BeforeAll
	static void load() throws Exception {
		Loader.start();
	}

	BlockState state(Direction push, Direction pull) {
		return HOPPER.defaultBlockState().setValue(FACING, push).setValue(PULL_FACING, pull);
	}

	/**
	 * The player stands two blocks south of the hopper's centre: by Player.canInteractWithBlock
	 * that is sqrt(1.12² + 2²) ≈ 2.29 away, inside the 4.5 base reach.
	 */
	void hopper(Direction push, Direction pull) {
		level.setBlock(pos, state(push, pull), 3);
		player.setPos(0.5, 64, 2.5);
		hold(COMPASS);
	}

	void hold(Items item) {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 1));
	}

	/**
	 * The context carries only the player and the clicked face, so the result depends on the
	 * rotation set before the call.
	 */
	BlockState place(Direction clickedFace) {
		return ((HopperBlock) HOPPER).getStateForPlacement(new BlockPlaceContext(player, clickedFace));
	}

	/**
	 * Goes through the event's invoker, which returns the first result other than PASS from the
	 * registered listeners, or PASS.
	 */
	InteractionResult use(Level world) {
		return UseBlockCallback.EVENT.invoker().interact(player, world, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
	}

	/**
	 * maxY is the height limit handed to the game mode; the state is read back so a test can tell
	 * whether the hopper was turned or broken.
	 */
	BlockState attack(Action action, int maxY) {
		player.gameMode.handleBlockBreakAction(pos, action, UP, maxY, 0);
		return level.getBlockState(pos);
	}

	/**
	 * The two items go in slot 3, not slot 0, so a pull has to look past empty slots.
	 */
	Container chest(Direction side, Items item) {
		level.setBlock(pos.relative(side), CHEST.defaultBlockState(), 3);
		Container chest = (Container) level.getBlockEntity(pos.relative(side));
		chest.setItem(3, new ItemStack(item, 2));
		return chest;
	}

	ItemEntity drop(double x, double y) {
		ItemEntity item = new ItemEntity(level, x, y, 0.5, new ItemStack(STICK, 3));
		level.addFreshEntity(item);
		return item;
	}

	boolean suck() {
		return HopperBlockEntity.suckInItems(level, (Hopper) level.getBlockEntity(pos));
	}

	@Test
	void j1LoaderAppliesTheMixinsAndRunsTheEntrypoints() {
		// A method name containing hexhopper$ shows the mod's mixin code was merged into the
		// class, which only happens when the class came through Loader.
		for (Class<?> target : List.of(HopperBlock.class, HopperBlockEntity.class, ServerPlayerGameMode.class, MultiPlayerGameMode.class)) {
			assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("hexhopper$")));
		}
		hopper(DOWN, UP);
		assertEquals(SUCCESS, use(level));
	}

	@Test
	void j2StatesHoldASixWayPushAPullAndEnabled() {
		assertSame(PUSH_FACING, FACING);
		assertEquals(state(DOWN, UP), HOPPER.defaultBlockState().setValue(HopperBlock.ENABLED, true));
	}

	@Test
	void j3PlacingPushesIntoTheClickedBlockAndPullsAgainstTheLook() {
		// Yaw 180 and pitch 30 look along (0, -0.5, -0.87), nearest north: clicking an east face
		// pushes west, and the pull is south, away from the look.
		player.setRot(180, 30);
		assertEquals(state(WEST, SOUTH), place(EAST));
		// At pitch 80 the look is nearest down, so the pull is up; clicking a bottom face pushes
		// up, so the pull falls to the next nearest, north, and becomes south.
		player.setRot(180, 80);
		assertEquals(List.of(state(WEST, UP), state(UP, SOUTH)), List.of(place(EAST), place(DOWN)));
	}

	@Test
	void j4CompassUseTurnsThePullSide() {
		hopper(DOWN, NORTH);
		assertEquals(SUCCESS, use(level));
		assertEquals(state(DOWN, EAST), level.getBlockState(pos));
		assertEquals("Pull direction: East", player.messages.get(0).getString());
	}

	@Test
	void j5CompassAttackTurnsThePushSideAndKeepsTheHopper() {
		hopper(DOWN, UP);
		assertEquals(state(NORTH, UP), attack(START_DESTROY_BLOCK, 319));
		assertEquals("Push direction: North", player.messages.get(0).getString());
	}

	@Test
	void j6ClientKeepsAHopperHitWithACompassOnly() {
		// The first destroyBlock runs with no player set and breaks the hopper; after that only a
		// held compass keeps it.
		Minecraft minecraft = new Minecraft();
		minecraft.level = new Level(true);
		MultiPlayerGameMode gameMode = new MultiPlayerGameMode(minecraft);
		minecraft.level.setBlock(pos, HOPPER.defaultBlockState(), 3);
		assertTrue(gameMode.destroyBlock(pos));
		minecraft.player = player;
		for (Items item : List.of(COMPASS, STICK)) {
			minecraft.level.setBlock(pos, HOPPER.defaultBlockState(), 3);
			hold(item);
			assertEquals(item == STICK, gameMode.destroyBlock(pos));
			assertSame(item == STICK ? AIR : HOPPER, minecraft.level.getBlockState(pos).getBlock());
		}
	}

	@Test
	void j7PullsOneItemFromTheContainerOnThePullSideAndFollowsACompassTurn() {
		hopper(DOWN, WEST);
		Container chest = chest(WEST, DIAMOND);
		chest(UP, STICK);
		assertTrue(suck());
		assertEquals(1, chest.getItem(3).getCount());
		// The compass use turns the pull from west to up (in the cycle, up follows west), so the
		// second pull takes a stick from the chest above.
		use(level);
		assertTrue(suck());
		Container hopper = (Container) level.getBlockEntity(pos);
		assertEquals("[1 DIAMOND, 1 STICK]", List.of(hopper.getItem(0), hopper.getItem(1)).toString());
	}

	@Test
	void j8PicksUpItemsInTheBoxOnThePullSide() {
		hopper(DOWN, EAST);
		// The pull box east of the hopper reaches the stick at x 1.9 but not the one at 2.1.
		ItemEntity far = drop(2.1, 64.5);
		ItemEntity near = drop(1.9, 64.5);
		assertTrue(suck());
		assertEquals(List.of(false, true), List.of(near.isAlive(), far.isAlive()));
	}

	@Test
	void j9ShapesOpenOnThePullSideWithTheSpoutOnThePushSide() {
		Map<Direction, VoxelShape> faceCentres = Shapes.rotateAll(Block.box(7, 7, 0, 9, 9, 1));
		for (Direction push : Direction.values()) {
			VoxelShape shape = state(push, UP).getShape(level, pos);
			if (push != UP) {
				assertFalse(Shapes.join(shape, faceCentres.get(push), AND).isEmpty());
				// With the pull up, the middle of the top is open while its corner stays solid, so
				// the rim remains.
				assertTrue(Shapes.join(shape, Block.box(2, 15, 2, 14, 16, 14), AND).isEmpty());
				assertFalse(Shapes.join(shape, Block.box(0, 15, 0, 1, 16, 1), AND).isEmpty());
				// Turning the shape by a group element must match the state whose push and pull
				// were turned the same way.
				for (OctahedralGroup turn : OctahedralGroup.values()) {
					assertEquals(Shapes.rotate(shape, turn), state(turn.rotate(push), turn.rotate(UP)).getShape(level, pos));
				}
			}
		}
		HopperBlock hopper = (HopperBlock) HOPPER;
		assertEquals(Block.column(12, 11, 16), hopper.getInteractionShape(state(UP, DOWN)));
		assertFalse(Shapes.join(hopper.getInteractionShape(state(NORTH, UP)), faceCentres.get(NORTH), AND).isEmpty());
	}

	@Test
	void j10RotateAndMirrorTurnBothSides() {
		// A quarter turn clockwise moves a north pull to east; the left-right mirror swaps north
		// and south and leaves east alone.
		assertEquals(state(UP, EAST), state(UP, NORTH).rotate(Rotation.CLOCKWISE_90));
		assertEquals(state(SOUTH, EAST), state(NORTH, EAST).mirror(Mirror.LEFT_RIGHT));
		assertEquals(state(UP, SOUTH), state(UP, NORTH).mirror(Mirror.LEFT_RIGHT));
	}

	@Test
	void cycleDirectionCirclesTheFixedSideThenTakesItsOpposite() {
		List<Direction> steps = new ArrayList<>();
		// Each step feeds the last result back in, so the list records six turns in a row.
		for (Direction side = UP; steps.size() < 6; ) {
			steps.add(side = HopperCompassHandler.cycleDirection(side, DOWN));
		}
		assertEquals(List.of(NORTH, EAST, SOUTH, WEST, UP, NORTH), steps);
	}

	@Test
	void compassUsePassesOnOtherItemsOtherBlocksAndTheClient() {
		hopper(DOWN, NORTH);
		Level client = new Level(true);
		client.setBlock(pos, state(DOWN, NORTH), 3);
		assertEquals(PASS, use(client));
		hold(STICK);
		assertEquals(PASS, use(level));
		assertEquals(state(DOWN, NORTH), level.getBlockState(pos));
		hold(COMPASS);
		level.setBlock(pos, STONE.defaultBlockState(), 3);
		assertEquals(PASS, use(level));
	}

	@Test
	void attacksTheModDoesNotTakeAreLeftToTheGame() {
		hopper(DOWN, UP);
		// An abort is ignored; with the limit 63 below the hopper at 64 the attack is left to the
		// game and the block breaks.
		assertEquals(state(DOWN, UP), attack(ABORT_DESTROY_BLOCK, 319));
		assertEquals(AIR.defaultBlockState(), attack(START_DESTROY_BLOCK, 63));
		// Each case removes one condition: reach (player at z 9), the compass, the hopper itself,
		// or a non-spectator mode; each time the block breaks and no message is sent.
		for (Runnable other : List.<Runnable>of(() -> player.setPos(0.5, 64, 9), () -> hold(STICK),
				() -> level.setBlock(pos, STONE.defaultBlockState(), 3), () -> player.gameMode.changeGameModeForPlayer(GameType.SPECTATOR))) {
			hopper(DOWN, UP);
			other.run();
			assertEquals(AIR.defaultBlockState(), attack(START_DESTROY_BLOCK, 319));
		}
		assertTrue(player.messages.isEmpty());
	}

	@Test
	void pullsStopAtAnEmptyContainerAndAnUntaggedFullCubeAndGoUpForOtherHoppers() {
		hopper(DOWN, UP);
		ItemEntity item = drop(0.5, 64.8);
		// An empty chest above stops the pull, and so does plain stone; the stick inside the
		// hopper's block stays.
		chest(UP, DIAMOND).setItem(3, ItemStack.EMPTY);
		assertFalse(suck());
		level.setBlock(pos.relative(UP), STONE.defaultBlockState(), 3);
		assertFalse(suck());
		assertTrue(item.isAlive());
		// A beehive is in the DOES_NOT_BLOCK_HOPPERS tag, so the hopper picks up the stick through
		// it.
		level.setBlock(pos.relative(UP), BEEHIVE.defaultBlockState(), 3);
		assertTrue(suck());
		assertFalse(item.isAlive());
		Cart cart = new Cart();
		chest(UP, DIAMOND);
		chest(EAST, STICK);
		// The cart pulls from above even with a chest to its east, taking one diamond.
		assertTrue(HopperBlockEntity.suckInItems(level, cart));
		assertEquals("1 DIAMOND", cart.getItem(0).toString());
	}

	// Stands for the game's hopper minecart, at the centre of pos.
	static class Cart extends RandomizableContainerBlockEntity implements Hopper {
		Cart() {
			super(BlockEntityType.CHEST, null, CHEST.defaultBlockState());
		}

		public int getContainerSize() { return 1; }

		public double getLevelX() { return 0.5; }
		public double getLevelY() { return 64.5; }
		public double getLevelZ() { return 0.5; }
		public boolean isGridAligned() { return false; }
	}
}
