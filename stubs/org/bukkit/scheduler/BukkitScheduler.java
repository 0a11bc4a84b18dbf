// Stand-in for Bukkit's scheduler: a delayed task runs when tick moves the clock to it.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Runnable, Long> due = new LinkedHashMap<>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		due.put(task, now + delay);
		return ++lastId;
	}

	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			List<Runnable> ready = new ArrayList<>();
			due.entrySet().removeIf(task -> task.getValue() <= now && ready.add(task.getKey()));
			ready.forEach(Runnable::run);
		}
	}
}
