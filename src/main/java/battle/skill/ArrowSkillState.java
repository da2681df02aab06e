/*
 * Skill state built from two movement patterns. onEnter starts volleyA and adds the actor to the
 * scene. fire launches one pooled arrow toward a location, then switches the actor to volleyB.
 * Each tick clears slotE once the pattern has returned to boxB, which ends the skill's use of that
 * slot. The constructor reads the static cooldown into power.
 */
package battle.skill;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.util.Vector2;
import app.battle.behavior.ClampedDrawState;
import app.battle.behavior.SweepAttackState;
import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;

public final class ArrowSkillState extends BaseSkillState {
	// read by the constructor, so it is set before the singleton is built
	private static int cooldown = 1800;
	private static ArrowSkillState instance = new ArrowSkillState();
	MovePattern volleyA = new MovePattern(), volleyB;
	
	public static ArrowSkillState getInstance() {
        return instance;
    }
	
	private ArrowSkillState() {
		// Each Wave groups two SpawnPoints and becomes one step of the pattern. volleyA gets four
		// steps and volleyB gets two.
		Wave wave1 = new Wave(3, 4);
		wave1.entries.add(new SpawnPoint(-6F, -1F, -125F, true));
		wave1.entries.add(new SpawnPoint(-2F, -1F, -0F, 3));
		volleyA.addStep(wave1);
		
		Wave wave2 = new Wave(4, 4);
		wave2.entries.add(new SpawnPoint(-4F, -4F, -125F, true));
		wave2.entries.add(new SpawnPoint(0F, -4F, -0F, 1));
		volleyA.addStep(wave2);
		
		Wave wave3 = new Wave(5, 4);
		wave3.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave3.entries.add(new SpawnPoint(1F, -5F, -0F, 2));
		volleyA.addStep(wave3);
		
		Wave wave4 = new Wave(5, 600000);
		wave4.entries.add(new SpawnPoint(-3F, -6F, -128F, true));
		wave4.entries.add(new SpawnPoint(1F, -6F, -3F, 2));
		volleyA.addStep(wave4);
		
		volleyB = new MovePattern();
		Wave wave5 = new Wave(5, 4);
		wave5.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave5.entries.add(new SpawnPoint(1F, -5F, -0F, 3));
		volleyB.addStep(wave5);
		
		Wave wave6 = new Wave(5, 30);
		wave6.entries.add(new SpawnPoint(-3F, -4F, -122F, true));
		wave6.entries.add(new SpawnPoint(1F, -4F, 3F, 3));
		volleyB.addStep(wave6);
		
		// This tags volleyB's first step with group 2, a marker readable through
		// currentStep(...).group.
		volleyB.getStep(0).group = 2;
		power = cooldown;
	}
	
	@Override
	public final void onEnter(Actor actor) {
		// The base onEnter may set secondaryShot; setting volleyA afterwards overrides it.
		super.onEnter(actor);
		actor.setPattern(volleyA);
		SceneManager.getGameScene().addActor(actor);
	}
	
	@Override
	public final void onTick(Actor owner) {
		if (owner.getPattern() == owner.unit.boxB) {
			owner.stateMachine.setSlotE(null);
		}
	}
	
	public final void fire(Actor actor, Vector2 location) {
		SpriteLayer view = actor.view;
		// The arrow and its info record come from the GlobalState pools rather than being built
		// here.
		Actor tile = GlobalState.achievementManager.obtain();
		tile.view = view;
		tile.cellIndex = 3;
		tile.flags = R.drawable.effect_arrow_big;
		tile.animation = TextureCuttingTable.tile64;
		// The pivot is at three quarters of the tile64 cell's width and half its height.
		tile.drift.x = tile.animation.width * 0.75F;
		tile.drift.y = tile.animation.height * 0.5F;
		tile.info = GlobalState.enemyManager.obtain();
		tile.info.owner = actor;
		tile.speed = 6;
		tile.position.set(actor.position);
		tile.facing = actor.facing;
		// Velocity is the normalised direction times speed. From (0,0) to (30,40), the difference
		// has length 50, giving a unit vector of (0.6,0.8) and a velocity of (3.6,4.8).
		tile.velocity.set(location);
		tile.velocity.subtract(tile.position);
		tile.velocity.divide(tile.velocity.length());
		tile.velocity.scale(tile.speed);
		tile.angle = tile.velocity.angle();
		tile.stateMachine.changeState(SweepAttackState.getInstance());
		tile.stateMachine.setRenderer(ClampedDrawState.getInstance());
		UnitManager.addItem(tile);

		actor.setPattern(volleyB);				
		SoundManager.playSound(R.raw.se_mm_arrow00);
	}
	
}
