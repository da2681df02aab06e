/*
 * Defines a one-level active skill. Its apply copies the current level into the unit's extraG and,
 * when the level is above 0, switches the unit's animation to the shared ChargeShotPattern
 * instance. The constructor sets the icon, the enabled flag, the three-language texts and a
 * displayed skill damage effect of 30 percent.
 */
package v01.MD.q.skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.boss.pattern.ChargeShotPattern;

public final class PowerSwingSkill extends SkillBase {

	public PowerSwingSkill() {
		super();

		level.setValue(4002);
		maxLevel.setValue(1);
		target = UiMessage.SKILL_4POWER_SHOT;
		setSelectedIndex(SkillFactory.getIcon(3, 1));
		multiplierRange.setValue(0.3f);
		enabled = true;

		labels = new String[] { //
		"パワースイング", //
				"Power Swing", //
				"파워 스윙", //
		};

		String[] t1 = new String[] { //
		"力をためて、強力な一撃を放ちます。", //
				"By accumulating the power. Unit hit a powerful blow.", //
				"힘을 모아서 강력한 일격을 줍니다.", //
		};
		history.add(t1);

		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.skillDamage, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// Uses setValue rather than addValue, so the result is the level itself: 0 or 1, given
		// maxLevel 1.
		u.extraG.setValue(currentLevel.getValue());

		// At level 0 the animation field is left as it was, not reset.
		if (currentLevel.getValue() > 0)
			u.animation = ChargeShotPattern.getInstance();
	}

	private float getPercentValue() {
		return (multiplierRange.getValue() * 100f);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		switch (ref) {

		case 0:
			break;

		case 1:
			// Only ref 1 gets the 30 formatted in; ref 0 is returned unchanged.
			result = String.format(result, (int) getPercentValue());
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
