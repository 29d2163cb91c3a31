/*
 * Checks the MIDlet's local top five: the empty table on a new phone, where a new score is placed,
 * the name form's checks, and that a saved entry returns when table and form are rebuilt from the
 * record store. Each test starts from a fixed table of 90, 70, 50, 30 and 10, named A to E.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HighScoreTest extends Phone {

	static HighScoreTable table;
	static String[] namesAtStart;
	static int[] scoresAtStart;

	@BeforeClass
	public static void rememberTheTableAtStart() {
		// Copied before any test replaces the arrays, since these hold what was read from the
		// record store at start.
		namesAtStart = midlet.highScores.playerNames.clone();
		scoresAtStart = midlet.highScores.scores.clone();
	}

	@Before
	public void tableOfFive() {
		table = midlet.highScores;
		table.scores = new int[] {90, 70, 50, 30, 10};
		table.playerNames = new String[] {"A", "B", "C", "D", "E"};
	}

	/** A game ended with this score, and the score question is answered "No, keep it local". */
	private void keepLocally(int score) {
		game.score = score;
		// State 24 is the score question; -7 answers No and opens the name form.
		menu.state = 24;
		menu.paint(screen());
		menu.keyPressed(-7);
	}

	@Test
	public void aNewPhoneHasAnEmptyTableAndTopScoreShowsIt() {
		assertArrayEquals(new String[] {"", "", "", "", ""}, namesAtStart);
		assertArrayEquals(new int[5], scoresAtStart);
		menu.state = 2;
		menu.selectedIndex = 3;
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(13, menu.state);
		menu.paint(screen());
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(2, menu.state);
	}

	@Test
	public void aScoreTakesItsPlaceAmongTheFive() {
		// Each insert pushes out the lowest score: 100 goes first, 60 goes between 70 and 50, and
		// 55 between 60 and 50, while 5 beats none and changes nothing.
		int[][] expected = {
				{100, 90, 70, 50, 30},
				{100, 90, 70, 60, 50},
				{100, 90, 70, 60, 55},
				{100, 90, 70, 60, 55}};
		int[] scores = {100, 60, 55, 5};
		midlet.submitScoreForm.playerName = "N";
		for (int i = 0; i < scores.length; i++) {
			game.score = scores[i];
			midlet.submitScoreForm.insertScore();
			assertArrayEquals(expected[i], table.scores);
		}
		assertArrayEquals(new String[] {"N", "A", "B", "N", "N"}, table.playerNames);
	}

	@Test
	public void theNameFormAsksForAName() throws Exception {
		keepLocally(20);
		Toilet240.SubmitScoreForm form = midlet.submitScoreForm;
		((TextField) form.get(0)).setString("");
		// With an empty name, OK keeps the score question open; Cancel returns to state 2.
		choose(form, "okCommand");
		assertEquals(24, menu.state);
		choose(form, "cancelCommand");
		assertEquals(2, menu.state);

		// 10 only ties the lowest entry, so no name form appears and the menu returns to state 2.
		keepLocally(10);
		assertEquals(2, menu.state);
	}

	@Test
	public void aSavedScoreIsThereOnTheNextStart() throws Exception {
		keepLocally(60);
		Toilet240.SubmitScoreForm form = midlet.submitScoreForm;
		assertEquals(false, form.online);
		((TextField) form.get(0)).setString("Ann");
		((TextField) form.get(1)).setString("ann@mail.example");
		choose(form, "okCommand");
		assertEquals(60, menu.state);
		menu.letterIndex = 1;
		menu.keyPressed(key(Canvas.DOWN));
		menu.paint(screen());
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(2, menu.state);

		// the next start builds the table and the form anew from the record store
		midlet.highScores = new HighScoreTable();
		// 60 takes third place and pushes 10 off the end, and the rebuilt form refills its name
		// and email fields.
		assertArrayEquals(new int[] {90, 70, 60, 50, 30}, midlet.highScores.scores);
		assertArrayEquals(new String[] {"A", "B", "Ann", "C", "D"}, midlet.highScores.playerNames);
		assertEquals("Ann::ann@mail.example::Bangladesh::", midlet.highScores.pendingRecord);
		form = midlet.new SubmitScoreForm();
		assertEquals("Ann", ((TextField) form.get(0)).getString());
		assertEquals("ann@mail.example", ((TextField) form.get(1)).getString());
	}
}
