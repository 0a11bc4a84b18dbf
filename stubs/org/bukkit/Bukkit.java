// Stand-in for Bukkit's entry point: it hands each call to the stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() { return server; }

	public static Server getPluginManager() { return server; }

	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }

	// Any name is a world here, made when first asked for, so a saved spawn's world is there after a restart.
	public static World getWorld(String name) { return server.worlds.computeIfAbsent(name, World::new); }
}
