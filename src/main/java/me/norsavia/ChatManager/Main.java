/*
 * Turns on the chat-moderation plugin. Enabling starts a once-per-second timer that ages the
 * cooldown map shared with WordBlocker, adds a Metrics chart of online players and writes the
 * default config. It then binds four command executors and registers three chat listeners. The
 * static pl field gives the listeners access to the plugin's config.
 */
package me.norsavia.ChatManager;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;

import me.norsavia.ChatManager.commands.ClearChat;
import me.norsavia.ChatManager.commands.MuteChat;
import me.norsavia.ChatManager.commands.StaffChat;
import me.norsavia.ChatManager.commands.cm;
import me.norsavia.ChatManager.listener.WordBlocker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin{

    /**
     * Shared prefix for player-facing messages, also copied by WordBlocker.
     */
    public static String PluginTag = "" + ChatColor.GRAY + ChatColor.BOLD + "[" + ChatColor.RED + "ChatManager" + ChatColor.GRAY + ChatColor.BOLD + "]";
    public static String ConsoleUse = PluginTag + ChatColor.RED + " You must be a player to use this command!";
    public static String NoPerm = PluginTag + ChatColor.RED + " You do not have permission to perform this command!";
    /**
     * Assigned in onEnable; WordBlocker reads every setting through this.
     */
    public static Plugin pl;


    @Override
    public void onEnable(){
        runnablerunner();

        Metrics metrics = new Metrics(this);

        // The callable is evaluated each time Metrics collects data, so it reports the current
        // online player count.
        metrics.addCustomChart(new Metrics.SingleLineChart("players", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return Bukkit.getOnlinePlayers().size();
            }
        }));

        pl = this;
        // Writes the bundled config.yml only if none exists yet, so WordBlocker's getString
        // lookups find the toggle keys.
        saveDefaultConfig();

        getCommand("cm").setExecutor(new cm());
        getCommand("staffchat").setExecutor(new StaffChat());
        getCommand("clearchat").setExecutor(new ClearChat());
        getCommand("mutechat").setExecutor(new MuteChat());

        getServer().getPluginManager().registerEvents(new WordBlocker(), this);
        // These are new instances, separate from the command executors above, so they share state
        // with them only through static fields.
        getServer().getPluginManager().registerEvents(new StaffChat(), this);
        getServer().getPluginManager().registerEvents(new MuteChat(), this);

    }

    @Override
    public void onDisable(){


    }

    // Counts every chat cooldown down by one second, dropping those that have run out
    public void runnablerunner(){
        // runTaskTimer with delay 0 and period 20 ticks runs first at once and then about every
        // second on the main server thread.
        new BukkitRunnable() {

            @Override
            public void run() {
                if(WordBlocker.ChatCD.isEmpty()){
                    return;
                }else{
                    Iterator<UUID> iterator = WordBlocker.ChatCD.keySet().iterator();
                    while(iterator.hasNext()){
                        UUID puuid = iterator.next();
                        int timeleft = WordBlocker.ChatCD.get(puuid);
                        // Example: an entry set to 3 becomes 2, 1, then 0 on successive runs and
                        // is removed on the fourth, so the player stays blocked for roughly four
                        // seconds.
                        if(timeleft <= 0){
                            iterator.remove();
                        }else{
                            WordBlocker.ChatCD.put(puuid, (timeleft - 1));
                        }

                    }
                }
            }
        }.runTaskTimer(this, 0, 20);
    }

}
