// Stand-in for Bukkit's YamlConfiguration: a file read with SnakeYAML, empty where missing.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> values = new Yaml().load(in);
				if (values != null) config.root = values;
			} catch (IOException e) {
				// Bukkit logs such errors and returns the empty config instead.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
