// Stand-in for the Bukkit API: a plug-in, as other classes hold it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();
}
