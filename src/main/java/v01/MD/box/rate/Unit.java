/*
 * Tracks one animated item's place in a RateTable (stepIndex, progress, stepDone) and draws it.
 * update() advances the view, the RateTable and the effect only while the item is not paused.
 * draw() takes the first SpawnPoint of the current step for position and angle, adds offset and
 * the animator's position, and queues a transformed sprite.
 */
package v01.MD.box.rate;

import v01.MD.actor.SpawnPoint;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.Renderable;
import app.util.Vector2;

public final class Unit {
    public RateTable  step;
    public int        stepIndex;
    public float      progress;     // progress within the current step
    public boolean    paused;
    public boolean    stepDone;
	private ChainButton view;
	private SpriteLayer sprite;
	public GachaPresentAnimator effect;
	private float scale;
	protected Renderable animator;
	private int spriteFrame;
	private int spriteLayer;
	private FloatRect texture;
	public Vector2 offset;

	
	public final void setOffsetY(float y) {
		offset.y = y;
		view.position.set(offset.x, offset.y);
		effect.setOrigin(y);
	}

	public final void update() {
		if(!paused){
			view.update();
			step.advance(this);
			effect.advance();
		}
	}
	
	public final boolean isHit(TouchPoint tp){
		if(!paused){
			return view.handleTouch(tp);
		}
		return false;
	}
	
	public final void draw() {
		Vector2 pos = GlobalState.unlockManager.obtain();
		// Requires stepIndex to be inside the table. A non-looping table past its last step
		// returns null from currentStep, so draw() cannot run at that point.
		SpawnPoint sp = step.currentStep(this).entries.get(0);
		// Converts degrees to radians, so 90 becomes about 1.571.
		float angle = sp.angle/180f*3.1415927f;
		pos.set(sp.x, sp.y);
		Vector2 padding = Vector2.ZERO;
		if(animator != null){
			padding = animator.getPosition2();
		}
		sprite.addSpriteTransformed(spriteLayer, texture, spriteFrame, offset.x + pos.x + padding.x, offset.y + pos.y + padding.y, Color.WHITE, scale, scale, angle, 0, 0);
		GlobalState.unlockManager.release(pos);
	}
	
	public final void setAnimator(Renderable animator){
		view.setParent(animator);
		this.animator = animator;
	}


}
