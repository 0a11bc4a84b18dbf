// Stand-in for Bukkit's FileConfiguration: dotted paths through nested sections, saved as block YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	/**
	 * Missing values throw here; Bukkit's getDouble returns 0 instead.
	 */
	public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }

	public int getInt(String path) { return (int) getDouble(path); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored here; Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
	}
}
