/*
 * Defines a single-level skill whose constructor fills in its id, icon, 0.10 multiplier,
 * three-language labels and description lines. Its apply hands the target unit the current level
 * and, once the skill is learned, the BossPattern animation. describeLevel reads back one
 * description line.
 */
package v01.MD.q.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.attack.BossPattern;

public final class ArvacrRushSkill extends SkillBase
{	
	public ArvacrRushSkill()
	{
		super.level.setValue(1001);
		super.maxLevel.setValue(1);
		super.target = UiMessage.SKILL_1SUPER_STAR;
		super.setSelectedIndex( SkillFactory.getIcon(0, 0) );
		super.multiplierRange.setValue( 0.10f );
		super.enabled = true;

		super.labels = new String[] {"アルヴァク・ラッシュ" , "ArvacrRush", "알바크 러쉬"};
		
		String[] description01 = 
		{"モンスターを吹き飛ばすラッシュ攻撃をし、" , "Blast off enemys!!", "몬스터를 날려버리는 러쉬 공격을 하고"};
		super.history.add(description01);

		String[] description02 = 
		{"近くのモンスターには馬のアルヴァクが" , "", "근처 몬스터에게는 알바크가"};
		super.history.add(description02);

		String[] description03 = 
		{"追加タックル攻撃をします。" , "", "추가 태클 공격을 합니다."};
		super.history.add(description03);

		// damagePercent reads multiplierRange, so this has to come after the setValue(0.10f)
		// above; 0.10 * 100 casts to the integer 10.
		super.effects.add( new SkillEffect((int)this.damagePercent(),  SkillEffect.skillDamage, true, "+") );
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final int lv = this.currentLevel.getValue();

		// This overwrites rather than adds, so applying twice still leaves extraG equal to the
		// level, which is 0 when the skill is unlearned.
		targetUnit.extraG.setValue(lv);
		if(lv > 0) targetUnit.animation = (BossPattern.getInstance());
	}
	
	@Override
	public String describeLevel(int targetLevel) 
	{
		// Each history entry holds three strings, and busyCount picks one of them. Case 1 passes
		// the percent to String.format, which ignores surplus arguments when the text has no
		// placeholder.
		String desc = history.get(targetLevel)[GameState.busyCount];
		
		switch(targetLevel)
		{
		case 1:
		{
			final float percent = this.damagePercent();

			desc = String.format(desc,  (int)(percent));
		}
		break;
		}
		
		return desc;
	}
	
	private float damagePercent() {
		final float percent = (super.multiplierRange.getValue() * 100.0f);

		return percent;
	}
}
