import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator, one a test class, with its timer stopped so that a test ticks it. */
public abstract class Phone {

	static Toilet240 midlet;
	static Toilet240.MenuCanvas menu;
	static Toilet240.GameCanvas game;

	@BeforeClass
	public static void start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Toilet240"});
		midlet = (Toilet240) MIDletBridge.getCurrentMIDlet();
		midlet.timer.cancel();
		menu = midlet.menuCanvas;
		game = midlet.gameCanvas;
	}

	/** A new blank screen to paint into. */
	static Graphics screen() {
		return Image.createImage(240, 320).getGraphics();
	}

	/** The key code of a game action (Canvas.FIRE, Canvas.UP, ...). */
	static int key(int gameAction) {
		return menu.getKeyCode(gameAction);
	}

	static void tick(int times) {
		for (int i = 0; i < times; i++)
			midlet.tickTask.run();
	}

	/** Waits until the display has taken each screen set so far, as Display.setCurrent takes effect later. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		midlet.display.callSerially(done::countDown);
		done.await(3, TimeUnit.SECONDS);
	}

	/** Chooses one of a form's own commands, as its soft button does. */
	static void choose(Displayable form, String commandField) throws Exception {
		Field field = form.getClass().getDeclaredField(commandField);
		field.setAccessible(true);
		((CommandListener) form).commandAction((Command) field.get(form), form);
	}
}
