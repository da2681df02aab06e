/*
 * Defines a one-level area skill: the constructor fills the inherited SkillBase fields (id 2002,
 * icon, a 0.30 multiplier, labels in three languages and two description rows). apply hands the
 * learned level and the swing animation to a Unit, and describeLevel picks a description row by
 * level and a column by GameState.busyCount.
 */
package app.skill.archer;

import battle.skill.SwingSkillState;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class CursedSwampSkill extends SkillBase {

	public CursedSwampSkill() {
		this.level.setValue(2002);
		this.maxLevel.setValue(1);
		this.target = UiMessage.SKILL_2CURSED_SWAMP;
		this.setSelectedIndex(SkillFactory.getIcon(1, 1));
		this.multiplierRange.setValue(0.30f);
		this.enabled = true;
		this.labels = new String[] { "呪いの沼", "CursedSwamp", "저주의 늪" };
		String[] s_0 = { "指定地点に、一定時間ダメージとスロウを", "The archer creates a cursed swamp that ",
				"지정 지점에 일정 시간 데미지와 슬로우를" };
		this.history.add(s_0);
		String[] s_1 = { "与える沼を出現させます。", "deals damage and slow on the target position.",
				"부여하는 늪이 출연합니다." };
		this.history.add(s_1);

		// The effect shows the multiplier as a whole percent: 100 * 0.30 gives 30 after the int
		// cast.
		this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.skillDamage, true, "+"));
	}

	@Override
	public final void apply(Unit target) {
		// Written even at level 0, so an unlearned skill sets extraG to 0 while any earlier
		// animation is left in place.
		target.extraG.setValue(this.currentLevel.getValue());
		// the skill's animation is only assigned once the skill has been learned
		if (this.currentLevel.getValue() > 0) {
			target.animation = SwingSkillState.getInstance();
		}
	}

	// multiplier shown as a percentage
	private float getDamagePercent() {
		return 100.0f * this.multiplierRange.getValue();
	}

	@Override
	public final String describeLevel(int level) {
		String passage = this.history.get(level)[GameState.busyCount];
		switch (level) {
			case 0: {
				break;
			}
			case 1: {
				passage = String.format(passage, (int) this.getDamagePercent());
				break;
			}
			default: {
				passage = passage + " default skill.";
				break;
			}
		}

		return passage;
	}

}
