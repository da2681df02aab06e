/*
 * A ChainButton with only a press action, on layer 0, that spawns sparkle particles around itself
 * each time it is drawn, before the base button sprite goes down.
 */
package v01.MD.battle.button;

import v01.MD.input.ClickAction;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.ad.sparkle.SparkleEmitter;

public class AnimatedButton extends ChainButton {
	private SparkleEmitter animator = new SparkleEmitter();
	
//コンストラクタ
public AnimatedButton(SpriteLayer renderer, ClickAction leftLink, Vector2 position, int imageId) {
	super(renderer, leftLink, null, 0, position, null, imageId);

	//アニメファクトリ初期化
	this.animator.setTarget(this);

	// Sparkles go on the layer above the button, so they are drawn over it.
	animator.start(this.renderer, (this.layer + 1), new Vector2(),
				   2,
				   30.0f,
				   30.0f,
				   60,
				   60,
				   125.0f,
				   15.0f,
				   -5.0f,
				   105.0f);
}

@Override
public void draw() {
	animator.resetInterval();
	animator.spawn();

	super.draw();
}
// end of draw()
}
