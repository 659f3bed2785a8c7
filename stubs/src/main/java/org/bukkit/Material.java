// Stand-in for the Bukkit API, not the real one: the materials the plug-in names, with the game's ids.
package org.bukkit;

public enum Material {
	AIR(0), CROPS(59), NETHER_WARTS(115), COCOA(127), CARROT(141), POTATO(142), WOOD_HOE(290),
	STONE_HOE(291), IRON_HOE(292), DIAMOND_HOE(293), GOLD_HOE(294), SEEDS(295), WHEAT(296),
	INK_SACK(351), NETHER_STALK(372), CARROT_ITEM(391), POTATO_ITEM(392), POISONOUS_POTATO(394);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
