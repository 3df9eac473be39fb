// Stand-in for the Bukkit API: the plug-in's name and version, from plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final String name;
	private final String version;

	public PluginDescriptionFile(Map<String, Object> yml) {
		name = yml.get("name").toString();
		version = yml.get("version").toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
