// Stand-in for the Bukkit API, not the real one: an amount of one type and damage value.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	int amount;
	private final short durability;

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * Only type and damage value are compared here; Bukkit's public isSimilar also compares item
	 * meta.
	 */
	boolean isSimilar(ItemStack stack) {
		return type == stack.type && durability == stack.durability;
	}

	@Override
	public String toString() {
		return amount + " " + type + (durability == 0 ? "" : ":" + durability);
	}
}
