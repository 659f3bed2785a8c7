// Stand-in for the Bukkit API, not the real one: a colour's text is its colour code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), DARK_RED('4'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
