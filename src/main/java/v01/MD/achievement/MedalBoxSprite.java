/*
 * Tile widget that shows one medal in the achievement grid. It draws the medal's latest claimed
 * icon at position2. While the medal has an unclaimed grade, it also draws the level-clear button
 * image 50 units above position. Pressing the tile hands it to the HUD through selectTile.
 */
package v01.MD.achievement;

import v01.MD.R;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.scene.SceneManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.util.Vector2;

public final class MedalBoxSprite extends UiWidget {
	private final int iconLayer;
	private final int textLayer;
	private final int overlayLayer;
	private final Color tint;
	/**
	 * Drawable id of the latest claimed medal icon, or -1 to draw none.
	 */
	private int boxIndex;
	public Vector2 position2;
	public Medal medal;
	
	public MedalBoxSprite(final SpriteLayer renderer, final Medal medal) {
		super(renderer, R.drawable.achievement_box, 0);
		this.iconLayer = 1;
		this.textLayer = 2;
		this.overlayLayer = 3;
		this.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		this.boxIndex = -1;
		this.position2 = new Vector2();
		TextureManager.load(ImageResources.levelClearButtons[GameState.busyCount]);
		this.medal = medal;
		this.layer = 1;
	}
	
	@Override
	public final boolean onPress(final TouchPoint touch) {
		super.onPress(touch);
		SceneManager.getHud().selectTile(this);
		return true;
	}
	
	@Override
	public final void drawFront() {
		if (this.boxIndex != -1) {
			this.renderer.addSpriteTransformed(this.boxIndex, null, this.textLayer, this.position2.x, this.position2.y, this.tint, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
		}
		if (this.medal.finished) {
			this.renderer.addSpriteTransformed(ImageResources.levelClearButtons[GameState.busyCount], null, this.overlayLayer, this.position.x, this.position.y + 50.0f, this.tint, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
		}
		super.drawFront();
	}
	
	/**
	 * Runs the medal's progress check before reading the icon, so a grade cleared during the check
	 * is already shown.
	 */
	public final void reload() {
		this.boxIndex = -1;
		this.medal.updateProgress();
		this.boxIndex = this.medal.getLatestIcon();
	}
	
	/**
	 * Updates only the icon, with no new check; Medal.updateProgress reaches it through
	 * MedalBoxes.refreshBox.
	 */
	public final void refreshIcon() {
		this.boxIndex = this.medal.getLatestIcon();
	}
}
