package v01.MD.q.h.swing;

import v01.MD.R;
import app.battle.behavior.SlashStrike;
import app.battle.behavior.SpinSprite;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import app.tower.Weapon2;
import v01.MD.scene.SceneManager;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

/**
 * Skill state that holds the actor on a long pattern until a projectile
 * is spawned, then switches to a shorter late pattern.
 *
 * <p>The state ends once the actor's pattern is the unit's {@code boxB}.
 */
public final class Shockwave extends BaseSkillState {

	/** The skill's cooldown in ticks (power) */
	private static int cooldown = 1800;
	/** Singleton instance */
	private static Shockwave instance = new Shockwave();
	/** Returns the singleton instance */
	public static Shockwave getInstance() { return instance; }

	/**
	 * onEnter sets this pattern. The actor stays on it until spawnProjectile switches to
	 * lateHitboxes.
	 */
	MovePattern hitboxes;
	MovePattern lateHitboxes;

	
	private Shockwave() {
		hitboxes =  new MovePattern();
		Wave ret0 = new Wave(3, 4);
		ret0.entries.add(new SpawnPoint(-6, -1, -125f, true));
		hitboxes.addStep(ret0);
		Wave ret1 = new Wave(4, 4);
		ret1.entries.add(new SpawnPoint(-4, -4, -125f, true));
		hitboxes.addStep(ret1);
		Wave ret2 = new Wave(5, 4);
		ret2.entries.add(new SpawnPoint(-3, -5, -125f, true));
		hitboxes.addStep(ret2);
		// The large second value makes this last step long. Leaving it depends on spawnProjectile
		// changing the pattern.
		Wave ret21 = new Wave(5, 600000);
		ret21.entries.add(new SpawnPoint(-3, -6, -128f, true));
		hitboxes.addStep(ret21);
		
		lateHitboxes = new MovePattern();
		Wave ret3 = new Wave(5, 4);
		ret3.entries.add(new SpawnPoint(-3, -5, -125f, true));
		lateHitboxes.addStep(ret3);
		Wave ret4 = new Wave(5, 30);
		ret4.entries.add(new SpawnPoint(-3, -4, -122f, true));
		lateHitboxes.addStep(ret4);
		
		// Only the first late step carries bit 2.
		lateHitboxes.getStep(0).group = 2;
		
		power = cooldown;
	}
	
	/**
	 * Runs each tick while the shockwave state is active: ends the state
	 * once the actor's pattern is the unit's {@code boxB}.
	 */
	@Override
	public final void onTick(Actor self) {
		// This compares by reference, so only the exact boxB object ends the state.
		if (self.getPattern() == self.unit.boxB) {
			self.stateMachine.setSlotE(null);
		}
	}

	/**
	 * On enter: activate the first pattern and hand the actor to the
	 * game scene.
	 */
	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		actor.setPattern(hitboxes);
		// The pattern is set before the actor is added to the scene.
		SceneManager.getGameScene().addActor(actor);
	}

	/**
	 * Spawns a pooled projectile that uses the actor's active weapon
	 * sprite and flies from the actor's position toward the given point
	 * at speed 3. Afterwards the actor switches to the late pattern and
	 * the swing sound is played.
	 */
	public final void spawnProjectile(Actor self, Vector2 gravity) {
		final SpriteLayer drawable = self.view;
		final Weapon2 weapon = self.unit.getActiveStats();
		final Actor projectile = GlobalState.achievementManager.obtain();
		projectile.view = drawable;
		projectile.cellIndex = 3;
		projectile.flags = weapon.index;
		projectile.texture = weapon.mainSprite;
		// The drift is half the sprite size. For example, a 32 x 16 sprite gives (16, 8).
		projectile.drift.x = weapon.mainSprite.width / 2.0f;
		projectile.drift.y = weapon.mainSprite.height / 2.0f;
		projectile.position.set(self.position);
		projectile.facing = self.facing;
		projectile.info = GlobalState.enemyManager.obtain();
		projectile.info.owner = self;

		final float travelSpeed = 3f;
		projectile.speed = travelSpeed;
		// gravity serves as the point to fly toward: velocity = (gravity - position) / length * 3.
		// From (0, 0) toward (3, 4) the length is 5, giving (1.8, 2.4).
		projectile.velocity.set(gravity);
		projectile.velocity.subtract(projectile.position);
		projectile.velocity.divide(projectile.velocity.length());
		projectile.velocity.scale(travelSpeed);

		projectile.stateMachine.changeState(SlashStrike.getInstance());
		projectile.stateMachine.setRenderer(SpinSprite.getInstance());

		projectile.info.state = 0;
		UnitManager.addItem(projectile);

		// Switch to the shorter late pattern
		self.setPattern(lateHitboxes);
		
		SoundManager.playSound(R.raw.se_mm_swing38);
	}
}
