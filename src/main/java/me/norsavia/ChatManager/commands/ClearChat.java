/*
 * Handles the clear-chat command: console senders and players without chatmanager.clearchat only
 * get a reply, otherwise every online player gets 100 empty lines, then one broadcast naming who
 * cleared chat.
 */
package me.norsavia.ChatManager.commands;

import me.norsavia.ChatManager.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor{
	/**
	 * Copied from Main when this class is initialised, so later changes to Main.NoPerm do not
	 * reach it.
	 */
	public static String NoPerm = Main.NoPerm;
	public static String ConsoleUse = Main.ConsoleUse;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(this.ConsoleUse);
			return true;
		}
		Player p = (Player) sender;
		
		if(!p.hasPermission("chatmanager.clearchat")) {
			p.sendMessage(this.NoPerm);
			return true;
		}
		
		for(Player players : Bukkit.getOnlinePlayers()) {
			// 100 blank lines push earlier messages out of view.
			for(int i = 0; i < 100; i++) {
				players.sendMessage("");
			}
		}
		MuteChat.broadcastMessage("&7Chat has been Cleared by &c" + p.getName());
		return true;
	}
}
