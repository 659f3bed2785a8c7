// Stand-in for the Bukkit API, not the real one: a block of a world, with its type and data, that
// prints each change.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	private byte data;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public Location getLocation() {
		return location;
	}

	// A freshly placed block of that type, data 0
	public void setType(Material type) {
		this.type = type;
		setData((byte) 0);
	}

	public void setTypeId(int id) {
		setType(Material.getMaterial(id));
	}

	public void setData(byte data) {
		this.data = data;
		System.out.println("block " + location + " is now " + this);
	}

	@Override
	public String toString() {
		return type + " " + data;
	}
}
