// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends RandomizableContainerBlockEntity implements Hopper {
	private Direction facing;

	public HopperBlockEntity(BlockPos pos, BlockState blockState) { super(BlockEntityType.HOPPER, pos, blockState); }

	/**
	 * Unlike Minecraft, this stub does not update facing from the new state.
	 */
	public void setBlockState(BlockState blockState) { super.setBlockState(blockState); }

	public int getContainerSize() { return 5; }
	public double getLevelX() { return getBlockPos().getX() + 0.5; }
	public double getLevelY() { return getBlockPos().getY() + 0.5; }
	public double getLevelZ() { return getBlockPos().getZ() + 0.5; }
	public boolean isGridAligned() { return true; }

	/**
	 * This stub always returns false and moves nothing; Minecraft pulls from a container above or
	 * from item entities.
	 */
	public static boolean suckInItems(Level level, Hopper hopper) { return false; }
	/**
	 * This stub always lists every slot and ignores the side, unlike Minecraft's side-aware
	 * containers.
	 */
	private static int[] getSlots(Container container, Direction direction) { return IntStream.range(0, container.getContainerSize()).toArray(); }

	private static boolean tryTakeInItemFromSlot(Hopper hopper, Container container, int slot, Direction direction) {
		ItemStack stack = container.getItem(slot);
		if (stack.isEmpty()) {
			return false;
		}
		ItemStack one = stack.split(1);
		insert(hopper, one);
		stack.grow(one.getCount());
		return one.isEmpty();
	}

	public static boolean addItem(Container container, ItemEntity entity) {
		ItemStack stack = entity.getItem();
		int count = stack.getCount();
		insert(container, stack);
		if (stack.isEmpty()) {
			entity.discard();
		}
		return stack.getCount() < count;
	}

	private static void insert(Container container, ItemStack stack) {
		for (int slot = 0; slot < container.getContainerSize() && !stack.isEmpty(); slot++) {
			ItemStack present = container.getItem(slot);
			if (present.isEmpty()) {
				container.setItem(slot, stack.split(stack.getCount()));
			} else if (present.getItem() == stack.getItem()) {
				// The limit is a fixed 64 in this stub, not the item's own maximum stack size.
				int moved = Math.min(stack.getCount(), 64 - present.getCount());
				present.grow(moved);
				stack.shrink(moved);
			}
		}
	}

	public static List<ItemEntity> getItemsAtAndAbove(Level level, Hopper hopper) {
		return level.getEntitiesOfClass(ItemEntity.class,
			hopper.getSuckAabb().move(hopper.getLevelX() - 0.5, hopper.getLevelY() - 0.5, hopper.getLevelZ() - 0.5));
	}

	private static Container getContainerAt(Level level, BlockPos pos, BlockState state, double x, double y, double z) { return level.getBlockEntity(pos) instanceof Container container ? container : null; }
}
