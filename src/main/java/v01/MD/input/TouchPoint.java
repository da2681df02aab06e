/*
 * Per-touch state filled in by TouchInput: current, previous and start positions in design units,
 * the down flags, and the frames of the last press, last update and release.
 */
package v01.MD.input;

import app.core.GlobalState;

public final class TouchPoint
{
	public float x, y;
	public float prevX, prevY;
	public int downFrame;
	public int lastFrame;
	public int upFrame;
	public float startX, startY;
	public boolean down = false;
	public boolean wasDown = false;
	public boolean consumed = false;
	
	public final boolean isJustPressed()
	{
		return (this.down && !this.wasDown);
	}

	public final boolean wasPressedThisFrame()
	{
		return (this.down && this.downFrame == GlobalState.frameCount);
	}
}
