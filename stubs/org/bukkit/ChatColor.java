// Stand-in for the Bukkit API: the chat colour codes that ChatManager uses.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GOLD('6'), AQUA('b'), RED('c'), GRAY('7'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// An upper-case code such as &A stays §A here; Bukkit lowers it to §a.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
