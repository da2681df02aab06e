package app.skill.artillery;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;

public final class LongRangePowderSkill extends SkillBase {
	
	public LongRangePowderSkill() {
		this.level.set(5006);
		this.setMaxLevel(10);
		this.levelValues[0].set(0);
		this.levelValues[1].set(10);
		this.levelValues[2].set(30);
		this.levelValues[3].set(50);
		this.levelValues[4].set(70);
		this.levelValues[5].set(90);
		this.levelValues[6].set(110);
		this.levelValues[7].set(130);
		this.levelValues[8].set(150);
		this.levelValues[9].set(170);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 2));
		// Computed once here from unitValue; with unitValue 1 it is 35. The effect below shows it
		// as is, not scaled by 100.
		this.multiplierRange.set(35.0f*this.unitValue.get());
		this.labels= new String[]{"ロングレンジ爆薬","Long Range Powder","롱 레인지 폭약"};
		history.add(new String[]{
				"[範囲]が上がります。",
				"[Range] will increase.",
				"[범위]가 상승합니다."
		});
		effects.add(new SkillEffect((int)this.multiplierRange.get(),SkillEffect.range,false,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Both bonuses grow linearly with level. With multiplier 35 at level 2, magicBonus gains
		// 70 and rangeBonus gains the unit's critical value times 0.7.
		me.magicBonus.add(this.currentLevel.get()*this.multiplierRange.get());
		me.rangeBonus.add(me.getCritical()*this.currentLevel.get()*this.multiplierRange.get()/100f);
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			case 1:
				proposition= String.format(proposition, ((int)this.multiplierRange.get()));
				break;
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
