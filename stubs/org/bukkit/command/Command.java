// Stand-in for the Bukkit API: a command, as handed to CommandExecutor.onCommand.
package org.bukkit.command;

public class Command {
}
