/*
 * Walks the menu canvas through its screens with key presses and paints: splash and intro,
 * wrap-round in the main and pause menus, the instructions and about pages, the sound toggle,
 * label centring and the exit entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest extends Phone {

	/**
	 * Selects an entry of the main menu, state 2, and presses Fire on it.
	 */
	private void choose(int index) {
		menu.state = 2;
		menu.selectedIndex = index;
		menu.keyPressed(key(Canvas.FIRE));
	}

	@Test
	public void splashThenIntroThenMainMenu() {
		menu.state = 0;
		menu.progress = 0;
		// From progress 0 the splash needs 20 paints to reach state 1; 19 leave it at state 0.
		for (int i = 0; i < 19; i++)
			menu.paint(screen());
		assertEquals(0, menu.state);
		menu.paint(screen());
		assertEquals(1, menu.state);
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(2, menu.state);

		menu.state = 1;
		menu.keyPressed(-6);
		assertEquals(2, menu.state);
	}

	@Test
	public void mainMenuWrapsRound() {
		menu.state = 2;
		menu.selectedIndex = 0;
		menu.keyPressed(key(Canvas.UP));
		// UP from the first entry wraps to the last one: index 6 in the seven-entry main menu and
		// index 3 in the pause menu.
		assertEquals(6, menu.selectedIndex);
		menu.keyPressed(key(Canvas.DOWN));
		assertEquals(0, menu.selectedIndex);
		menu.keyPressed(key(Canvas.DOWN));
		assertEquals(1, menu.selectedIndex);

		menu.state = 3;
		menu.selectedIndex = 0;
		menu.keyPressed(key(Canvas.UP));
		assertEquals(3, menu.selectedIndex);
	}

	@Test
	public void instructionsAndAboutGoBackWithFire() {
		choose(1);
		assertEquals(11, menu.state);
		menu.paint(screen());
		menu.keyPressed(key(Canvas.FIRE));
		assertEquals(2, menu.state);

		choose(5);
		assertEquals(15, menu.state);
		menu.paint(screen());
		menu.keyPressed(-6);
		assertEquals(2, menu.state);
	}

	@Test
	public void soundEntrySwitchesItsLabel() {
		choose(2);
		menu.paint(screen());
		assertEquals(2, menu.state);
		assertEquals(1, menu.soundOff);
		assertEquals("Sound OFF", menu.mainMenuItems[2]);
		choose(2);
		menu.paint(screen());
		assertEquals(0, menu.soundOff);
		assertEquals("Sound ON", menu.mainMenuItems[2]);
	}

	@Test
	public void menuLabelsAreCentredOnTheirButtons() {
		menu.state = 2;
		Image image = Image.createImage(240, 320);
		menu.paint(image.getGraphics());
		int[] row = new int[240];
		int left = 240, right = -1;
		// the first label, "Start Game", has its top at y = 74
		for (int y = 74; y < 86; y++) {
			image.getRGB(row, 0, 240, 0, y, 240, 1);
			for (int x = 0; x < 240; x++) {
				// Pixels darker than 0x404040 in the label's rows count as text, and the midpoint
				// of the leftmost and rightmost of them must lie within 2 of x 120, the middle of
				// the 240-wide screen.
				if ((row[x] & 0xFFFFFF) < 0x404040) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		assertTrue("no text drawn", right > left + 20);
		assertEquals(120, (left + right) / 2, 2);
	}

	@Test
	public void exitEntryTakesTheExitState() {
		choose(6);
		assertEquals(16, menu.state);
	}
}
