/*
 * Screens each chat message against three config-driven filters in turn (an advertising word list,
 * a ban on any period, and a blocked word list), cancelling the message and telling the sender at
 * the first hit.
 */
package me.norsavia.ChatManager.listener;

import me.norsavia.ChatManager.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class WordBlocker implements Listener{
	public static String PluginTag = Main.PluginTag;
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		
		// Holders of this permission skip all three filters, not only the advertising one.
		if(e.getPlayer().hasPermission("chatmanager.bypassadvert")) {
			return;
		}else 
		if("true".equals(Main.pl.getConfig().getString("antiadvertenabled"))) {
			for(String word : Main.pl.getConfig().getStringList("antiadvert")) {
				// Case-insensitive substring match, so an entry "shop" also catches "Workshop".
				if(e.getMessage().toLowerCase().contains(word.toLowerCase())) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(this.PluginTag + ChatColor.AQUA + " Please do not advertise!");
					return;
				}
			}
		}
		if("true".equals(Main.pl.getConfig().getString("periodblock"))) {
			// Any period at all cancels, e.g. "ok." is blocked.
			if(e.getMessage().contains(".")) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(this.PluginTag + ChatColor.AQUA + " Please do not advertise!");
				return;
			}
		}
	
		if("true".equals(Main.pl.getConfig().getString("blockedwordsenabled"))) {
			for(String word : Main.pl.getConfig().getStringList("blockedwords")) {
				if(e.getMessage().toLowerCase().contains(word.toLowerCase())) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(this.PluginTag + ChatColor.AQUA + " The word " + ChatColor.GOLD + word + ChatColor.AQUA + " is a blocked word!");
					return;
				}
			}
		}
	}
}
