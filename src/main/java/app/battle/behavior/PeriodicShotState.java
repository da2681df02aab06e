/*
 * Drives a lingering magic circle that pulses damage around its position every 30 frames for a
 * span set by the owner's equipment bonus 43, then fades out over 60 frames. Each pulse
 * temporarily rewrites the owner unit's stat modifiers, applies damage through BaseSkillState,
 * hits nearby actors directly, and resets the stats afterwards. The circle dies early as soon as
 * the owner's serial no longer matches the one recorded when it was spawned.
 */
package app.battle.behavior;

import java.util.LinkedList;

import v01.MD.R;
import app.util.GrowthCurves;
import v01.MD.game.sound.SoundManager;
import v01.MD.action.Action;
import battle.skill.BaseSkillState;
import battle.skill.SwingSkillState;
import v01.MD.actor.Actor;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;

public final class PeriodicShotState extends Action {
	private static PeriodicShotState INSTANCE = new PeriodicShotState();
	/**
	 * Scratch tile list shared by every circle, refilled by collectTiles on each pulse.
	 */
	private static LinkedList<Cell> targets = new LinkedList<Cell>();

	public static PeriodicShotState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 0;
	}

	@Override
	public final void onTick(Actor actor) {
		actor.frameCount++;

		if (actor.info.targetSerial != actor.info.owner.serial) {
			actor.deactivateChain();
			return;
		}

		// 8 × 6 × 10 = 480 frames per equip level, 16 pulses each at 30-frame spacing.
		float duration = 8 * 6 * 10 * (actor.info.owner.unit.getEquipBonus(43) + 1);
		if (actor.frameCount <= duration) {
			if (actor.frameCount % 30 == 0) {
				Actor owner = actor.info.owner;
				boolean hit = AttackResolver.rollHit(owner.unit);

				// Stats are reset before the pulse modifiers are applied and again after the
				// pulse, so the temporary values never leak into the owner's other attacks.
				owner.unit.resetStats();
				// 1 * attack - attack is zero, so the pulse adds no drain bonus.
				owner.unit.drainBonus.setValue(1 * owner.unit.getAttack() - owner.unit.getAttack());
				owner.unit.scale.setValue(0.3f);
				owner.unit.extraAy.setValue(3 * GrowthCurves.sqrtCost(owner.unit.level.getValue()));
				owner.unit.extraAo.setValue(-owner.unit.getAccuracy());

				BaseSkillState.applyDamageToTargets(owner.unit);

				PathUtils.collectTiles(targets, actor.position, 75f);
				for (Cell active : targets) {
					for (Actor unit : active.objects) {
						if (unit == null || unit.world == null)
							continue;

						float distance = unit.position.distanceSquared(actor.position);
						// swingRange is compared against a squared distance.
						if (distance <= SwingSkillState.swingRange) {
							AttackResolver.attackDefault(unit, owner, hit);
							SoundManager.instance.playSound(R.raw.se_mm_arrow01);
						}
					}
				}

				owner.unit.resetStats();
			}
		}

		// fade out over the last 60 frames
		if (actor.frameCount >= duration) {
			// On the frame equal to the duration, the last pulse still fires and alpha is at full;
			// for duration 480, frame 510 gives half of swingColor's alpha and frame 540
			// deactivates.
			if (actor.frameCount >= duration + 60) {
				actor.deactivateChain();
			} else {
				actor.color.alpha = SwingSkillState.swingColor.alpha
						* (1 - (actor.frameCount - duration) / 60f);
			}
		}
	}
}
