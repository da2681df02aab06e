package app.skill.artillery;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;

public final class SlimeSquadSkill extends SkillBase {
	
	public SlimeSquadSkill() {
		this.level.set(5003);
		this.setMaxLevel(10);
		// Steps between levels widen, from 10 early on to 120 between the last two entries.
		this.levelValues[0].set(0);
		this.levelValues[1].set(10);
		this.levelValues[2].set(20);
		this.levelValues[3].set(35);
		this.levelValues[4].set(55);
		this.levelValues[5].set(80);
		this.levelValues[6].set(150);
		this.levelValues[7].set(220);
		this.levelValues[8].set(300);
		this.levelValues[9].set(420);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 4));
		// 0.8 times unitValue, so the effect shows 80 when unitValue is 1; set before the effect
		// is built because getPercent reads it.
		this.multiplierRange.set(0.8f*this.unitValue.get());
		this.labels= new String[]{"対スライム部隊","Slime Squad","안티 슬라임 부대"};
		history.add(new String[]{
				"スライムに与えるダメージが上がります。",
				"Damage against Slimes will increase.",
				"슬라임에게 부여되는 데미지가 상승합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.antiSlime,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Linear in level: level 5 with unitValue 1 adds 4.0 to extraL.
		me.extraL.add(this.multiplierRange.get()*this.currentLevel.get());
	}
	
	private float getPercent() {
		return this.multiplierRange.get()*100;
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			case 1:
				proposition= String.format(proposition, ((int)this.getPercent()));
				break;
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
