/*
 * Builds a 480 by 270 window holding a title label, three slot labels and one half-scale soul orb
 * that shows an aura and an empty-slot plus marker; closing the window blanks every label.
 */
package soul;

import java.util.ArrayList;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class SoulPanel extends BaseWindow {

	private BitmapLabel titleLabel;
	private ArrayList<BitmapLabel> slotList = new ArrayList<BitmapLabel>();
	private SoulOrb soulOrb;

	public SoulPanel(final SpriteLayer sp, final int id) {
		super(sp, 4, 1, 480, 270, 1.0f, false);
		this.soulOrb = new SoulOrb(sp, R.drawable.soul_stone_256, true, true);
		this.soulOrb.position.set(20.0f, 180.0f);
		this.soulOrb.setScale(0.5f, 0.5f);
		// Registered as an input handler so the window passes touches to the orb.
		this.attachInputHandler(this.soulOrb);
		this.titleLabel = new BitmapLabel(sp, "", 35, true, true, 4, new Vector2(110.0f, 207.0f));
		this.titleLabel.italic = true;
		this.attachEffect(this.titleLabel);
		for (int i = 1; i <= 3; ++i) {
			// Labels step down below the orb: y is 130, 80 and 30 for i from 1 to 3.
			final BitmapLabel label = new BitmapLabel(sp, "", 30, true, false, 4, new Vector2(20.0f, 180 - i * 50));
			this.attachEffect(label);
			if (i == 3) {
				label.outlineColor.copyFrom(Enhancement.highlightColor);
			}
			this.slotList.add(label);
		}
	}

	@Override
	public final void onClosed() {
		this.titleLabel.setTextAndRefresh("");
		for (final BitmapLabel label : this.slotList) {
			label.setTextAndRefresh("");
		}
	}
}
