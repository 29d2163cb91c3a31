/*
 * Fire on the pause menu's fourth entry reaches state 16, the same exit state as the main menu's
 * Exit, and the next paint removes the MIDlet's context.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Phone {

	@Test
	public void exitFromThePauseMenuEndsTheMidlet() {
		menu.state = 3;
		menu.selectedIndex = 3;
		menu.keyPressed(key(Canvas.FIRE));
		menu.paint(screen());
		// the main menu's Exit entry is state 16 too
		assertEquals(16, menu.state);
		menu.paint(screen());
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
