/*
 * Filters each chat message before it is broadcast. Players with the bypass permission skip
 * everything, and a player still in ChatCD has the message cancelled. Otherwise, config toggles
 * (each compared to the string "true") enable checks in a fixed order: advert words, inner
 * periods, full caps, blocked words, auto-format, repeats, then cooldown start. The first check
 * that cancels returns at once, so later steps, including the cooldown, are skipped.
 */
package me.norsavia.ChatManager.listener;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.norsavia.ChatManager.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class WordBlocker implements Listener {

	public static String PluginTag = Main.PluginTag;

	/**
	 * Last accepted message per player, updated only when repeatblock is on.
	 */
	private ConcurrentHashMap<UUID, String> LastM = new ConcurrentHashMap<>();
	/**
	 * Seconds of cooldown left per player. It is static so Main's timer can count it down while
	 * this handler reads and fills it from chat events.
	 */
	public static ConcurrentHashMap<UUID, Integer> ChatCD = new ConcurrentHashMap<>();

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {

		if(e.getPlayer().hasPermission("chatmanager.bypass")) {
			return;
		}

		if (ChatCD.containsKey(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
			// The value shown is the timer's current count, so it falls by one each second.
			e.getPlayer().sendMessage(PluginTag + ChatColor.AQUA + " You may not chat again for " + ChatColor.GOLD
					+ ChatCD.get(e.getPlayer().getUniqueId()) + ChatColor.AQUA + " seconds!");
		} else {

			if ("true".equals(Main.pl.getConfig().getString("antiadvertenabled"))) {
				for (String word : Main.pl.getConfig().getStringList("antiadvert")) {
					// Matching ignores case and looks for substrings, so an entry "Shop" also
					// blocks "visit myshop".
					if (e.getMessage().toLowerCase().contains(word.toLowerCase())) {
						e.setCancelled(true);
						e.getPlayer().sendMessage(PluginTag + ChatColor.AQUA + " Please do not advertise!");
						return;
					}
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("periodblockenabled"))) {
				// Drops the last character so a single sentence-ending period passes. "hello." is
				// tested as "hello" and allowed, while "a.b" is tested as "a." and blocked.
				String Message = e.getMessage().substring(0, e.getMessage().length() - 1);
				if (Message.contains(".")) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(PluginTag + ChatColor.AQUA + " Please do not advertise!");
					return;
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("anticapsenabled"))) {
				// Only messages of three or more characters are checked, so "OK" or "HI" is
				// allowed.
				if (e.getMessage().length() > 2) {
					Player p = e.getPlayer();
					String Caps = e.getMessage().toUpperCase();
					if (Caps == e.getMessage()) {
						e.setCancelled(true);
						p.sendMessage(PluginTag + ChatColor.AQUA + " Please do not use full caps!");
						return;
					}
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("blockedwordsenabled"))) {
				for (String word : Main.pl.getConfig().getStringList("blockedwords")) {
					if (e.getMessage().toLowerCase().contains(word.toLowerCase())) {
						e.setCancelled(true);
						e.getPlayer().sendMessage(PluginTag + ChatColor.AQUA + " The word " + ChatColor.GOLD + word + ChatColor.AQUA
								+ " is a blocked word!");
						return;
					}
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("autoformatenabled"))) {
				// Capitalises the first character and guarantees a trailing period: "hi there"
				// becomes "Hi there." and "ok." becomes "Ok.".
				String Msg1st = e.getMessage().substring(0, 1).toUpperCase();

				if (e.getMessage().substring(e.getMessage().length() - 1).equals(".")) {
					String MsgMid = e.getMessage().substring(1);
					e.setMessage(Msg1st + MsgMid);
				} else {
					String MsgMid = e.getMessage().substring(1, e.getMessage().length());
					e.setMessage(Msg1st + MsgMid + ".");
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("repeatblock"))) {
				// Runs after auto-format and ignores case, so "hi" sent twice compares as "Hi."
				// both times. A cancelled repeat leaves the stored message unchanged.
				if (LastM.getOrDefault(e.getPlayer().getUniqueId(), "").toLowerCase().equals(e.getMessage().toLowerCase())) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(PluginTag + ChatColor.AQUA + " Please do not repeat messages!");
					return;
				} else {
					LastM.put(e.getPlayer().getUniqueId(), e.getMessage());
				}
			}

			if ("true".equals(Main.pl.getConfig().getString("chatdelayenabled"))) {
				// The cooldown starts only for messages that passed every earlier check, with
				// chatdelaytime read as whole seconds.
				ChatCD.put(e.getPlayer().getUniqueId(), Main.pl.getConfig().getInt("chatdelaytime"));
			}

		}
	}
}
