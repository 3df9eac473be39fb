// Stand-in for the Bukkit API: a command that plugin.yml declares, run by the executor the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until set here; Bukkit's starts with, and falls back to, the owning plugin.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
