/*
 * Sets up a ten-level anti-boss damage skill. The constructor derives a per-level rate from the
 * inherited unitValue and records it as a percentage effect. apply adds current level times that
 * rate to a Unit's extraI, and describeLevel picks the localized text.
 */
package skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class BossKillerSkill extends SkillBase {

	public BossKillerSkill() {
		super();
		level.setValue(9005);
		setMaxLevel(10);
		// Ascending threshold table for levels 0 to 9, starting at zero.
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
		target = UiMessage.SKILL_1SUPER_STAR;
		setSelectedIndex(SkillFactory.getIcon(8, 4));
		// The rate depends on unitValue as set by the superclass constructor, so it must be read
		// after super().
		multiplierRange.setValue(unitValue.getValue() * 0.8f);

		labels = new String[] {
				"ボス・キラー",
				"Boss killer",
				"보스 사냥꾼"
				};
		String[] history1 = {
				"ドラゴン、ゴーレムに対して、",
				"Increase damage against Dragons and Golems.",
				"드래곤, 골렘에 대해서" 
				};
		history.add(history1);
		String[] history2 = {
				"与えるダメージが上がります。",
				"",
				"부여하는 데미지가 상승합니다."
				};
		history.add(history2);
		// The percentage is fixed at construction and truncated, so a rate of 0.127 shows as 12.
		effects.add(new SkillEffect((int) getPercent(), SkillEffect.antiBoss, true, "+"));
	}
	
	@Override
	public final void apply(final Unit unit) { 
		// Uses addValue rather than setValue; for example, a rate of 0.05 at level 4 adds 0.2.
		unit.extraI.addValue(currentLevel.getValue() * multiplierRange.getValue());
	}

	private float getPercent() {
		return multiplierRange.getValue() * 100f;
	}
	
	@Override
	public final String describeLevel(final int level) {
		String desc = history.get(level)[GameState.busyCount];
		switch(level) {
		case 0:
			break;
		case 1:
			desc = String.format(desc, Integer.valueOf((int) getPercent() ));
			break;
		default:
			desc += " default skill.";
			break;
		}
		return desc;
	}

}
