// Stand-in for the Bukkit API, not the real one: a player's stacks of items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

public class Inventory {
	private final List<ItemStack> stacks = new ArrayList<ItemStack>();

	public void addItem(ItemStack item) {
		stacks.add(new ItemStack(item));
	}

	// True when the stacks of that material add up to at least the amount
	public boolean contains(Material type, int amount) {
		for (ItemStack stack : stacks) {
			if (stack.getType() == type) {
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	// True when the stacks of the item's type and damage value add up to at least the amount
	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack stack : stacks) {
			if (stack.isSimilar(item)) {
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	// Takes that many of each item's type and damage value out, as far as there are any
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (Iterator<ItemStack> it = stacks.iterator(); it.hasNext() && left > 0;) {
				ItemStack stack = it.next();
				if (stack.isSimilar(item)) {
					int taken = Math.min(left, stack.amount);
					stack.amount -= taken;
					left -= taken;
					if (stack.amount == 0) {
						it.remove();
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return stacks.toString();
	}
}
