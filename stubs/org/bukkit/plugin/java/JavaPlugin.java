// Stand-in for the Bukkit API: the base class of a plug-in, run by the stand-in Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(Bukkit.getServer().plugin);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return getServer().description;
	}

	public PluginCommand getCommand(String name) {
		return getServer().commands.get(name);
	}

	private File configFile() {
		return new File("plugins/" + getDescription().getName(), "config.yml");
	}

	// Copies the jar's config.yml to plugins/<name>/config.yml unless a file is there already.
	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			// Only the file on disk is read, while Bukkit's getConfig also takes the jar's
			// config.yml as defaults for keys the file lacks.
			config = new FileConfiguration(configFile());
		}
		return config;
	}
}
