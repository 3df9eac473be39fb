// Stand-in for bStats' Metrics class, in the form of its older copied-in copy. The bStats service can't be reached:
// when bStats would send its data (first after 5 minutes, then every 30), this writes each chart's id and value
// to the console instead.
package me.norsavia.ChatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Metrics {
	private final List<SingleLineChart> charts = new ArrayList<>();

	public Metrics(JavaPlugin plugin) {
		new BukkitRunnable() {
			@Override
			public void run() {
				for (SingleLineChart chart : charts) {
					try {
						System.out.println("[bStats] " + chart.chartId + ": " + chart.callable.call());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.runTaskTimer(plugin, 20 * 60 * 5, 20 * 60 * 30);
	}

	public void addCustomChart(SingleLineChart chart) {
		charts.add(chart);
	}

	public static class SingleLineChart {
		private final String chartId;
		private final Callable<Integer> callable;

		public SingleLineChart(String chartId, Callable<Integer> callable) {
			this.chartId = chartId;
			this.callable = callable;
		}
	}
}
