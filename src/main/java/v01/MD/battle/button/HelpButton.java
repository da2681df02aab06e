/*
 * A button that draws one scaled image and opens a help message when pressed. A press is ignored
 * while the button is hidden, disabled or has no help message. Otherwise showMessage decides
 * between replacing the open message's text with the help type's text and showing the message 60
 * units to the right of the button. draw and render both multiply the tint by the parent's color,
 * but only render adds the parent's position. setImage swaps the image and its source region.
 */
package v01.MD.battle.button;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.HelpMessage;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public class HelpButton extends UiWidget {

	public boolean disabled = false;

	protected Color tint = new Color();
	public HelpMessage helpIcon;
	public float zoom;
	public UiMessage helpType;
	public boolean showMessage;

	public HelpButton(SpriteLayer r, int layer, int imageId, HelpMessage helpIcon, float zoom, UiMessage helpType) {
		super(r, imageId, 0);
		// Parked far outside any normal screen area as the default off-screen position.
		offScreen = new Vector2(-5000, -5000);
		this.layer = layer;
		this.imageId = imageId;
		this.helpIcon = helpIcon;
		this.zoom = zoom;
		this.helpType = helpType;
		showMessage = false;
	}

	@Override
	public void draw() {
		if (visible) {
			tint.copyFrom(color);

			if (parent != null) {
				tint.multiply(parent.getDrawable());
			}

			renderer.addSpriteScaled(imageId, image, layer, position.x, position.y, tint, zoom);
		}
	}

	public void render() {
		if (visible) {
			Vector2 offset = Vector2.ZERO;
			tint.copyFrom(color);

			if (parent != null) {
				offset = parent.getPosition2();
				tint.multiply(parent.getDrawable());
			}

			// The parent offset is added here, so the sprite follows a moving parent, unlike draw.
			renderer.addSpriteScaled(imageId, image, layer, position.x + offset.x, position.y + offset.y,
					tint, zoom);
		}
	}

	@Override
	public final boolean onPress(TouchPoint point) {
		boolean result = false;

		// Only when a help message exists does the press reach the base class, so sound, pressed
		// state and touch tracking are skipped otherwise.
		if (visible && !disabled) {
			if (helpIcon == null) {
				DebugLog.log("imageButtonMD", "mHelpMessage null");
			} else {
				if (showMessage) {
					helpIcon.label.setText(Messages.getText(helpType));
				} else {
					Vector2 pos = GlobalState.unlockManager.obtain();
					GlobalState.unlockManager.release(pos);
					// pos is overwritten with the button's position before use, so its pooled
					// contents never matter.
					pos.set(position);
					pos.add(60, 0);
					helpIcon.show(helpType, pos);
				}
				result = super.onPress(point);
			}
		}

		return result;
	}

	public final void setImage(boolean root, int id) {
		imageId = id;
		TextureManager.load(imageId);

		// root takes the region from the cutting table's tile; otherwise the whole texture's
		// region is used.
		if (root) {
			image = TextureCuttingTable.getTileFor(imageId);
		} else {
			image = TextureManager.getTexture(imageId).region;
		}
	}

	public final int getImageId() {
		return imageId;
	}
}
