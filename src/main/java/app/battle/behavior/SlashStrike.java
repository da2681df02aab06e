/*
 * Moves a slash actor each tick and attacks every actor whose collider overlaps a square hitbox
 * sized from the slash texture's width. Each victim is recorded in the timed hit list for 20 so it
 * is skipped meanwhile. Each hit adds to a push amount, capped at 20, that moves the slash back
 * along its velocity and is taken from info.level. The owner carries +50% attack and −25% accuracy
 * only during the tick. The slash ends after 300 frames, and the static fields are scratch state
 * shared by every slash.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.Collider;
import v01.MD.battle.PathUtils;
import v01.MD.battle.TimedEntryList;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

public final class SlashStrike extends Action
{
	private static SlashStrike instance = new SlashStrike();
	public SlashStrike() { super(); }
	public static SlashStrike getInstance() { return instance; }

	private static LinkedList<Cell> targets = new LinkedList<Cell>();
	private static float damage = 10.0f;
	private static Collider hitBox = new Collider();
	private static Vector2 knockback = new Vector2();
	private static float totalHit = 0f;

	@Override
	public final void onEnter(final Actor actor)
	{
		actor.frameCount = 0;
	}

	@Override
	public final void onTick(final Actor actor)
	{
		// The margin works out to width × 0.7 × 2 × 0.35 = 0.49 × width; a texture 100 wide gives
		// 49.
		damage = actor.texture.width;
		damage *= 0.7f;
		damage *= 2;
		damage *= 0.35f;
		// The knockback direction is copied before any hit slows the velocity, so the push uses
		// the velocity from the start of the tick.
		knockback.set(actor.velocity);
		totalHit = 0f;
		hitBox.setMargins(damage, damage, damage, damage);
		hitBox.setOwner(actor);
		final TimedEntryList hitEntries = actor.info.hitList;
		// The hit list is ticked once per tick before the scan; entries added below get a lifetime
		// of 20.
		hitEntries.tickAndExpire();
		actor.moveStep();
		final Actor attacker = actor.info.owner;
		final boolean hitRoll = AttackResolver.rollHit(attacker.unit);
		attacker.unit.resetStats();
		attacker.unit.drainBonus.setValue(attacker.unit.getAttack() * 0.5f);
		attacker.unit.extraAo.setValue(attacker.unit.getAccuracy() * -0.25f);
		PathUtils.collectTiles(targets, actor.position, damage + 48f);
		final Iterator<Cell> areaIter = targets.iterator();
		while (areaIter.hasNext())
		{
			final Cell cell = areaIter.next();
			for (Actor other : cell.objects)
			{
				if (other == null)
				{
					continue;
				}
				if (other.world == null)
				{
					continue;
				}
				if (hitEntries.containsId(other.serial))
				{
					continue;
				}
				other.world.renderer.setOwner(other);
				if (other.world.renderer.intersects(hitBox))
				{
					AttackResolver.attackDefault(other, actor.info.owner, hitRoll);
					float hitAmount = totalHit;
					// The ratio getCachedDistance/getDistance × 6 is clamped to 0.5–1, and each
					// hit adds 15/√(2 × ratio): 15 at 0.5, about 10.6 at 1.
					double finalAmount = attacker.unit.getCachedDistance() / other.world.getDistance() * 6D;
					if (finalAmount < 0.5D) finalAmount = 0.5D;
					if (finalAmount > 1D) finalAmount = 1D;
					hitAmount += 15f / (float)Math.sqrt(finalAmount * 2D);
					totalHit = hitAmount;
					// Each hit slows the slash by 5%, so several hits in one tick compound.
					actor.velocity.scale(0.95f);
					hitEntries.addEntry(other.serial, 20);
					SoundManager.instance.playSound(R.raw.se_mm_hit_s07_a);
					if (AutoModeChecks.isAutoTowerMode())
					{
						Actor projectile = ProjectileFactory.createProjectile(22, other.position, actor.view);
						UnitManager.queueUnit(projectile);
					}
				}
			}
		}
		// Example: two hits of 15 sum to 30 and are capped at 20.
		if (totalHit > 20f)
		{
			totalHit = 20f;
		}
		// The push is the stored velocity × totalHit, so a tick with no hits moves nothing back
		// and leaves level unchanged.
		knockback.scale(totalHit);
		actor.position.subtract(knockback);
		actor.info.level -= totalHit;
		attacker.unit.resetStats();
		actor.frameCount++;
		if (actor.frameCount > 300)
		{
			actor.deactivateChain();
		}
	}
}
