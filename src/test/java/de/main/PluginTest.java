/*
 * Drives the plugin end to end: run starts StubServer on the built classes, feeds it console lines
 * through a swapped System.in and returns all it printed, and each test searches that text for the
 * plugin's German replies. Several runs in one test share one plugins folder, so the bans.yml
 * written by one run is loaded by the next.
 */
package de.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.StubServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {

	/**
	 * JUnit makes a fresh empty folder for each test, so no ban carries over from one test to
	 * another.
	 */
	@TempDir
	File plugins;

	/**
	 * Starts the stand-in server with the built plugin, types the lines into its console and returns
	 * what it printed.
	 */
	String run(String... lines) throws Exception {
		// Kept so that finally can restore them even if the server throws, and later tests get the
		// real streams back.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The lines end without stop; at the end of input readLine returns null, which also ends
		// the server loop.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			// target/classes holds the compiled plugin and its plugin.yml, which StubServer finds
			// through its class loader.
			StubServer.main(new String[] {"target/classes", plugins.getPath()});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void banWithNumberedOrOwnReason() throws Exception {
		String out = run("ban Steve 1", "ban Alex spam bot", "check Alex", "ban Steve 2", "ban Bob");
		assertTrue(out.contains("Der Spieler Steve wurde PERMANENT gebannt."));
		assertTrue(out.contains("Grund: spam bot"));
		assertTrue(out.contains("Dieser Spieler ist bereits gebannt."));
		assertTrue(out.contains("Syntax: /ban <Spieler>"));
	}

	@Test
	void tempbanTakesAnyCaseOfUnit() throws Exception {
		String out = run("tempban Steve 3 MIN 1", "check Steve");
		assertTrue(out.contains("wurde für 3Minute(n) wegen Hacking gebannt."));
		// Right after the ban about 180000 ms remain, and (179990+999)/1000 = 180 gives 3 minutes
		// 0 seconds; if a second passes before the check, 179 gives 2 minutes 59, so both are
		// accepted. (?s) lets .* cross line breaks.
		assertTrue(out.matches("(?s).*Zeit: 0 Tag\\(e\\) 0 Stunde\\(n\\) (3 Minute\\(n\\) 0|2 Minute\\(n\\) 59) Sekunde\\(n\\).*"));
	}

	@Test
	void tempbanRefusesBadInput() throws Exception {
		// Every line here is rejected, so the closing check must still report Steve as not banned.
		String out = run("tempban Steve x min 1", "tempban Steve 500 min 1", "tempban Steve -1 sec 1", "tempban Steve 0 min 1", "tempban Steve 3 year 1", "tempban Steve 3 min", "check Steve");
		assertTrue(out.contains("<Zahlenwert> muss eine Zahl sein."));
		assertTrue(out.contains("<Zahlenwert> muss unter 500 liegen."));
		assertTrue(out.contains("<Zahlenwert> muss über 0 liegen."));
		assertTrue(out.contains("Diese <Einheit> existiert nicht."));
		assertTrue(out.contains("Syntax: /tempban <Spieler>"));
		assertTrue(out.contains("Gebannt: Nein"));
	}

	@Test
	void checkListsBansAndShowsOne() throws Exception {
		String out = run("check list", "ban Steve 1", "check list", "check Steve");
		assertTrue(out.contains("Zurzeit sind keine Spieler gebannt."));
		assertTrue(out.contains("Steve ( Grund: Hacking)"));
		assertTrue(out.contains("Gebannt: Ja"));
		assertTrue(out.contains("Verbleibende Zeit: PERMANENT"));
	}

	@Test
	void unbanLiftsBanOnce() throws Exception {
		String out = run("ban Steve 1", "unban Steve", "check Steve", "unban Steve");
		assertTrue(out.contains("Der Spieler Steve wurde entbannt."));
		assertTrue(out.contains("Gebannt: Nein"));
		assertTrue(out.contains("Dieser Spieler ist nicht gebannt."));
	}

	@Test
	void banmanagerShowsVersionFromPluginYml() throws Exception {
		String out = run("banmanager");
		assertTrue(out.contains("Version: 1.0"));
		assertTrue(out.contains("[HIER GRATIS DOWNLOADEN]"));
	}

	@Test
	void kickOnlyReachesOnlinePlayers() throws Exception {
		String out = run("join Steve", "kick Steve 2", "kick Alex 1");
		assertTrue(out.contains("[Steve kicked] Du wurdest soeben vom Server gekickt!\n\nGrund: Beleidigung"));
		assertTrue(out.contains("Der Spieler Steve wurde wegen Beleidigung gekickt."));
		assertTrue(out.contains("Dieser Spieler ist nicht online."));
	}

	@Test
	void playerWithoutPermissionIsRefused() throws Exception {
		// Stub players hold no permission, so Steve's ban is refused and Alex stays unbanned.
		String out = run("join Steve", "as Steve ban Alex 1", "check Alex");
		assertTrue(out.contains("[Steve] Dazu hast du keine Rechte."));
		assertFalse(out.contains("Gebannt: Ja"));
	}

	@Test
	void bansSurviveRestart() throws Exception {
		run("ban Steve 1");
		// A second run restarts the server, which reads bans.yml back from the same folder.
		assertTrue(run("check list").contains("Steve ( Grund: Hacking)"));
	}

	@Test
	void bannedPlayerIsKickedOnJoin() throws Exception {
		// Alex joining and then being kicked shows that only the banned player is turned away.
		String out = run("ban Steve 1", "join Steve", "join Alex", "kick Alex 1");
		assertTrue(out.contains("[Steve kicked] Du wurdest vom Server gebannt!\n\nGrund: Hacking\n\nVerbleibende Zeit: PERMANENT"));
		assertTrue(out.contains("Der Spieler Alex wurde wegen Hacking gekickt."));
	}

	@Test
	void onlinePlayerIsKickedByTempban() throws Exception {
		// The tempban kicks the online Alex at once, so the later kick finds him offline.
		String out = run("join Alex", "tempban Alex 2 min Werbung", "kick Alex 1");
		assertTrue(out.contains("[Alex kicked] Du wurdest vom Server gebannt!\n\nGrund: Werbung \n\nVerbleibende Zeit: 0 Tag(e) 0 Stunde(n) 2 Minute(n)"));
		assertTrue(out.contains("Dieser Spieler ist nicht online."));
	}

	@Test
	void endedTempbanLetsPlayerJoin() throws Exception {
		run("tempban Steve 1 sec 1");
		// Waits past the one-second ban, so by the next join its end lies in the past and Steve
		// can stay.
		Thread.sleep(1100);
		String out = run("join Steve", "kick Steve 1");
		assertFalse(out.contains("gebannt!"));
		assertTrue(out.contains("Der Spieler Steve wurde wegen Hacking gekickt."));
	}
}
