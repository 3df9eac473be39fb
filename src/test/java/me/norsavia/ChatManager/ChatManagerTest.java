package me.norsavia.ChatManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.norsavia.ChatManager.commands.MuteChat;
import me.norsavia.ChatManager.commands.StaffChat;
import me.norsavia.ChatManager.listener.WordBlocker;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test loads ChatManager from plugin.yml into the stand-in server, with config.yml as shipped.
class ChatManagerTest {
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Static state outlives a Server, so without this reset a test that mutes chat or enters
		// staffchat would leak into the next one.
		MuteChat.muted = false;
		StaffChat.Toggled.clear();
		server = new Server();
	}

	@AfterEach
	void stop() {
		// Cancelling the Timer stops tasks scheduled by this test's plug-in from running on into
		// later tests.
		server.disable();
	}

	static boolean got(Player p, String text) {
		// Matches a substring of any message received so far, not only the last one.
		return p.received.stream().anyMatch(m -> m.contains(text));
	}

	static String last(Player p) {
		return p.received.get(p.received.size() - 1);
	}

	@Test
	void cm() {
		Player admin = server.join("Admin", "chatmanager.cmhelp", "chatmanager.cminfo");
		Player guest = server.join("Guest");
		server.type(admin, "/cm");
		assertEquals("\u00a7cImproper Syntax Expected 1 Argument", admin.received.get(0));
		assertEquals("\u00a7b/cm info", last(admin));
		server.type(admin, "/cm help");
		assertEquals("\u00a7c/clearchat", last(admin));
		server.type(admin, "/cm info");
		assertTrue(got(admin, "Version: \u00a731.0"));
		assertEquals("\u00a7cPluginName: \u00a73ChatManager", last(admin));
		server.type(guest, "/cm info");
		assertEquals(Main.NoPerm, last(guest));
		List<String> console = new ArrayList<>();
		// console::add makes a CommandSender whose messages land in the list, so the list must
		// hold only the console-use text.
		server.type(console::add, "/cm help");
		assertEquals(Collections.singletonList(Main.ConsoleUse), console);
	}

	@Test
	void staffChat() {
		Player staff = server.join("Staff", "chatmanager.staffchat");
		Player mod = server.join("Mod", "chatmanager.staffchat");
		Player guest = server.join("Guest");
		server.type(staff, "/staffchat");
		assertEquals(Main.PluginTag + "\u00a7b You have entered staffchat", last(staff));
		// While toggled, plain chat reaches staff only, capitalised and ended with a full stop,
		// and the guest receives nothing.
		server.type(staff, "hello team");
		String line = "\u00a77\u00a7l[\u00a7cStaffChat\u00a77\u00a7l] Staff: Hello team.";
		assertEquals(line, last(staff));
		assertEquals(line, last(mod));
		assertTrue(guest.received.isEmpty());
		server.type(staff, "/staffchat");
		assertEquals(Main.PluginTag + "\u00a7b You have left staffchat", last(staff));
		server.type(guest, "/staffchat");
		assertEquals(Main.NoPerm, last(guest));
	}

	@Test
	void muteChat() {
		Player admin = server.join("Admin", "chatmanager.mutechat", "chatmanager.bypassmute");
		Player guest = server.join("Guest");
		server.type(guest, "/mutechat");
		assertEquals(Main.NoPerm, last(guest));
		server.type(admin, "/mutechat");
		assertEquals("\u00a77Chat has been Locked by \u00a7cAdmin", last(guest));
		server.type(guest, "hello there");
		assertEquals("\u00a7cChat is currently Locked.", last(guest));
		// The guest's cancelled line reaches no one, while the admin's bypassmute lets its own
		// line through below.
		assertFalse(got(admin, "<Guest>"));
		server.type(admin, "still here");
		assertEquals("<Admin> Still here.", last(guest));
		server.type(admin, "/mutechat");
		assertEquals("\u00a77Chat has been Unlocked by \u00a7cAdmin", last(guest));
		server.type(server.join("Other"), "free again");
		assertEquals("<Other> Free again.", last(admin));
	}

	@Test
	void clearChat() {
		Player admin = server.join("Admin", "chatmanager.clearchat");
		Player guest = server.join("Guest");
		server.type(admin, "/clearchat");
		for (Player p : server.players) {
			// 101 is 100 blank lines plus the broadcast, and index 99 is the last blank line.
			assertEquals(101, p.received.size());
			assertEquals("", p.received.get(99));
			assertEquals("\u00a77Chat has been Cleared by \u00a7cAdmin", last(p));
		}
		server.type(guest, "/clearchat");
		assertEquals(Main.NoPerm, last(guest));
	}

	@Test
	void filterBlocksAndNamesTheRule() {
		Player guest = server.join("Guest");
		String[][] cases = {
			{"visit mysite.com", " Please do not advertise!"},
			{"hi. there", " Please do not advertise!"},
			{"HELLO ALL", " Please do not use full caps!"},
			{"you IDIOT", " The word \u00a76idiot\u00a7b is a blocked word!"},
		};
		for (String[] c : cases) {
			server.type(guest, c[0]);
			// The input line is passed as the assertion message, so a failure names the row that
			// broke.
			assertEquals(Main.PluginTag + "\u00a7b" + c[1], last(guest), c[0]);
		}
		assertFalse(got(guest, "<Guest>"));
	}

	@Test
	void filterFormatsAndBlocksRepeats() {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		server.type(alice, "good game.");
		assertEquals("<Alice> Good game.", last(bob));
		// The same text from another player is not a repeat.
		server.type(bob, "good game");
		assertEquals("<Bob> Good game.", last(alice));
		// Removing Alice's ChatCD entry skips her delay, so the repeat rule, not the cooldown,
		// answers her next line.
		WordBlocker.ChatCD.remove(alice.getUniqueId());
		server.type(alice, "good game");
		assertEquals(Main.PluginTag + "\u00a7b Please do not repeat messages!", last(alice));
		assertEquals("<Bob> Good game.", last(bob));
	}

	@Test
	void chatDelayRunsOutThroughTheCountdown() throws InterruptedException {
		Player guest = server.join("Guest");
		server.type(guest, "first");
		server.type(guest, "second");
		assertTrue(last(guest).startsWith(Main.PluginTag + "\u00a7b You may not chat again for \u00a76"));
		// Setting the countdown to 1 lets the entry run out soon, and the loop waits at most 50 ×
		// 100 ms = 5 s for it to go.
		WordBlocker.ChatCD.put(guest.getUniqueId(), 1);
		for (int i = 0; i < 50 && WordBlocker.ChatCD.containsKey(guest.getUniqueId()); i++) {
			Thread.sleep(100);
		}
		server.type(guest, "third");
		assertEquals("<Guest> Third.", last(guest));
	}

	@Test
	void bypassPassesEveryRule() {
		Player admin = server.join("Admin", "chatmanager.bypass");
		server.type(admin, "VISIT MYSITE.COM IDIOT");
		server.type(admin, "VISIT MYSITE.COM IDIOT");
		// Exactly two messages means both lines were delivered unchanged, with no warning, caps
		// fix, repeat or delay block.
		assertEquals(2, admin.received.size());
		assertEquals("<Admin> VISIT MYSITE.COM IDIOT", last(admin));
	}
}
