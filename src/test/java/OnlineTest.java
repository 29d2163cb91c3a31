/*
 * Drives score submission and the global scorecard over HTTP by pointing the JVM's proxy settings
 * at a local port, where a ScoreServer, a closed port or a one-shot answering socket waits.
 * submitOnline and globalScorecard press through the same menu paths each time, and get reads the
 * server's boards directly to check what arrived.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class OnlineTest extends Phone {

	/** Sends the game's requests for www.gamesite.example to this machine's port. */
	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/**
	 * Binding port 0 and closing it again gives a free port, so connections to it fail until a
	 * ScoreServer binds it, as the retry test does.
	 */
	private static int closedPort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	/** A server that answers the next request with this body. */
	private static int answering(String body) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		// Serves one connection only: it reads up to 4096 bytes of the request without parsing
		// them and writes a bare HTTP/1.0 200 answer.
		new Thread(() -> {
			try (Socket client = socket.accept()) {
				client.getInputStream().read(new byte[4096]);
				client.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + body).getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		return socket.getLocalPort();
	}

	private static String get(String page) throws Exception {
		InputStream in = new URL("http://www.gamesite.example/backend/" + page).openStream();
		// The \A delimiter makes next() return the whole body at once.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	private static String text(Form form) {
		String text = "";
		for (int i = 0; i < form.size(); i++)
			text += ((StringItem) form.get(i)).getText();
		return text;
	}

	/** A game ended with 500, "Yes" on the score question, the name form and United Kingdom. */
	private void submitOnline() throws Exception {
		game.score = 500;
		menu.state = 24;
		menu.keyPressed(-6);
		((TextField) midlet.submitScoreForm.get(0)).setString("Ann Lee");
		choose(midlet.submitScoreForm, "okCommand");
		// Letter 20 and item 3 pick United Kingdom in the country choice, and Fire sets the tick
		// task to action 3, the submission.
		menu.letterIndex = 20;
		menu.countryItemIndex = 3;
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(3, midlet.tickTask.action);
		assertTrue(text(midlet.submitResultForm).contains("United Kingdom"));
		choose(midlet.submitResultForm, "okCommand");
		tick(9);
	}

	private String globalScorecard() throws Exception {
		menu.state = 2;
		menu.selectedIndex = 4;
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		menu.keyPressed(-6);
		settle();
		tick(10);
		return text(midlet.globalScoreForm);
	}

	@Test
	public void aScoreSubmittedOnlineReachesTheServer() throws Exception {
		proxy(new ScoreServer(0).port());
		submitOnline();
		assertEquals(2, menu.state);
		assertEquals(0, midlet.tickTask.action);
		// The space in Ann Lee reaches the server as an underscore, and the board answers as
		// name~~score.
		assertEquals("Ann_Lee~~500", get("globalhighscore.asp?game=Toilet&series=N240&top=10"));
	}

	@Test
	public void tryAgainSendsOnceTheServerIsUp() throws Exception {
		int port = closedPort();
		proxy(port);
		submitOnline();
		assertEquals("Connection Failed\n", text(midlet.submitResultForm));
		// A server now binds the port that refused the first attempt, so the retry command gets
		// through.
		new ScoreServer(port);
		choose(midlet.submitResultForm, "retryCommand");
		tick(9);
		assertEquals(2, menu.state);
		assertEquals("Ann_Lee~~500", get("globalhighscore.asp?game=Toilet&series=N240&top=10"));
	}

	@Test
	public void theGlobalScorecardListsTheServersBest() throws Exception {
		proxy(new ScoreServer(0).port());
		assertEquals("Top 10 scores\n", globalScorecard());
		choose(midlet.globalScoreForm, "backCommand");
		assertEquals(2, menu.state);

		get("scoresubmission.asp?game=Toilet&name=Bob&score=300&series=N240");
		get("scoresubmission.asp?game=Toilet&name=Ann&score=500&series=N240");
		get("scoresubmission.asp?game=Other&name=Cy&score=900&series=N240");
		// Boards are kept per game and series, so the other game's 900 is left out, and scores are
		// listed highest first.
		assertEquals("Top 10 scores\n1. Ann - 500\n2. Bob - 300\n", globalScorecard());
		choose(midlet.globalScoreForm, "backCommand");

		menu.state = 14;
		menu.keyPressed(-7);
		assertEquals(2, menu.state);
	}

	@Test
	public void aFailedOrCutShortFetchShowsTheErrorThenTheMenu() throws Exception {
		proxy(closedPort());
		globalScorecard();
		assertEquals(2, menu.state);
		assertEquals(0, midlet.tickTask.action);
		// A refused connection shows an Alert and returns to the menu.
		assertTrue(midlet.display.getCurrent() instanceof Alert);

		// A body ending in a lone ~ is cut short, yet the menu still comes back with the tick task
		// idle.
		proxy(answering("Ann~~500~"));
		globalScorecard();
		assertEquals(2, menu.state);
		assertEquals(0, midlet.tickTask.action);
	}
}
