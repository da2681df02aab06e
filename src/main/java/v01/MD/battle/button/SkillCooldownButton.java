/*
 * A skill button that casts the selected unit's skill when its cooldown is over and shows a
 * countdown while it is not. onPress stores the selected unit in battle, and draw reads that same
 * field each frame. So the countdown follows whichever unit was selected at the last press. While
 * time remains, the gray image and a count label are drawn over the normal image.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.actor.Actor;
import battle.skill.BaseSkillState;
import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.input.BattleScene;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import app.util.Vector2;

public final class SkillCooldownButton extends UiWidget {

	public Actor battle;
	/**
	 * Last number written to the label; it starts at 0, so the first positive count always sets
	 * the text.
	 */
	private int lastSeconds;
	private TextLabel countLabel;
	private Vector2 labelSize;

	public SkillCooldownButton(SpriteLayer r) {
		super(r, R.drawable.battle_button_skill, R.drawable.battle_button_skill_gray);
		layer = 1;
		color.copyFrom(Color.WHITE_80);
		grayColor.copyFrom(Color.WHITE);
		countLabel = new TextLabel(r);
		countLabel.depth = 1;
		countLabel.color.copyFrom(Color.WHITE_80);
		// Offset from the button's position to the centre point of the count label.
		labelSize = new Vector2(48, 48);
	}

	@Override
	public final boolean onPress(TouchPoint point) {
		battle = SceneManager.getGameScene().getSelectedUnit();

		if (battle != null && battle.unit != null) {
			SceneManager.getGameScene().resetGameOver();

			// When refreshLayout returns false, the interval banner is shown and no skill is cast.
			if (!SceneManager.getGameScene().refreshLayout()) {
				SceneManager.getGameScene().battleScene.showBanner(UiMessage.BATTLE_TOAST_SKILL_INTERVAL);
			} else if (battle.unit.cooldown.remaining() <= 0) {
				// The unit's animation is cast to BaseSkillState; if it is null, the slot is set
				// to null and no gauge is added.
				BaseSkillState skill = (BaseSkillState) battle.unit.animation;
				battle.stateMachine.setSlotE(skill);

				if (skill != null) {
					battle.unit.addSkillGauge(skill.getPower());
				}
			} else {
				SceneManager.getGameScene().battleScene.showBanner(UiMessage.BATTLE_TOAST_SKILL_DELAY);
			}
		}

		// The base press handling runs in every case, even when no unit is selected.
		return super.onPress(point);
	}

	@Override
	public final void draw() {
		drawFront();

		int seconds = 0;

		if (battle != null && battle.unit != null) {
			seconds = battle.unit.cooldown.remaining();

			if (seconds > 0) {
				// Rounds the remaining count up to whole units of 60, e.g. 61 gives 2, 60 gives 1
				// and 1 gives 1.
				seconds = (seconds - 1) / 60 + 1;
			}
		}

		if (seconds > 0) {
			// Forcing pressed makes drawBack draw the gray image while time remains.
			pressed = true;
			drawBack();

			if (seconds != lastSeconds) {
				countLabel.setText(Integer.toString(seconds));
			}

			countLabel.offset.set(position);
			countLabel.offset.add(labelSize);
			// Subtracting half the text width and half the font size centres the label on position
			// plus 48, 48.
			countLabel.offset.x -= countLabel.getTextWidth() / 2;
			countLabel.offset.y -= countLabel.fontSize / 2;
			countLabel.depth = layer;
			countLabel.draw(Vector2.ZERO);
			lastSeconds = seconds;
		}
	}
}
