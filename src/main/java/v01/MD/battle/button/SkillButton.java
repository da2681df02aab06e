/*
 * A ChainButton set up with a new SkillCommandAction and the skill button image, with the overlay
 * drawable installed afterwards as its gray image.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

public class SkillButton extends ChainButton {

	public SkillButton(SpriteLayer r) {
		super(
				r, 
				new SkillCommandAction(), 
				null, 
				1, 
				new Vector2(0,0),
				null, R.drawable.battle_button_skill);
		setGrayImageId(R.drawable.battle_button_overlay);
	}
}
