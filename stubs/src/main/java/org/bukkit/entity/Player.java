// Stand-in for the Bukkit API, not the real one: a player with permissions, a hand and an inventory,
// who keeps and prints the messages received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final String name;
	private final List<String> permissions;
	private final Inventory inventory = new Inventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("to " + name + ": " + message);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
