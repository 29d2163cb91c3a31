import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws every screen's text with the phone's own fonts. The two glyph sets are two fonts: the
 * normal one plain, the highlight one bold. Callers pass TOP|LEFT, but place x at the middle of
 * the string, so the text is centred on x with y at its top, whatever the anchor.
 */
public class TextRenderer {

	static Font normalGlyphs;
	static Font highlightGlyphs;

	static void init() {
		normalGlyphs = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		highlightGlyphs = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	static void drawText(Graphics g, String text, int x, int y, int anchor) {
		drawTextWithGlyphs(g, text, x, y, anchor, 0x000000, normalGlyphs);
	}

	static void drawTextWithGlyphs(Graphics g, String text, int x, int y, int anchor, int color, Font glyphs) {
		g.setFont(glyphs);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
	}
}
