/*
 * Enables the plugin, registers the harvest listener and keeps the per-player switches that
 * listener reads. Five maps, one per crop, hold a player's name as a key while that crop is
 * switched on for them. onCommand adds or removes those keys in response to /easycrops, guarded by
 * a general command permission plus one permission per crop or for all crops. With no arguments
 * the command lists only the subcommands the player may use.
 */
package me.ObnoLix;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyCropsMain extends JavaPlugin {

	/**
	 * Built in onEnable with this plugin so it can read the maps below. Events reach it only after
	 * registerEvents.
	 */
	public EasyCropsListener ecl;

	@Override
	public void onEnable() {
		getLogger().info("Easy crops enabled!");
		ecl = new EasyCropsListener(this);
		getServer().getPluginManager().registerEvents(ecl, this);
	}

	/**
	 * Only key presence matters: "on" stores 1, "off" removes the key, and the listener tests
	 * get(name) != null. Keys are player names, so each switch is tied to the name string.
	 */
	public HashMap<String, Integer> wheat = new HashMap<String, Integer>();
	public HashMap<String, Integer> potato = new HashMap<String, Integer>();
	public HashMap<String, Integer> carrot = new HashMap<String, Integer>();
	public HashMap<String, Integer> netherwart = new HashMap<String, Integer>();
	public HashMap<String, Integer> cocoabean = new HashMap<String, Integer>();

	/**
	 * Always returns true for a player, even when nothing was sent, so the usage text only appears
	 * for non-player senders.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only a player has crops to switch, so any other sender gets the usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;

		// A player without easycrops.command falls through to the denial message at the end.
		if (cmd.getName().equalsIgnoreCase("easycrops")
				&& player.hasPermission("easycrops.command")) {
			if (args.length >= 1) {
				// A crop with no on/off after it gets that crop's "Unknown arguments!" line.
				if (args.length == 1) {
					args = new String[] { args[0], "" };
				}

				// The first argument picks the crop only if the player also has that crop's
				// permission. An unknown crop name or a missing crop permission matches no branch,
				// so the player gets no reply at all. Arguments past the second are ignored.
				if (args[0].equalsIgnoreCase("all")
						&& player.hasPermission("easycrops.all")) {
					// on and off are matched without regard to case. Any other word, including the
					// padded empty string, gets the usage line.
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN + "Turned all on!");
						wheat.put(player.getName(), 1);
						potato.put(player.getName(), 1);
						carrot.put(player.getName(), 1);
						netherwart.put(player.getName(), 1);
						// Putting a name that is already on just overwrites the 1, and removing a
						// name that is absent does nothing, so repeating on or off has no further
						// effect.
						cocoabean.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN + "Turned all off!");
						wheat.remove(player.getName());
						potato.remove(player.getName());
						carrot.remove(player.getName());
						netherwart.remove(player.getName());
						cocoabean.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops all on/off");
					}
				} else if (args[0].equalsIgnoreCase("wheat")
						&& player.hasPermission("easycrops.wheat")) {
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN + "Turned wheat on!");
						wheat.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned wheat off!");
						wheat.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops wheat on/off");
					}
				} else if (args[0].equalsIgnoreCase("potato")
						&& player.hasPermission("easycrops.potato")) {
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned potato on!");
						potato.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned potato off!");
						potato.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops potato on/off");
					}
				} else if (args[0].equalsIgnoreCase("carrot")
						&& player.hasPermission("easycrops.carrot")) {
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned carrot on!");
						carrot.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned carrot off!");
						carrot.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops carrot on/off");
					}
				} else if (args[0].equalsIgnoreCase("netherwart")
						&& player.hasPermission("easycrops.netherwart")) {
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned nether wart on!");
						netherwart.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned nether wart off!");
						netherwart.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops netherwart on/off");
					}
				} else if (args[0].equalsIgnoreCase("cocoabean")
						&& player.hasPermission("easycrops.cocoabean")) {
					if (args[1].equalsIgnoreCase("on")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned cocoa bean on!");
						cocoabean.put(player.getName(), 1);
					} else if (args[1].equalsIgnoreCase("off")) {
						player.sendMessage(ChatColor.GREEN
								+ "Turned cocoabean off!");
						cocoabean.remove(player.getName());
					} else {
						player
								.sendMessage(ChatColor.RED
										+ "Unknown arguments! Usage: /easycrops cocoabean on/off");
					}
				}
			} else if (!(player.hasPermission("easycrops.all")
					|| player.hasPermission("easycrops.wheat")
					|| player.hasPermission("easycrops.potato")
					|| player.hasPermission("easycrops.carrot")
					|| player.hasPermission("easycrops.netherwart") || player
					.hasPermission("easycrops.cocoabean"))) {
				// Reached with no arguments when the player holds none of the six crop or all
				// permissions.
				player.sendMessage(ChatColor.DARK_RED
						+ "You dont have any " + ChatColor.GREEN + "crops" + ChatColor.DARK_RED + " permissions!");
			} else {
				// Each usage line is shown only for a permission the player holds, so the list
				// matches the branches they can actually use.
				player
						.sendMessage(ChatColor.GREEN + "Commands:");
				if (player.hasPermission("easycrops.all")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops all on/off " + ChatColor.WHITE
							+ "Turns all crops on/off");
				}
				if (player.hasPermission("easycrops.wheat")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops wheat on/off " + ChatColor.WHITE
							+ "Turns wheat on/off");
				}
				if (player.hasPermission("easycrops.potato")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops potato on/off " + ChatColor.WHITE
							+ "Turns potato on/off");
				}
				if (player.hasPermission("easycrops.carrot")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops carrot on/off " + ChatColor.WHITE
							+ "Turns carrot on/off");
				}
				if (player.hasPermission("easycrops.netherwart")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops netherwart on/off " + ChatColor.WHITE
							+ "Turns nether wart on/off");
				}
				if (player.hasPermission("easycrops.cocoabean")) {
					player.sendMessage(ChatColor.GREEN
							+ "/easycrops cocoabean on/off " + ChatColor.WHITE
							+ "Turns cocoa bean on/off");
				}
			}
		} else {
			// Also sent if the command name is not easycrops, since the name and the permission
			// are checked together.
			player.sendMessage(ChatColor.DARK_RED + "You do not have permission for that command!");
		}
		// The command is handled, so the registered usage text is not sent as well.
		return true;
	}
}
