/*
 * Routes the chat of players who toggled staff chat mode to online holders of the staff chat
 * permission instead of public chat. The command adds or removes the sender in the static Toggled
 * list, which the chat listener then checks on every message.
 */
package me.norsavia.ChatManager.commands;

import java.util.ArrayList;

import me.norsavia.ChatManager.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements CommandExecutor, Listener{
	public static String NoPerm = Main.NoPerm;
	public static String ConsoleUse = Main.ConsoleUse;
	public static String PluginTag = Main.PluginTag;
	
	/**
	 * Holds Player objects, not names or ids; an entry stays until the player runs the command
	 * again.
	 */
	public static ArrayList<Player> Toggled = new ArrayList<Player>();
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String Prefix = "" + ChatColor.GRAY + ChatColor.BOLD + "[" + ChatColor.RED + "StaffChat" + ChatColor.GRAY + ChatColor.BOLD + "]";
		String msg = e.getMessage();
		
		// Messages already cancelled by a listener that ran earlier are dropped here and not
		// relayed to staff.
		if(e.isCancelled())
			return;
		
		for(Player reciever : Bukkit.getOnlinePlayers()) {
			if(this.Toggled.contains(e.getPlayer())) {
				e.setCancelled(true);
				// The sender sees their own line only if they also hold the permission; the output
				// reads "[StaffChat] Name: message".
				if(reciever.hasPermission("chatmanager.staffchat")) {
					reciever.sendMessage(Prefix + " " + e.getPlayer().getDisplayName() + ": " + msg);
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(this.ConsoleUse);
			return true;
		}
		Player p = (Player) sender;
		
		if(!p.hasPermission("chatmanager.staffchat")) {
			p.sendMessage(this.NoPerm);
			return true;
		}
		
		if(!this.Toggled.contains(p.getPlayer())) {
			p.sendMessage(this.PluginTag + ChatColor.AQUA + " You have entered staffchat");
			this.Toggled.add(p.getPlayer());
			return true;
		
		}else if(this.Toggled.contains(p.getPlayer())){
			p.sendMessage(this.PluginTag + ChatColor.AQUA + " You have left staffchat");
			this.Toggled.remove(p.getPlayer());
		    return true;	
		}
		return true;
	}
}
