// Stand-in for the Bukkit API: calls the registered @EventHandler methods for each chat event, in the order
// they were registered, whether an earlier one cancelled it or not.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PluginManager {
	private final List<Consumer<AsyncPlayerChatEvent>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						// A throwing handler stops the rest and reaches the caller; Bukkit logs it
						// and goes on.
						throw new IllegalStateException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				});
			}
		}
	}

	public void callEvent(AsyncPlayerChatEvent event) {
		for (Consumer<AsyncPlayerChatEvent> handler : handlers) {
			handler.accept(event);
		}
	}
}
