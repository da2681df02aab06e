/*
 * Defines a ten-level passive that adds currentLevel times multiplierRange to a unit's
 * knockbackBonus. multiplierRange is fixed at 0.8 of the inherited unitValue during construction.
 * The constructor also fills a per-level value table, the icon, the three-language texts and one
 * displayed percentage effect.
 */
package v01.MD.q.skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class ArmorCrushUpSkill extends SkillBase {

	public ArmorCrushUpSkill() {
		super();

		level.setValue(4003);
		setMaxLevel(10);

		// Ten entries, one per level up to setMaxLevel(10), rising from 0 to 420.
		levelValues[0].setValue(0);
		levelValues[1].setValue(10);
		levelValues[2].setValue(20);
		levelValues[3].setValue(35);
		levelValues[4].setValue(55);
		levelValues[5].setValue(80);
		levelValues[6].setValue(150);
		levelValues[7].setValue(220);
		levelValues[8].setValue(300);
		levelValues[9].setValue(420);

		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(3, 4));
		// Computed once here. If unitValue reads 1, the rate is 0.8 and the effect displays 80.
		multiplierRange.setValue(unitValue.getValue() * 0.8f);

		labels = new String[] { //
		"対アーマー・アップ", //
				"Armor Crush UP", //
				"안티 아머 업", //
		};

		String[] t1 = new String[] { //
		"[対アーマー]が上がります。", //
				"ArmorCrush will increase.", //
				"[안티 아머]가 상승합니다.", //
		};
		history.add(t1);

		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.armorCrush, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// Added on each call: level 5 adds 5 × multiplierRange to knockbackBonus.
		u.knockbackBonus.addValue(currentLevel.getValue() * multiplierRange.getValue());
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
			// Only ref 1 gets the percentage formatted in; ref 0 is returned as it is.
			result = String.format(result, (int) getPercentValue());
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
