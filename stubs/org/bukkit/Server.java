// Stand-in for the Bukkit API: the Minecraft server, reduced to what ChatManager needs. It loads the plug-in that
// plugin.yml names, lets players join, runs their commands and fires their chat at the listeners before delivering it.
// Its main() is the console start (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<Player> players = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Timer scheduler = new Timer(true);
	public final PluginDescriptionFile description;
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		description = new PluginDescriptionFile(yml);
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void disable() {
		plugin.onDisable();
		scheduler.cancel();
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		players.add(player);
		return player;
	}

	public void type(CommandSender sender, String line) {
		if (line.startsWith("/")) {
			String[] words = line.substring(1).split(" +");
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				// The executor's boolean result is ignored here, while Bukkit sends the command's
				// usage text from plugin.yml when it is false and first checks any permission
				// plugin.yml sets for the command.
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			return;
		}
		// The event fires on the caller's thread, while Bukkit usually fires this event from an
		// asynchronous chat thread.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, line);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player player : players) {
				player.sendMessage("<" + event.getPlayer().getDisplayName() + "> " + event.getMessage());
			}
		}
	}

	// Reads "join NAME [PERMISSION...]", "NAME TEXT" and "console /COMMAND" lines until the end of the input.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		CommandSender console = message -> System.out.println("[CONSOLE] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +", 2);
			if (words.length < 2) {
				continue;
			}
			if (words[0].equals("join")) {
				String[] join = words[1].split(" +");
				server.join(join[0], Arrays.copyOfRange(join, 1, join.length));
			} else if (words[0].equals("console")) {
				server.type(console, words[1]);
			} else {
				for (Player player : server.players) {
					if (player.getName().equals(words[0])) {
						server.type(player, words[1]);
					}
				}
			}
		}
		server.disable();
	}
}
