/*
 * Counts ticks once started. Until the count passes limit, each tick updates the Tween listener,
 * and the tick that equals expectedCount also plays a sound.
 */
package app.util;

import app.text.draw.Color;
import v01.MD.game.anim.Tween;
import v01.MD.game.sound.SoundManager;

public final class CountdownTrigger {
	public int count;
	public int limit;
	public Tween listener;
	public boolean done;
	public boolean started;
	public Vector2 origin;
	public Color tint;
	private int soundId;
	private int expectedCount;
	private boolean soundEnabled;

	public final void tick() {
		if (this.started) {
			if (!this.done) {
				this.count++;
				// With limit 3, ticks 1 to 3 update the listener, and the fourth tick marks done
				// without updating it.
				if (this.limit < this.count) {
					this.done= true;
					return;
				}
				if (this.soundEnabled && this.count == this.expectedCount) {
					SoundManager.playSound(this.soundId);
				}
				this.listener.update();
			}
		}
	}
}
