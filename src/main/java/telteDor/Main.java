/*
 * Plugin entry point. On enable it stores itself in the static plugin field and writes the default
 * config if none exists. It then registers the join listener and both command executors. When
 * Teleport_On_Join is true, each joining player is moved to the spawn stored in localizacao.yml.
 */
package telteDor;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	public static Main plugin;

	@Override
	public void onEnable() {
		// This comes first because Comando reaches the config and the data folder through this
		// static field.
		Main.plugin = this;
		saveDefaultConfig();
		
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("setspawn").setExecutor(new Comando());
		getCommand("spawn").setExecutor(new Comando());

	}

	@Override
	public void onDisable() {

	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// Unlike Comando.tpSpawn, a missing spawn here only sends the error and leaves the player
		// where they joined, and a successful teleport sends no message.
		if(getConfig().getBoolean("Teleport_On_Join") == true) {
			Player p = e.getPlayer();
			File file = new File(Main.plugin.getDataFolder(),"localizacao.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if(cfg.getString("spawn.world") != null) {			
				String w = cfg.getString("spawn.world");
				double x = cfg.getDouble("spawn.x");
				double y = cfg.getDouble("spawn.y");
				double z = cfg.getDouble("spawn.z");
				float pitch = (float) cfg.getDouble("spawn.pitch");
				float yaw = (float) cfg.getDouble("spawn.yaw");

				Location tpto = new Location(Bukkit.getWorld(w), x, y, z, pitch, yaw);
				tpto.setYaw(yaw);
				tpto.setPitch(pitch);

				p.teleport(tpto);
			}else {
				p.sendMessage(plugin.getConfig().getString("Mensagens.Erro_Teleporte").replaceAll("&", "§"));
			}			
		}
	}

}
