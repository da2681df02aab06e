/*
 * Base for skill states. onEnter creates the renderer, plays a sound, starts a scene countdown of
 * duration and gives the actor an aura Ramp over the same duration. onReady adds the player-side
 * equip bonus to the unit. onExit clears statPoints, resets stats and hasMoved, and destroys the
 * renderer. Subclasses set power and their patterns in their constructors.
 */
package battle.skill;

import game.fighter.frames.Unit;
import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.UnitManager;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.sparkle.Ramp;

public class BaseSkillState extends Action {
	public MovePattern primaryShot, secondaryShot;
	protected int power, duration = 30, baseDamage = 0;
	
	public final int getPower() {
		return power;
	}
	
	@Override
	public void onEnter(Actor owner) {
		owner.createRenderer();
		SoundManager.playSound(R.raw.se_mm_power32);
		SceneManager.getGameScene().setCountdown(duration);
		if (null != secondaryShot) {
			owner.setPattern(secondaryShot);
		}
		owner.aura = new Ramp(duration);
	}
	
	@Override
	public final void onReady(Actor owner) {
		applyDamageToTargets(owner.unit);
	}
	
	public static void applyDamageToTargets(Unit prop) {
		float extra = 0;
		// only the bonus of the last player unit is kept
		for (Actor tile : UnitManager.playerUnits) {
			extra = tile.unit.getEquipBonus(48);
		}
		// A non-positive or missing bonus, such as an empty playerUnits, changes nothing. With
		// attack 100 and extra 0.2, drainBonus gains 20.
		if (0 < extra) {
			prop.drainBonus.addValue(prop.getAttack() * extra);
			prop.extraAo.addValue(prop.getAccuracy() * extra);
		}
	}

	@Override
	public void onExit(Actor owner) {
		owner.unit.statPoints.setValue(0);
		owner.unit.resetStats();
		owner.unit.hasMoved = false;
		owner.destroyRenderer();
	}
	
	/**
	 * baseDamage defaults to 0, so the result is 0 unless a subclass sets it.
	 */
	protected final float scaledDamage(Actor tile) {
		return baseDamage * (1 + tile.unit.getEquipBonus(43));
	}
}
