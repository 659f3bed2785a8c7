// Stand-in for the Bukkit API, not the real one: a world of blocks (air where none was placed) that
// keeps and prints what is dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<ItemStack> drops = new ArrayList<ItemStack>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		Location location = new Location(this, x, y, z);
		Block block = blocks.get(location.toString());
		if (block == null) {
			block = new Block(location);
			blocks.put(location.toString(), block);
		}
		return block;
	}

	public void dropItem(Location location, ItemStack item) {
		drops.add(item);
		System.out.println("dropped " + item + " at " + location);
	}
}
