/*
 * Handles the /setspawn and /spawn commands. /setspawn saves the player's position and facing into
 * localizacao.yml in the plugin data folder, and /spawn reads it back through tpSpawn to move
 * either the sender or a named player. Targets with teltedor.bypass are moved at once; others are
 * sent a wait message and moved by a delayed task on the main thread. Every message comes from the
 * plugin config through the static Main.plugin, so onEnable must set that field before any command
 * runs.
 */
package telteDor;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Comando implements CommandExecutor{

	/**
	 * Task id of the latest delayed teleport; each new scheduling, from any sender, overwrites it.
	 */
	public static int cooldown;

	@Override
	public boolean onCommand(CommandSender cs, Command cmnd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player)cs;

			// getName returns the registered command name, so an alias still reaches the right
			// branch.
			if(cmnd.getName().equalsIgnoreCase("setspawn")) {
				if(args.length == 0) {

					if(p.hasPermission("teltedor.admin")) {
						// The file is reloaded from disk each time, so other keys already in it
						// survive and only the spawn entries are replaced before saving.
						File file = new File(Main.plugin.getDataFolder(),"localizacao.yml");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

						cfg.set("spawn.world", p.getLocation().getWorld().getName());
						cfg.set("spawn.x", p.getLocation().getX());
						cfg.set("spawn.y", p.getLocation().getY());
						cfg.set("spawn.z", p.getLocation().getZ());
						cfg.set("spawn.pitch", p.getLocation().getPitch());
						cfg.set("spawn.yaw", p.getLocation().getYaw());

						try {
							// A failed save is only printed to the console; the success message
							// below is still sent.
							cfg.save(file);
						} catch (IOException ev) {
							ev.printStackTrace();
						}

						p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Spawn_Setado").replaceAll("&", "§"));
					}else {
						p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Sem_Permissao").replaceAll("&", "§"));	
					}
				}else {
					p.sendMessage("§cUse: /setspawn");	
				}

			}else if(cmnd.getName().equalsIgnoreCase("spawn")) {

				if(args.length == 0) {
					if(p.hasPermission("teltedor.bypass")) {
						// tp to spawn without cooldown				
						tpSpawn(p);
					}else {
						//tp to spawn with cooldown 
						p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Wait_To_Teleport").replaceAll("&", "§").replaceAll("@time", String.valueOf(Main.plugin.getConfig().getInt("Time_To_Teleport"))));
						BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
						// Time_To_Teleport is in seconds and the scheduler counts ticks at 20 per
						// second, so a value of 5 delays the teleport by 100 ticks.
						cooldown = scheduler.scheduleSyncDelayedTask(Main.plugin, new Runnable(){
							@Override
							public void run(){
								if(p != null) {
									tpSpawn(p);
								}
							}
						}, Main.plugin.getConfig().getInt("Time_To_Teleport")*20);
					}
				}else if(args.length == 1) {
					if(p.hasPermission("teltedor.admin")) {

						// getPlayer looks only at online players, so null sends the Player_Offline
						// message with the typed name.
						Player s = Bukkit.getPlayer(args[0]);

						if(s != null) {
							p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Player_Teleportado").replaceAll("&", "§").replaceAll("@player", args[0]));

							// The bypass check is made on the target, not on the sender, so an
							// admin cannot skip the wait for a player who lacks bypass.
							if(s.hasPermission("teltedor.bypass")) {
								// tp to spawn without cooldown				
								tpSpawn(s);
							}else {
								//tp to spawn with cooldown 
								s.sendMessage(Main.plugin.getConfig().getString("Mensagens.Wait_To_Teleport").replaceAll("&", "§").replaceAll("@time", String.valueOf(Main.plugin.getConfig().getInt("Time_To_Teleport"))));
								BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
								cooldown = scheduler.scheduleSyncDelayedTask(Main.plugin, new Runnable(){
									@Override
									public void run(){
										if(s != null) {
											tpSpawn(s);
										}
									}
								}, Main.plugin.getConfig().getInt("Time_To_Teleport")*20);
							}
						}else {
							p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Player_Offline").replaceAll("&", "§").replace("@player", args[0]));
						}
					}else {
						p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Sem_Permissao").replaceAll("&", "§"));
					}
				}else {
					p.sendMessage("§cUse: /spawn");
				}

			}
		}else {
			// Non-player senders have no location, so only the one-argument /spawn form, which
			// teleports a named player, is handled here.
			if(args.length == 1 && cmnd.getName().equalsIgnoreCase("spawn")) {
				Player s = Bukkit.getPlayer(args[0]);
				if(s != null) {
					cs.sendMessage(Main.plugin.getConfig().getString("Mensagens.Player_Teleportado").replaceAll("&", "§").replaceAll("@player", args[0]));

					if(s.hasPermission("teltedor.bypass")) {
						// tp to spawn without cooldown				
						tpSpawn(s);
					}else {
						//tp to spawn with cooldown 
						s.sendMessage(Main.plugin.getConfig().getString("Mensagens.Wait_To_Teleport").replaceAll("&", "§").replaceAll("@time", String.valueOf(Main.plugin.getConfig().getInt("Time_To_Teleport"))));
						BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
						cooldown = scheduler.scheduleSyncDelayedTask(Main.plugin, new Runnable(){
							@Override
							public void run(){
								if(s != null) {
									tpSpawn(s);
								}
							}
						}, Main.plugin.getConfig().getInt("Time_To_Teleport")*20);
					}
				}else {
					cs.sendMessage(Main.plugin.getConfig().getString("Mensagens.Player_Offline").replaceAll("&", "§").replace("@player", args[0]));
				}
			}else {
				cs.sendMessage("§cUse: /spawn {player}");
			}
		}
		// Returning true on every path stops Bukkit from showing the command's usage text; usage
		// hints are sent by hand instead.
		return true;
	}

	/**
	 * Reads the saved spawn and teleports p there with a success message. If no world was ever
	 * saved, it sends Erro_Teleporte and moves p to the spawn point of the world p is in now.
	 */
	public static void tpSpawn(Player p) {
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
			// The constructor takes yaw before pitch, so these two calls put each angle into its
			// own field after the constructor received them in the other order.
			tpto.setYaw(yaw);
			tpto.setPitch(pitch);

			p.teleport(tpto);
			p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Teleportado_Spawn").replaceAll("&", "§"));
		}else {
			p.sendMessage(Main.plugin.getConfig().getString("Mensagens.Erro_Teleporte").replaceAll("&", "§"));
			p.teleport(p.getWorld().getSpawnLocation());
		}
	}


}
