/*
 * Handles the /cm command for players: no argument or two arguments print a usage list, "help"
 * lists the plugin's commands and "info" shows its version and name, each behind its own
 * permission. Every path returns true, so Bukkit never prints the usage text from the plugin
 * description.
 */
package me.norsavia.ChatManager.commands;

import me.norsavia.ChatManager.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cm implements CommandExecutor{
	/**
	 * Copied from Main once when the class initialises, so later reassignments there are not
	 * picked up.
	 */
	public static String NoPerm = Main.NoPerm;
	public static String ConsoleUse = Main.ConsoleUse;
	public static String PluginTag = Main.PluginTag;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(this.ConsoleUse);
			return true;
		}
		Player p = (Player) sender;
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.RED + "Improper Syntax Expected 1 Argument");
			p.sendMessage(ChatColor.AQUA + "/cm");
			p.sendMessage(ChatColor.AQUA + "/cm help");
			p.sendMessage(ChatColor.AQUA + "/cm info");
			return true;
		}
		
		// Three or more arguments are not caught here and go on to the checks on args[0].
		if(args.length == 2) {
			p.sendMessage(ChatColor.RED + "Improper Syntax Expected 1 Argument");
			p.sendMessage(ChatColor.AQUA + "/cm");
			p.sendMessage(ChatColor.AQUA + "/cm help");
			p.sendMessage(ChatColor.AQUA + "/cm info");
			return true;
		}
		
		// Matching is case-sensitive, so "HELP" falls through to the final silent return.
		if(args[0].equals("help")){
			if(!p.hasPermission("chatmanager.cmhelp")) {
				p.sendMessage(this.NoPerm);
				return true;
			}
			p.sendMessage(ChatColor.AQUA + "---===" + ChatColor.GOLD + "ChatManager by ExampleAuthor" + ChatColor.AQUA + "===---");
			p.sendMessage(ChatColor.RED + "/cm");
			p.sendMessage(ChatColor.RED + "/cm help");
			p.sendMessage(ChatColor.RED + "/cm info");
			p.sendMessage(ChatColor.RED + "/staffchat");
			p.sendMessage(ChatColor.RED + "/mutechat");
			p.sendMessage(ChatColor.RED + "/clearchat");
			return true;
		}
		if(args[0].equals("info")) {
			if(!p.hasPermission("chatmanager.cminfo")) {
				p.sendMessage(this.NoPerm);
				return true;
			}
			p.sendMessage(ChatColor.AQUA + "---===" + ChatColor.GOLD + "Information" + ChatColor.AQUA + "===---");
			// Version and name come from the plugin's description file via the running Main
			// instance.
			p.sendMessage(ChatColor.RED + "Version: "+ ChatColor.DARK_AQUA + Main.getPlugin(Main.class).getDescription().getVersion());
			p.sendMessage(ChatColor.RED + "Author: " + ChatColor.DARK_AQUA + "ExampleAuthor");
			p.sendMessage(ChatColor.RED + "PluginName: " + ChatColor.DARK_AQUA + Main.getPlugin(Main.class).getDescription().getName());
			return true;
		}
		return true;
   }
}
