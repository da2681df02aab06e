package v01.MD.q.skills;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.mastery.SkillFactory;

public final class ArmorCrushUpSkill extends SkillBase {

	public ArmorCrushUpSkill() {
		super();

		level.set(4003);
		setMaxLevel(10);

		// Ten entries, matching setMaxLevel(10), and increasing with level up to 420.
		levelValues[0].set(0);
		levelValues[1].set(10);
		levelValues[2].set(20);
		levelValues[3].set(35);
		levelValues[4].set(55);
		levelValues[5].set(80);
		levelValues[6].set(150);
		levelValues[7].set(220);
		levelValues[8].set(300);
		levelValues[9].set(420);

		target = UiMessage.SKILL_ATK_SPD_UP;
		setIcon(SkillFactory.getIcon(3, 4));
		// Depends on unitValue, which must already be set when this runs. For example, unitValue 1
		// gives 0.8, shown as 80.
		multiplierRange.set(unitValue.get() * 0.8f);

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

		// The int cast truncates, so 12.9 would show as 12.
		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.armorCrush, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// Level 5 with a step of 0.8 adds 4.
		u.knockbackBonus.add(currentLevel.get() * multiplierRange.get());
	}

	private float getPercentValue() {
		return (multiplierRange.get() * 100f);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		switch (ref) {

		case 0:
			break;

		case 1:
			result = String.format(result, (int) getPercentValue());
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
