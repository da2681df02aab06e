/*
 * Contract for a window that can be shown, hidden, touched, updated and rendered.
 */
package v01.MD.window;

import v01.MD.input.TouchPoint;

public interface WindowHandler {
	public void show();
	public boolean onTouch(TouchPoint tp);
	public void update();
	public void render();
	public void hide();
}
