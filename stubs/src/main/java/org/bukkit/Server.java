// Stand-in for the server, not the real one: it loads a plug-in by its plugin.yml, holds one world and
// its players, hands typed commands and clicks to the plug-in, and reads a console from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private Map<String, Map<String, String>> commands;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, Logger.getLogger((String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void dispatch(Player player, String line) {
		String[] words = line.substring(1).split(" +");
		// Only the lower-cased name is looked up, so aliases listed in plugin.yml are not matched,
		// whereas Bukkit also registers a command under its aliases.
		Map<String, String> command = commands.get(words[0].toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command.");
			return;
		}
		try {
			// onCommand is called without looking at the command's permission in plugin.yml;
			// Bukkit checks it first and refuses with a permission message.
			if (!plugin.onCommand(player, new Command(words[0].toLowerCase()), words[0],
					Arrays.copyOfRange(words, 1, words.length))) {
				player.sendMessage(command.get("usage").replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			player.sendMessage("An internal error occurred while attempting to perform this command");
			System.out.println("error in /" + words[0] + ": " + e);
		}
	}

	public void click(Player player, Action action, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action, block));
	}

	// One action a line: join NAME PERMISSION..., hand NAME MATERIAL, give NAME MATERIAL AMOUNT [DAMAGE],
	// place X Y Z MATERIAL DATA, NAME /COMMAND..., click NAME right|left [X Y Z], block X Y Z, inventory NAME
	public void run(String line) {
		String[] w = line.trim().split(" +");
		if (w.length > 1 && w[1].startsWith("/")) {
			dispatch(players.get(w[0]), line.trim().substring(w[0].length()).trim());
		} else if (w[0].equals("join")) {
			players.put(w[1], new Player(w[1], Arrays.copyOfRange(w, 2, w.length)));
		} else if (w[0].equals("hand")) {
			players.get(w[1]).setItemInHand(new ItemStack(Material.valueOf(w[2]), 1));
		} else if (w[0].equals("give")) {
			players.get(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2]),
					Integer.parseInt(w[3]), Short.parseShort(w.length > 4 ? w[4] : "0")));
		} else if (w[0].equals("place")) {
			Block block = block(w);
			block.setType(Material.valueOf(w[4]));
			block.setData(Byte.parseByte(w[5]));
		} else if (w[0].equals("click")) {
			click(players.get(w[1]), Action.valueOf(w[2].toUpperCase()
					+ (w.length > 3 ? "_CLICK_BLOCK" : "_CLICK_AIR")), w.length > 3 ? block(w) : null);
		} else if (w[0].equals("block")) {
			System.out.println("block " + block(w));
		} else if (w[0].equals("inventory")) {
			System.out.println(w[1] + " holds " + players.get(w[1]).getInventory());
		} else if (!w[0].isEmpty()) {
			System.out.println("unknown action: " + line);
		}
	}

	private Block block(String[] w) {
		int offset = w[0].equals("click") ? 2 : 0;
		return world.getBlockAt(Integer.parseInt(w[offset + 1]), Integer.parseInt(w[offset + 2]),
				Integer.parseInt(w[offset + 3]));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("bad line: " + line + " (" + e + ")");
			}
		}
	}
}
