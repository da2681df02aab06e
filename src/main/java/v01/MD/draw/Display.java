package v01.MD.draw;

/** Screen state shared by widgets: set when a widget changed and the screen should be drawn again. */
public final class Display {
	public static boolean needsRedraw;
}
