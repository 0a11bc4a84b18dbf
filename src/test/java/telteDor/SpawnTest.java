/*
 * Runs the plug-in on the stub Server through scripts of console lines split at ";": start makes a
 * fresh Server in the temporary folder, which enables the plug-in, and run sends more lines to
 * that same server. The checks read a player's latest message, where the player stands, and the
 * expected text from the plug-in's config.
 */
package telteDor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnTest {

	static final String SET = "join Ana teltedor.admin teltedor.bypass;move Ana nether 10 70 -3 90.5 45.5;Ana /setspawn";
	/**
	 * SET's end point as the stub Location prints it: coordinates become doubles such as 10.0, and
	 * yaw and pitch are floats.
	 */
	static final String SPAWN = "nether 10.0 70.0 -3.0 90.5 45.5";

	@TempDir
	File dir;
	Server server;

	// Enables the plug-in in dir, then runs the console lines of the script.
	void start(String script) throws Exception {
		server = new Server(dir);
		run(script);
	}

	void run(String script) throws Exception {
		for (String line : script.split(";")) server.run(line);
	}

	String last(String name) {
		List<String> messages = Bukkit.getPlayer(name).messages;
		return messages.get(messages.size() - 1);
	}

	String at(String name) { return Bukkit.getPlayer(name).getLocation().toString(); }

	/**
	 * Reads Mensagens.<key> from the config and turns each & into §, so it equals the text the
	 * player was sent.
	 */
	String msg(String key) { return Main.plugin.getConfig().getString("Mensagens." + key).replace("&", "§"); }

	@Test
	void setspawnThenSpawnWithBypass() throws Exception {
		start(SET);
		assertEquals(msg("Spawn_Setado"), last("Ana"));
		run("move Ana world 1 2 3 0 0;Ana /spawn");
		assertEquals(SPAWN, at("Ana"));
		assertEquals(msg("Teleportado_Spawn"), last("Ana"));
	}

	@Test
	void spawnWaitsTimeToTeleport() throws Exception {
		// Bob lacks bypass, so after 99 ticks he is still at the stub's world spawn; the 100th
		// tick moves him.
		start(SET + ";join Bob;Bob /spawn;tick 99");
		assertEquals(msg("Wait_To_Teleport").replace("@time", "5"), last("Bob"));
		assertEquals("world 0.0 64.0 0.0 0.0 0.0", at("Bob"));
		run("tick 1");
		assertEquals(SPAWN, at("Bob"));
	}

	@Test
	void adminAndConsoleSendANamedPlayer() throws Exception {
		start(SET + ";join Bob teltedor.bypass;Ana /spawn no$body");
		assertEquals(msg("Player_Offline").replace("@player", "no$body"), last("Ana"));
		run("Ana /spawn bob");
		assertEquals(msg("Player_Teleportado").replace("@player", "bob"), last("Ana"));
		assertEquals(SPAWN, at("Bob"));
		run("move Bob world 0 0 0 0 0;spawn Bob");
		assertEquals(SPAWN, at("Bob"));
	}

	@Test
	void joinAfterRestartWithTeleportOnJoin() throws Exception {
		start(SET);
		Path config = dir.toPath().resolve("plugins/TelteDor/config.yml");
		List<String> lines = Files.readAllLines(config);
		// Every false becomes true, and the second start on the same folder makes the plug-in read
		// the edited file and the spawn saved earlier.
		lines.replaceAll(line -> line.replace("false", "true"));
		Files.write(config, lines);
		start("join Carl");
		assertEquals(SPAWN, at("Carl"));
	}

	@Test
	void refusalsAndUsage() throws Exception {
		start("join Bob;Bob /setspawn");
		assertEquals(msg("Sem_Permissao"), last("Bob"));
		run("Bob /spawn Bob;Bob /setspawn x");
		// Index 1 is the refusal of /spawn Bob; index 0 is the earlier /setspawn refusal.
		assertEquals(msg("Sem_Permissao"), Bukkit.getPlayer("Bob").messages.get(1));
		assertEquals("§cUse: /setspawn", last("Bob"));
		run("Bob /spawn a b;spawn;setspawn Bob");
		assertEquals("§cUse: /spawn", last("Bob"));
		assertEquals("§cUse: /spawn {player}", server.console.messages.get(0));
	}

	@Test
	void spawnWithNoneSaved() throws Exception {
		start("join Ana teltedor.bypass;move Ana nether 1 2 3 0 0;Ana /spawn");
		assertEquals(msg("Erro_Teleporte"), last("Ana"));
		// With nothing saved she lands on her own world's spawn point, 0 64 0 in the stub World.
		assertEquals("nether 0.0 64.0 0.0 0.0 0.0", at("Ana"));
	}
}
