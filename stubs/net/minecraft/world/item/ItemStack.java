// Minecraft stand-in.
package net.minecraft.world.item;

public final class ItemStack {
	/**
	 * EMPTY holds a null item here; the game's holds air.
	 */
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Items item;
	private int count;

	public ItemStack(Items item, int count) {
		this.item = item;
		this.count = count;
	}

	public Items getItem() { return item; }
	public int getCount() { return count; }
	public boolean isEmpty() { return count <= 0; }
	public boolean is(Items item) { return this.item == item && !isEmpty(); }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }

	public ItemStack split(int amount) {
		int taken = Math.min(amount, count);
		shrink(taken);
		return new ItemStack(item, taken);
	}

	public String toString() { return count + " " + item; }
}
