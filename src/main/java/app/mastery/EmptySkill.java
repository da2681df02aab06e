/*
 * A do-nothing skill: the constructor marks it passive with selection index -1, apply leaves the
 * actor untouched, and describeLevel returns null for every level.
 */
package app.mastery;

import game.fighter.frames.Unit;

/**
 *	空スキル。スキルが設定されていない場合に利用される
 *
 */
public final class EmptySkill extends SkillBase
{
	// -------------------------------------------------
	// コンストラクタ
	// -------------------------------------------------
	public EmptySkill()
	{
		this.passive = true;
		this.selectedIndex = -1;
	}
	
	@Override
	public final void apply(Unit actor_)
	{		
	}
	
	@Override
	public final String describeLevel(int level_)
	{
		return null;
	}
}
