/*
 * Defines a three-level aura skill. Once learned, apply raises the target's aura attack speed by
 * 0.10 per level plus a bonus, and its aura range by 10 per level plus a base of 90. The
 * constructor records two effects and then overwrites their displayed values with the base and the
 * bonus.
 */
package v01.MD.q.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class HeroAuraSkill extends SkillBase
{	
	/**
	 * This is public, so other code can read or change the per-level range step that apply and
	 * describeLevel use.
	 */
	public final EncryptedInt hitCount = new EncryptedInt(10);
	private final EncryptedInt hitBase = new EncryptedInt(90);
	private final EncryptedFloat auraBonus = new EncryptedFloat(0.0f);
	
	public HeroAuraSkill()
	{
		super.level.setValue(1003);
		super.setMaxLevel(3);
		super.levelValues[0].setValue(5);
		super.levelValues[1].setValue(30);
		super.levelValues[2].setValue(100);

		super.target = UiMessage.SKILL_1SUPER_STAR;
		
		super.setSelectedIndex( SkillFactory.getIcon(0, 3) );
		super.multiplierRange.setValue( 0.10f );

		super.labels = new String[] {"英雄の気" , "Hero Aura", "영웅의 기운"};
		
		String[] description01 = 
		{"周りに味方を強化する気を放ちます。" , "The aura expanded around", "주변의 동료를 강화하는 기운을 내뿜습니다."};
		super.history.add(description01);
		
		super.effects.add( new SkillEffect(this.hitCount.getValue(),  SkillEffect.effectRange, false, "") );
		
		// This replaces the 10 the effect was built with by the base of 90; index 0 is the effect
		// added just above.
		super.effects.get(0).setValue( (float)(hitBase.getValue()) );
		
		super.effects.add( new SkillEffect((int)this.damagePercent(),  SkillEffect.inRangeAttackSpeed, true, "+") );
		// This sets the second effect's value to the 0.0 bonus after it was built with the percent
		// 10.
		super.effects.get(1).setValue( this.auraBonus.getValue() );
		super.effects.get(1).enablePercent();
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final int lv = this.currentLevel.getValue();
		
		if(lv > 0) 
		{
			// At level 3, speed grows by 3 * 0.10 + 0 = 0.30, and range below grows by 3 * 10 + 90
			// = 120. Both are added to what the unit already has, so repeat calls accumulate.
			targetUnit.auraAttackSpeed.addValue( (lv * super.multiplierRange.getValue()) + this.auraBonus.getValue() );
			targetUnit.auraRange.addValue( (lv * this.hitCount.getValue()) + hitBase.getValue() );
		}
	}
	
	@Override
	public String describeLevel(int targetLevel) 
	{
		String desc = super.history.get(targetLevel)[GameState.busyCount];
		
		switch(targetLevel)
		{
		case 0:
		break;
		case 1:
		{
			// This passes the range step 10 and the percent 10 as format arguments.
			desc = String.format(desc, this.hitCount.getValue(), (int)(this.damagePercent()));
		}
		break;
		default: desc += " default skill.";
		}
		
		return desc;
	}

	private float damagePercent() {
		final float percent = super.multiplierRange.getValue() * 100.0f;

		return percent;
	}
}
