/*
 * Plays short games on the headless phone by setting the game canvas's fields and calling
 * updateGame or the shared tick helper. It then checks scoring, steering, bowl edges, carries,
 * losing, winning and both soft buttons. The @Before step enters level 0 afresh, so each test
 * starts from a new game with the tick task's action at 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class GameTest extends Phone {

	/** Start Game: the story page, the level select, then a fresh game. */
	private void startGame(int level) {
		menu.state = 2;
		menu.selectedIndex = 0;
		// Cleared so that the first main entry starts a game instead of resuming one.
		game.continueRequested = false;
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(20, menu.state);
		menu.levelIndex = 0;
		for (int i = 0; i < level; i++)
			menu.keyPressed(key(Canvas.RIGHT));
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		assertEquals(1, midlet.tickTask.action);
	}

	/** Lands one drop at (x, y) on the next tick; the other drops wait. */
	private void land(int x, int y) {
		// All other drops are aged -1000 so that only drop 0, at age 19 and with no velocity,
		// lands on this update.
		for (int i = 0; i < 20; i++)
			game.sprayAges[i] = -1000;
		game.sprayAges[0] = 19;
		game.sprayXs[0] = game.targetXs[0] = x;
		game.sprayYs[0] = y;
		game.sprayDxs[0] = game.sprayDys[0] = 0;
		game.updateGame();
	}

	@Before
	public void freshGame() {
		startGame(0);
	}

	@Test
	public void aStageRunsByItselfAndScores() {
		game.keyPressed(key(Canvas.FIRE));
		assertTrue(game.started);
		// 351 ticks play out the first stage; the 352nd moves to stage 1, stops play and resets
		// missesLeft to 100.
		tick(351);
		game.paint(screen());
		assertEquals(0, game.stage);
		assertTrue("drops landed in the bowl", game.score > 0);
		// The digit counters hold score/10, so a score of 230 leaves hundreds 0, tens 2 and ones
		// 3.
		assertEquals(game.score / 10, game.tensDigit * 10 + game.onesDigit + game.hundredsDigit * 100);
		tick(1);
		assertEquals(1, game.stage);
		assertFalse(game.started);
		assertEquals(100, game.missesLeft);
	}

	@Test
	public void arrowsSteerAgainstTheDrift() {
		game.keyPressed(key(Canvas.FIRE));
		// In phase 0 the crosshair drifts 2 pixels left per update, and holding RIGHT cancels
		// exactly that drift.
		game.phase = 0;
		game.updateGame();
		int x = game.crosshairX;
		game.updateGame();
		assertEquals(x - 2, game.crosshairX);
		game.keyPressed(key(Canvas.RIGHT));
		game.updateGame();
		assertEquals(x, game.crosshairX);
		game.keyReleased(key(Canvas.RIGHT));
		game.updateGame();
		assertEquals(x - 2, game.crosshairX);
	}

	@Test
	public void eachLevelHasItsOwnBowl() {
		// Each level's bowl is given as x1, y1, x2, y2: a drop on either corner scores 10, while
		// one pixel outside misses and costs one of missesLeft.
		int[][] corners = {{52, 106, 192, 272}, {70, 60, 170, 256}, {66, 84, 170, 238}};
		for (int level = 0; level < 3; level++) {
			startGame(level);
			game.started = true;
			int[] c = corners[level];
			land(c[0], c[1]);
			land(c[2], c[3]);
			assertEquals(20, game.score);
			land(c[0] - 1, c[1]);
			land(c[2], c[3] + 1);
			assertEquals(20, game.score);
			assertEquals(98, game.missesLeft);
		}
	}

	@Test
	public void digitCountersCarry() {
		game.started = true;
		game.onesDigit = game.tensDigit = game.hundredsDigit = 9;
		// (120, 150) lies inside level 0's bowl, so this one hit carries 999 into thousands.
		land(120, 150);
		assertEquals(1, game.thousandsDigit);
		assertEquals(0, game.hundredsDigit + game.tensDigit + game.onesDigit);
	}

	@Test
	public void theLastMissLosesAndFireAsksAboutTheScore() {
		game.started = true;
		game.missesLeft = 1;
		// (0, 0) misses the bowl, so the last miss loses; Fire then opens state 24, the score
		// question, and idles the tick task.
		land(0, 0);
		assertTrue(game.lost);
		game.paint(screen());
		game.keyPressed(key(Canvas.FIRE));
		assertEquals(24, menu.state);
		assertEquals(0, midlet.tickTask.action);
		assertEquals("Start Game", menu.mainMenuItems[0]);
	}

	@Test
	public void theFourthStageEndWins() {
		game.started = true;
		game.stage = 3;
		game.fillLevel = 43;
		game.frameCounter = 7;
		game.updateGame();
		assertTrue(game.won);
		int counter = game.frameCounter;
		game.updateGame();
		assertEquals(counter, game.frameCounter);
	}

	@Test
	public void rightSoftButtonTogglesPause() {
		game.started = true;
		// -7 is the right soft button and -6 the left one.
		game.keyPressed(-7);
		assertTrue(game.paused);
		game.paint(screen());
		int counter = game.frameCounter;
		game.updateGame();
		assertEquals(counter, game.frameCounter);
		game.keyPressed(-7);
		game.updateGame();
		assertEquals(counter + 1, game.frameCounter);
	}

	@Test
	public void pauseMenuContinuesOrLeavesTheGame() {
		game.started = true;
		game.score = 70;
		game.keyPressed(-6);
		assertEquals(3, menu.state);

		// Continue Game
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		menu.paint(screen());
		assertEquals(1, midlet.tickTask.action);
		assertFalse(game.continueRequested);

		// Main menu, then its first entry resumes
		game.keyPressed(-6);
		menu.keyPressed(key(Canvas.DOWN));
		menu.keyPressed(key(Canvas.DOWN));
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		assertEquals(2, menu.state);
		assertEquals("Continue Game", menu.mainMenuItems[0]);
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		assertEquals(1, midlet.tickTask.action);
		assertEquals(70, game.score);

		// New Game
		game.keyPressed(-6);
		menu.keyPressed(key(Canvas.DOWN));
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		assertEquals(10, menu.state);
		assertFalse(game.continueRequested);
		menu.keyPressed(key(Canvas.FIRE));
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		assertEquals(0, game.score);
	}
}
