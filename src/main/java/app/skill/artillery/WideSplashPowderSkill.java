package app.skill.artillery;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;

public final class WideSplashPowderSkill extends SkillBase {
	
	public WideSplashPowderSkill() {
		this.level.set(5005);
		// Sets the field directly rather than through setMaxLevel; the table below fills indices 0
		// to 4.
		this.maxLevel.set(5);
		this.levelValues[0].set(0);
		this.levelValues[1].set(10);
		this.levelValues[2].set(20);
		this.levelValues[3].set(150);
		this.levelValues[4].set(400);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 5));
		// The effect shows this times 100: 20 when unitValue is 1.
		this.multiplierRange.set(0.2f*this.unitValue.get());
		this.labels= new String[]{"スプラッシュ爆薬","Wide Splash Powder","스플래쉬 폭약"};
		history.add(new String[]{
				"[スプラッシュ]が上がります。",
				"[Splash] will increase.",
				"[스플래쉬]가 상승합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.splash,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Linear in level: level 5 with unitValue 1 adds 1.0 to reachPercent.
		me.reachPercent.add(this.currentLevel.get()*this.multiplierRange.get());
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
