/*
 * Lets a permitted player toggle a global chat lock by command and, while it is on, cancels chat
 * from players lacking the bypass permission. The lock lives in one static flag, so the command
 * and the listener, in any instance, read and write the same state.
 */
package me.norsavia.ChatManager.commands;

import me.norsavia.ChatManager.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteChat implements Listener, CommandExecutor{
	public static boolean muted = false;
	String PluginTag = Main.PluginTag;
	String ConsoleUse = Main.ConsoleUse;
	String NoPerm = Main.NoPerm;
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		// Senders that are not players get no reply and change nothing.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Without the permission only the refusal is sent, since both toggle branches also
			// test it.
			if(!p.hasPermission("chatmanager.mutechat")) {
				p.sendMessage(NoPerm);
			}
			if(muted == false && p.hasPermission("chatmanager.mutechat")) {
				muted = true;
				broadcastMessage("&7Chat has been Locked by &c" + p.getName());
			}else if(muted == true && p.hasPermission("chatmanager.mutechat")) {
				muted = false;
				broadcastMessage("&7Chat has been Unlocked by &c" + p.getName());
			}
		}
		return true;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		if(muted == true) {
			if(!p.hasPermission("chatmanager.bypassmute")) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.RED + "Chat is currently Locked.");
			}else if(p.hasPermission("chatmanager.bypassmute")) {
				// Setting false here clears a cancel made by a listener that handled the event
				// earlier.
				event.setCancelled(false);
			}
	  }
	}
	
	/**
	 * Sends to each online player after turning '&' colour codes into real ones, e.g. "&7" to
	 * grey.
	 */
	public static void broadcastMessage(String msg) {
		for(Player players : Bukkit.getOnlinePlayers()) {
			players.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
}
