/*
 * Moves the alpha of a shared Color up or down by a fixed step on each update call. Without
 * looping, it fades toward max and may wait holdFrames there, or fades down to min and sets
 * finished. With looping, it bounces between the two, pausing at max for holdFrames when a hold is
 * set and at min for cycleFrames after startCycle.
 */
package app.util;

import app.text.draw.Color;

public final class FadeAnimator {
	public Color target;
	private float step= 0.050000004f;
	public boolean forward= false;
	public boolean backward= false;
	public boolean finished= false;
	public boolean looping= false;
	public float max= 1.0f;
	public float min= 0.0f;
	private boolean holdEnabled= false;
	private boolean holdActive= false;
	private int holdFrames= 0;
	private boolean cycleEnabled= false;
	private boolean paused= false;
	private int cycleFrames= 0;
	private int holdCounter= 0;

	public FadeAnimator(Color c) {
		this.target= c;
		this.forward= true;
	}

	public final void setRange(float minAlpha, float maxAlpha, float speed) {
		this.min= minAlpha;
		this.max= maxAlpha;
		// Speed is alpha per 60 updates: speed 3 gives a step of 0.05, so a full fade from 0 to 1
		// takes about 20 updates.
		this.step= 0.016666668f * speed;
	}

	public final void fadeIn() {
		this.forward= true;
		this.backward= false;
	}

	public final void restart() {
		this.target.alpha= this.min;
		this.forward= true;
		this.backward= false;
	}

	public final void fadeOut() {
		this.forward= false;
		this.backward= true;
	}

	private void stop() {
		this.forward= false;
		this.backward= false;
	}

	public final void setHoldFrames(int frames) {
		this.holdFrames= frames;
		this.holdEnabled= true;
		this.holdCounter= 0;
	}

	public final void startCycle() {
		this.cycleFrames= 30;
		this.cycleEnabled= true;
		this.holdCounter= 0;
	}

	public final void setStep(float speed) {
		this.step= 0.016666668f * speed;
	}

	public final void update() {
		if (!this.looping) {
			// The hold only begins once a forward fade has reached max. While it runs, each update
			// just counts: with holdFrames 2, the next two calls return and the third call clears
			// the hold.
			if (this.holdEnabled && this.holdActive) {
				this.holdCounter++;
				if (this.holdCounter <= this.holdFrames) {
					return;
				}
				this.holdActive= false;
				this.holdCounter= 0;
			}
			if (this.forward) {
				// Alpha can overshoot max by up to one step; the following call then clamps it.
				if (this.target.alpha < this.max) {
					this.target.alpha += this.step;
				} else {
					this.target.alpha= this.max;
					this.holdActive= true;
					stop();
				}
			}
			if (this.backward) {
				if (this.target.alpha > this.min) {
					this.target.alpha -= this.step;
				} else {
					this.target.alpha= this.min;
					stop();
					this.finished= true;
				}
			}
		} else {
			if (this.forward) {
				// Looping uses <= here, so an alpha exactly at max still takes one more step
				// before it is clamped.
				if (this.target.alpha <= this.max) {
					this.target.alpha += this.step;
				} else {
					this.target.alpha= this.max;
					if (!this.holdEnabled) {
						fadeOut();
					}
					boolean holdExpired= false;
					if (this.holdEnabled) {
						this.holdCounter++;
						if (this.holdFrames < this.holdCounter) {
							holdExpired= true;
						}
					}
					if (holdExpired) {
						this.holdCounter= 0;
						fadeOut();
					}
				}
			}
			if (this.backward) {
				if (this.target.alpha > this.min) {
					this.target.alpha -= this.step;
				} else {
					this.target.alpha= this.min;
					if (!this.cycleEnabled) {
						fadeIn();
					}
					boolean cycleExpired= false;
					if (this.cycleEnabled) {
						this.holdCounter++;
						if (this.cycleFrames >= this.holdCounter) {
							cycleExpired= false;
						} else {
							cycleExpired= true;
						}
					}
					if (cycleExpired) {
						this.holdCounter= 0;
						fadeIn();
					}
				}
			}
		}
	}
}
