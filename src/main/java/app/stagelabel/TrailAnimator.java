/*
 * Places dots evenly along the line between two stage positions and animates them in one at a
 * time. buildPath appends the points; start gives each point an upward offset and a starting
 * color; update eases the current dot into place and then pauses before the next; draw renders
 * every point. Temporary vectors and colors come from pools in GlobalState and go back before each
 * method returns. start must follow buildPath, because offsets and colors are sized to the points
 * that exist at that moment.
 */
package app.stagelabel;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class TrailAnimator {
	private boolean moving;
	private ArrayList<Vector2> points;
	private int pauseTicks;
	private int segmentIndex;
	private int stepTimer;
	private ArrayList<Vector2> offsets;
	private ArrayList<Color> colors;

	public TrailAnimator() {
		moving = false;
		TextureManager.load(R.drawable.pochipochi);
        points = new ArrayList<>();
		stepTimer = 0;
        offsets = new ArrayList<>();
        colors = new ArrayList<>();
	}

	/**
	 * One pooled vector and one pooled color are reused for every dot. Offsets and colors are only
	 * read while moving; otherwise each dot is drawn in white at its point.
	 */
	public final void draw() {
		Vector2 pooled;
		Vector2 position = pooled = GlobalState.unlockManager.obtain();
		Color color = (Color) GlobalState.scoreManager.obtain();
		for (int i = 0; i < points.size(); i++) {
			color.copyFrom(Color.WHITE);
			position.set(points.get(i));
			if (moving) {
				position.add(offsets.get(i));
				color.copyFrom(colors.get(i));
			}
			DrawManager.mapLayer1.addSpriteScaled(R.drawable.pochipochi, null, 0, position.x, position.y, color, 0.84000003F);
		}
		GlobalState.scoreManager.release(color);
		GlobalState.unlockManager.release(pooled);
	}

	public final void start() {
		moving = true;
		stepTimer = 18;
		segmentIndex = 0;
		offsets.clear();
		colors.clear();
		for (int i = 0; i < points.size(); i++) {
			offsets.add(new Vector2(0.0F, -45.0F));
			colors.add(new Color(-256));
		}
	}

	/**
	 * Each end starts at a stage's position plus an anchor, moves 0.7 of the stage size along the
	 * line (33.6 for size 48, 22.4 when flagA gives 32), and then shifts back by the shadow
	 * offset. Points are appended and never cleared. Example: count 1 gives step = (end - start) /
	 * 2, so one dot sits at the midpoint.
	 */
	public final void buildPath(StageProgress from, StageProgress to, int count) {
		Vector2 start = GlobalState.unlockManager.obtain();
		Vector2 end = GlobalState.unlockManager.obtain();
		Vector2 step = GlobalState.unlockManager.obtain();
		Vector2 direction = GlobalState.unlockManager.obtain();
		Vector2 backDirection = GlobalState.unlockManager.obtain();
		float fromSize = 48.0F;
		Vector2 fromAnchor = LARGE_SIZE;
		float toSize = 48.0F;
		Vector2 toAnchor = LARGE_SIZE;
		if (from.flagA) {
			fromSize = 32.0F;
			fromAnchor = SMALL_SIZE;
		}
		if (to.flagA) {
			toSize = 32.0F;
			toAnchor = SMALL_SIZE;
		}
		float fromOffset = fromSize * 0.7F;
		float toOffset = toSize * 0.7F;
		direction.set(to.pending).subtract(from.pending);
		direction.divide(direction.length());
		backDirection.set(direction);
		direction.scale(fromOffset);
		backDirection.scale(-toOffset);
		start.set(from.pending);
		start.add(fromAnchor);
		start.add(direction);
		start.subtract(SHADOW_OFFSET);
		end.set(to.pending);
		end.add(toAnchor);
		end.add(backDirection);
		end.subtract(SHADOW_OFFSET);
		step.set(end);
		step.subtract(start);
		step.divide(count + 1.0F);
		for (int i = 0; i < count; i++) {
			Vector2 point = new Vector2();
			point.set(start);
			// Adding the step i + 1 times places point i at start + (i + 1) * step. The dots split
			// the segment into count + 1 equal parts and leave out both ends.
			for (int j = 0; j <= i; j++) {
				point.add(step);
			}
			points.add(point);
		}
		GlobalState.unlockManager.release(backDirection);
		GlobalState.unlockManager.release(direction);
		GlobalState.unlockManager.release(step);
		GlobalState.unlockManager.release(end);
		GlobalState.unlockManager.release(start);
	}

	/**
	 * Each dot gets 18 easing ticks, with the sound on the first tick, then 18 pause ticks before
	 * the next dot starts.
	 */
	public final void update() {
		if (segmentIndex < points.size()) {
			if (stepTimer > 0) {
				if (stepTimer == 18) {
					SoundManager.playSound(R.raw.se_mm_push32);
				}
				Vector2 offset = offsets.get(segmentIndex);
				// Multiplying by (t - 1) / t from t = 18 down to 1 makes the offset shrink
				// linearly: after k ticks y = -45 * (18 - k) / 18, reaching 0 on the last tick.
				// Alpha closes its gap to 1 in the same way.
				offset.y *= (float) (stepTimer - 1) / stepTimer;
				Color color = colors.get(segmentIndex);
                color.alpha += (1.0F - colors.get(segmentIndex).alpha) / stepTimer;
				stepTimer -= 1;
				if (stepTimer == 0) {
					pauseTicks = 18;
				}
			} else if (pauseTicks > 0) {
				pauseTicks -= 1;
			} else {
				segmentIndex += 1;
				stepTimer = 18;
			}
			// Clearing moving after the last dot makes draw fall back to white dots at their plain
			// points.
			if (segmentIndex >= points.size()) {
				moving = false;
			}
		}
	}

	/**
	 * Also true before start is ever called, since moving begins as false.
	 */
	public final boolean isFinished() {
		return (!moving) || (segmentIndex >= points.size());
	}

	/**
	 * Subtracted from both endpoints in buildPath. The two vectors below are the anchors added to
	 * a stage position, the smaller one for flagA stages.
	 */
	private static final Vector2 SHADOW_OFFSET = new Vector2(8.0F, 8.0F);
	private static final Vector2 LARGE_SIZE = new Vector2(35.0F, 42.0F);
	private static final Vector2 SMALL_SIZE = new Vector2(30.8F, 35.0F);
}
