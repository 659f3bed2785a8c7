// Stand-in for the Bukkit API, not the real one: a plug-in's main class, given its server and logger
// when the server loads it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private Logger logger;

	public void init(Server server, Logger logger) {
		this.server = server;
		this.logger = logger;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
