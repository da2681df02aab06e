/*
 * Defines a three-level skill whose apply adds level-scaled amounts to three Unit fields:
 * magicBonus by level times the 20 multiplier, moveBonus by the level, and defensePercent by level
 * times -0.15. describeLevel picks a row by level and a column by GameState.busyCount, and passes
 * the multiplier to String.format for levels 0 to 2.
 */
package app.skill.archer;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class HawkEyeSkill extends SkillBase {

	public HawkEyeSkill() {
		this.level.setValue(2004);
		this.setMaxLevel(3);
		// Level values rise by 15 per level: 10, 25, 40.
		this.levelValues[0].setValue(10);
		this.levelValues[1].setValue(25);
		this.levelValues[2].setValue(40);
		this.target = UiMessage.SKILL_1SUPER_STAR;
		this.setSelectedIndex(SkillFactory.getIcon(1, 3));
		this.multiplierRange.setValue(20.0f);
		this.labels = new String[] { "ホークアイ", "Hawk Eye", "호크 아이" };
		String[] s_0 = { "攻撃の届く距離と、同時攻撃数が増え", "Range will increase. AttackNumber will go up, ",
				"공격이 닿는 거리와, 동시 공격수가 증가하고" };
		this.history.add(s_0);
		String[] s_1 = { "攻撃速度が下がります。", "Attack will decrease.", "공격속도가 하락합니다." };
		this.history.add(s_1);
		this.effects.add(new SkillEffect((int) this.multiplierRange.getValue(), SkillEffect.range, false, "+"));
	}

	@Override
	public final void apply(Unit target) {
		// At level 2 this adds 40 to magicBonus and 2 to moveBonus, and the line below adds -0.30
		// to defensePercent, the same field SpeedDrawSkill raises.
		target.magicBonus.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
		target.moveBonus.addValue(this.currentLevel.getValue());
		// the range and target bonus is paid for with attack speed
		target.defensePercent.addValue(this.currentLevel.getValue() * -0.15f);

	}

	@Override
	public final String describeLevel(int level) {
		String passage = this.history.get(level)[GameState.busyCount];
		switch (level) {
			case 0: {
				passage = String.format(passage, (int) this.multiplierRange.getValue());
				break;
			}
			case 1: {
				passage = String.format(passage, (int) this.multiplierRange.getValue());
				break;
			}
			case 2: {
				passage = String.format(passage, (int) this.multiplierRange.getValue());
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
