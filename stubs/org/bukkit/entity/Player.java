// Stand-in for Bukkit's Player: the permissions it joined with, and its place.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final Set<String> permissions;
	private Location location;

	public Player(String name, Set<String> permissions, Location location) {
		super(name);
		this.permissions = permissions;
		this.location = location;
	}

	/**
	 * Only join-time names count; Bukkit also honours operator status and permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " is at " + location);
	}
}
