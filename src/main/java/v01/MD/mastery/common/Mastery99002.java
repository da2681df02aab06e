package v01.MD.mastery.common;

import app.mastery.SkillBase;
import game.fighter.frames.Unit;

/** Mastery 99002, which SkillFactory.createSkill builds but whose skill class the tree lacks: carries the id only, with no effect. */
public final class Mastery99002 extends SkillBase
{
	public Mastery99002()
	{
		this.level.setValue(99002);
		this.passive = true;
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
