// Stand-in for a Minecraft server: it enables the plug-in of plugin.yml and runs README.md's console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new HashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public final CommandSender console = new CommandSender("console");

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	public BukkitScheduler getScheduler() { return scheduler; }

	/**
	 * The plugin argument is ignored, and run calls handlers only for join events; Bukkit's
	 * PluginManager dispatches every registered event type.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)),
					Bukkit.getWorld("world").getSpawnLocation());
			players.put(words[1].toLowerCase(), player);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
						method.invoke(listener, new PlayerJoinEvent(player));
					}
				}
			}
		} else if (words[0].equals("move")) {
			double[] n = Arrays.stream(words, 3, 8).mapToDouble(Double::parseDouble).toArray();
			Bukkit.getPlayer(words[1]).teleport(new Location(Bukkit.getWorld(words[2]), n[0], n[1], n[2], (float) n[3], (float) n[4]));
		} else if (words[0].equals("tick")) {
			scheduler.tick(Long.parseLong(words[1]));
		} else {
			boolean byPlayer = words.length > 1 && words[1].startsWith("/");
			String label = byPlayer ? words[1].substring(1) : words[0];
			// An unknown label throws NullPointerException here, where a Bukkit server replies
			// with an unknown-command message.
			commands.get(label).execute(byPlayer ? Bukkit.getPlayer(words[0]) : console, label,
					Arrays.copyOfRange(words, byPlayer ? 2 : 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
