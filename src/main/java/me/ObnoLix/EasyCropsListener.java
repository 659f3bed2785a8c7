/*
 * Turns a right-click with a hoe on a ripe crop into an in-place harvest. The Bukkit event system
 * calls onPlayerInteract, which checks the held item, then the block type and data value, then
 * whether the player's name has an entry in the matching toggle map of the plugin object passed to
 * the constructor. Each crop branch drops a random or fixed number of items at the block and puts
 * the block back in place. When the player carries the crop's own item, one is taken from the
 * inventory and the drop is larger.
 */
package me.ObnoLix;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EasyCropsListener implements Listener {

	/**
	 * Shared with the command handler. The listener only reads its toggle maps, where a non-null
	 * value for a player name means that crop is switched on for that player.
	 */
	public EasyCropsMain plugin;

	public EasyCropsListener(EasyCropsMain plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs for every interact event, but only a right-click on a block goes further, so
	 * left-clicks and clicks on air change nothing.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		// Clicks on air have no block
		if (block == null) {
			return;
		}
		Action action = event.getAction();
		Location location = block.getLocation();
		Material hand = player.getItemInHand().getType();
		if (action == Action.RIGHT_CLICK_BLOCK) {
			// Any of the five hoe materials qualifies. Any other held item, including an empty
			// hand, leaves the event untouched.
			if (hand == Material.IRON_HOE || hand == Material.GOLD_HOE
					|| hand == Material.DIAMOND_HOE
					|| hand == Material.WOOD_HOE
					|| hand == Material.STONE_HOE) {
				// Potato Harvesting and Replanting
				if (block.getType() == Material.POTATO && block.getData() == 7
						&& plugin.potato.get(player.getName()) != null) {
					Inventory inventory = player.getInventory();
					// Holding at least one potato raises the drop range from 1 to 2 up to 1 to 3,
					// at the cost of one potato taken from the inventory.
					if (inventory.contains(Material.POTATO_ITEM, 1)) {
						// Draws one character from the digit string and parses it, which gives a
						// uniform value: nextInt(3) returns 0, 1 or 2, picking '1', '2' or '3', so
						// amount ends up between 1 and 3.
						int length = 1;
						String numbers = "123";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						int amount = Integer.parseInt(myresult);
						int chanceLength = 1;
						String chanceNumbers = "012345";
						String chanceResult = "";
						Random chanceRand = new Random();
						while (chanceResult.length() < chanceLength) {
							int chanceX = chanceRand.nextInt(chanceNumbers
									.length());
							chanceResult += chanceNumbers.charAt(chanceX);
						}
						// Of the six digits only 0 triggers the extra drop, so there is a 1 in 6
						// chance of one poisonous potato on top of the normal drop.
						int chance = Integer.parseInt(chanceResult);
						if (chance == 0) {
							location.getWorld().dropItem(location,
									new ItemStack(Material.POISONOUS_POTATO, 1));
						}
						// The block is set back to the potato type where it stands, so the player
						// does not have to plant it again.
						location.getBlock().setType(Material.POTATO);
						inventory.removeItem(new ItemStack(Material.POTATO_ITEM,
								1));
						// The harvest is dropped into the world at the block location rather than
						// added to the inventory.
						location.getWorld().dropItem(location,
								new ItemStack(Material.POTATO_ITEM, amount));
					} else if (!inventory.contains(Material.POTATO_ITEM, 1)) {
						// The same draw from "12" makes amount 1 or 2, and no item is removed.
						int length = 1;
						String numbers = "12";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						int amount = Integer.parseInt(myresult);
						int chanceLength = 1;
						String chanceNumbers = "012345";
						String chanceResult = "";
						Random chanceRand = new Random();
						while (chanceResult.length() < chanceLength) {
							int chanceX = chanceRand.nextInt(chanceNumbers
									.length());
							chanceResult += chanceNumbers.charAt(chanceX);
						}
						int chance = Integer.parseInt(chanceResult);
						if (chance == 0) {
							location.getWorld().dropItem(location,
									new ItemStack(Material.POISONOUS_POTATO, 1));
						}
						location.getBlock().setType(Material.POTATO);
						location.getWorld().dropItem(location,
								new ItemStack(Material.POTATO_ITEM, amount));
					}
				}

				// Carrot Harevesting and Replanting
				else if (block.getType() == Material.CARROT
						&& block.getData() == 7
						&& plugin.carrot.get(player.getName()) != null) {
					// Carrots follow the potato rules without the poisonous extra: 1 to 3 carrots
					// for one taken from the inventory, otherwise 1 or 2.
					Inventory inventory = player.getInventory();
					if (inventory.contains(Material.CARROT_ITEM, 1)) {
						int length = 1;
						String numbers = "123";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						int amount = Integer.parseInt(myresult);
						location.getBlock().setType(Material.CARROT);
						inventory.removeItem(new ItemStack(Material.CARROT_ITEM,
								1));
						location.getWorld().dropItem(location,
								new ItemStack(Material.CARROT_ITEM, amount));
					} else if (!inventory.contains(Material.CARROT_ITEM, 1)) {
						int length = 1;
						String numbers = "12";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						int amount = Integer.parseInt(myresult);
						location.getBlock().setType(Material.CARROT);
						location.getWorld().dropItem(location,
								new ItemStack(Material.CARROT_ITEM, amount));
					}
				}

				// Wheat Harvesting and Replanting
				else if (block.getTypeId() == 59 && block.getData() == 7
						&& plugin.wheat.get(player.getName()) != null) {
					// The block is matched by id 59 at data 7. Seeds take the part of the held
					// crop item, and one wheat always drops besides them.
					Inventory inventory = player.getInventory();
					if (inventory.contains(Material.SEEDS, 1)) {
						int length = 1;
						String numbers = "0123";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						// Drawing from "0123" gives 0 to 3 seeds, so a roll of 0 leaves the player
						// one seed down with only the wheat. Without seeds the roll is 0 to 2.
						int amount = Integer.parseInt(myresult);
						location.getBlock().setTypeId(59);
						inventory.removeItem(new ItemStack(Material.SEEDS, 1));
						location.getWorld().dropItem(location,
								new ItemStack(Material.SEEDS, amount));
						location.getWorld().dropItem(location,
								new ItemStack(Material.WHEAT, 1));
					} else if (!inventory.contains(Material.SEEDS, 1)) {
						int length = 1;
						String numbers = "012";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						int amount = Integer.parseInt(myresult);
						location.getBlock().setTypeId(59);
						location.getWorld().dropItem(location,
								new ItemStack(Material.SEEDS, amount));
						location.getWorld().dropItem(location,
								new ItemStack(Material.WHEAT, 1));
					}
				}

				// Cocoa Bean Harvesting and Regrowth
				else if (block.getTypeId() == 127 && block.getData() >= 8
						&& block.getData() <= 11
						&& plugin.cocoabean.get(player.getName()) != null) {
					// Harvesting
					if (player
							.getInventory()
							.containsAtLeast(
									new ItemStack(Material.INK_SACK, 1,
											(short) 3), 1)) {
						// With at least one damage-3 ink sack in the inventory, three are dropped
						// and one is removed, a net gain of two. Otherwise two drop and nothing is
						// removed.
						block.getLocation()
								.getWorld()
								.dropItem(
										block.getLocation(),
										new ItemStack(
												Material.INK_SACK, 3, (short) 3));
						player.getInventory()
								.removeItem(
										new ItemStack(
												Material.INK_SACK, 1, (short) 3));
					} else if (!player
							.getInventory()
							.containsAtLeast(
									new ItemStack(Material.INK_SACK, 1,
											(short) 3), 1)) {
						block.getLocation()
								.getWorld()
								.dropItem(
										block.getLocation(),
										new ItemStack(
												Material.INK_SACK, 2, (short) 3));
					}
					// Regrowth
					if (block.getData() == 8) {
						// Each data value from 8 to 11 maps to the value 8 lower, so 10 becomes 2.
						// The drop above happens first, and the harvest check has already excluded
						// all other values.
						block.setData((byte) 0);
					} else if (block.getData() == 9) {
						block.setData((byte) 1);
					} else if (block.getData() == 10) {
						block.setData((byte) 2);
					} else if (block.getData() == 11) {
						block.setData((byte) 3);
					}
				}

				// Nether Wart Harvesting and Replanting
				else if (block.getTypeId() == 115 && block.getData() == 3
						&& plugin.netherwart.get(player.getName()) != null) {
					Inventory inventory = player.getInventory();
					// Nether wart is matched by block id 115 at data 3.
					if (inventory.contains(Material.NETHER_STALK, 1)) {
						int length = 1;
						String numbers = "23";
						String myresult = "";
						Random rand = new Random();
						while (myresult.length() < length) {
							int x = rand.nextInt(numbers.length());
							myresult += numbers.charAt(x);
						}
						// amount is 2 or 3, and one more is dropped in a second stack, so 3 or 4
						// come out for the one removed. With none in the inventory exactly 2 drop.
						int amount = Integer.parseInt(myresult);
						location.getBlock().setTypeId(115);
						inventory.removeItem(new ItemStack(
								Material.NETHER_STALK, 1));
						location.getWorld().dropItem(location,
								new ItemStack(Material.NETHER_STALK, amount));
						location.getWorld().dropItem(location,
								new ItemStack(Material.NETHER_STALK, 1));
					} else if (!inventory.contains(Material.NETHER_STALK, 1)) {
						location.getBlock().setTypeId(115);
						location.getWorld().dropItem(location,
								new ItemStack(Material.NETHER_STALK, 2));
					}
				}
			}
		}
	}
}
