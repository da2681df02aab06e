/*
 * Collects Android motion events and turns them into the state of the first touch point once per
 * frame. enqueue and processEvents share one lock, so events queued from another thread are
 * drained safely by the frame loop. A release, cancel or hover event marks point 0 up and records
 * the frame. Any other event marks it down, keeps the old position as prev, and stores the new
 * position with y flipped to count from the bottom and both axes scaled to design units. A point
 * with no event this frame gets prev equal to its current position, so its movement reads as zero.
 */
package v01.MD.input;

import android.view.MotionEvent;

import app.core.GlobalState;
import app.text.draw.MapCamera;
import v01.MD.util.DebugLog;
import java.util.LinkedList;
import java.util.Queue;

public final class TouchInput
{
	public static TouchPoint[] points;
	public static float[] history;
	private static Queue<MotionEvent> pendingEvents;
	
	public static void init()
	{
		// Five points are allocated, but events update only points[0].
		points = new TouchPoint[5];
		for(int i = 0; i < points.length; i++)
		{
			points[i] = new TouchPoint();
		}
		
		pendingEvents = new LinkedList<MotionEvent>();

		history = new float[3];
		for(int i = 0; i < history.length; i++)
		{
			history[i] = 0;
		}		
	}

	public static synchronized void enqueue(MotionEvent ev)
	{
		pendingEvents.offer(ev);
	}
	public static synchronized void processEvents()
	{
		for (MotionEvent ev = pendingEvents.peek(); ev != null; ev = pendingEvents
				.peek()) {
			ev = pendingEvents.poll();
			int pointCount = ev.getPointerCount();
			for (int i = 0; i < pointCount; i++) {
				int action = ev.getAction();
				switch (action) {
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_HOVER_ENTER:
				case MotionEvent.ACTION_HOVER_MOVE:
				{
					TouchPoint tp = points[0];
					tp.down = false;
					tp.wasDown = false;
					tp.upFrame = GlobalState.frameCount;
					tp.consumed = false;
					// Ending a touch clears the camera's drag suppression.
					MapCamera.suppressDrag = false;
				}
					break;
				default:
					try {
						TouchPoint tp = points[0 ];

						float x = ev.getX(i);
						float y = ev.getY(i);

						tp.wasDown = tp.down;
						if (!tp.down)
						{
							tp.down = true;
							tp.downFrame = GlobalState.frameCount;
						}
						else
						{
							tp.wasDown = true;
							tp.prevX = tp.x;
							tp.prevY = tp.y;
						}
						tp.x = x;
						// Example: with rawHeight 1920 and scaleY 2, a raw y of 1920 becomes 0 and
						// a raw y of 0 becomes 960.
						tp.y = GlobalState.rawHeight - y;
						tp.x /= GlobalState.scaleX;
						tp.y /= GlobalState.scaleY;
						tp.lastFrame = GlobalState.frameCount;

						if(!tp.wasDown)
						{
							// The start position is taken from the first down event and kept for
							// the whole touch.
							tp.startX = tp.x;
							tp.startY = tp.y;
						}
					}
					catch (Exception e)
					{
						DebugLog.log(e.getMessage());
					}

					break;
				}
			}
		}
		
		for(int i = 0; i < points.length; i++)
		{
			// This zero delta is what lets drag code such as DragBar see a finger that is not
			// moving.
			if (points[i].lastFrame != GlobalState.frameCount) {
				points[i].prevX = points[i].x;
				points[i].prevY = points[i].y;
			}
		}
	}

	public static boolean isJustPressed()
	{
		return (points[0].down && !points[0].wasDown);
	}

	/** True in the update step whose events released the first point. */
	public static boolean isReleased()
	{
		return (!points[0].down && points[0].upFrame == GlobalState.frameCount);
	}
}
