package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for Nokia UI's FullCanvas, which no registry serves: a Canvas that takes the whole
 * screen, with no title or command bar, and the key codes of the phone's two soft buttons.
 */
public abstract class FullCanvas extends Canvas {

	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
