/*
 * Skill state whose swing fires an arrow at the target plus eight more on a ring of radius 75
 * around it. It then switches to secondVolley and plays a sound. onEnter starts firstVolley, adds
 * the actor to the scene and shows the decide-skill banner. Each tick clears slotE once the
 * pattern is back at boxB. The constructor builds the same two patterns as ArrowSkillState, with
 * power 2400.
 */
package battle.skill;

import app.core.GlobalState;
import app.core.UiMessage;
import app.text.draw.Color;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SimpleArrowFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;

public final class SwingSkillState extends BaseSkillState {
	private static SwingSkillState instance = new SwingSkillState();
	/**
	 * This is 75 squared, 5625, the square of the ring radius used in swing.
	 */
	public static final float swingRange = (float)Math.pow(75D, 2);
	public static final Color swingColor = new Color(0.4F, 0.0F, 0.2F, 0.6F);
	MovePattern firstVolley = new MovePattern(), secondVolley;
	
	public static SwingSkillState getInstance() {
        return instance;
    }
	
	private SwingSkillState() {
		Wave wave1 = new Wave(3, 4);
		wave1.entries.add(new SpawnPoint(-6F, -1F, -125F, true));
		wave1.entries.add(new SpawnPoint(-2F, -1F, -0F, 3));
		firstVolley.addStep(wave1);
		
		Wave wave2 = new Wave(4, 4);
		wave2.entries.add(new SpawnPoint(-4F, -4F, -125F, true));
		wave2.entries.add(new SpawnPoint(0F, -4F, -0F, 1));
		firstVolley.addStep(wave2);
		
		Wave wave3 = new Wave(5, 4);
		wave3.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave3.entries.add(new SpawnPoint(1F, -5F, -0F, 2));
		firstVolley.addStep(wave3);
		
		Wave wave4 = new Wave(5, 600000);
		wave4.entries.add(new SpawnPoint(-3F, -6F, -128F, true));
		wave4.entries.add(new SpawnPoint(1F, -6F, -3F, 2));
		firstVolley.addStep(wave4);
		
		secondVolley = new MovePattern();
		Wave wave5 = new Wave(5, 4);
		wave5.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave5.entries.add(new SpawnPoint(1F, -5F, -0F, 3));
		secondVolley.addStep(wave5);
		
		Wave wave6 = new Wave(5, 30);
		wave6.entries.add(new SpawnPoint(-3F, -4F, -122F, true));
		wave6.entries.add(new SpawnPoint(1F, -4F, 3F, 3));
		secondVolley.addStep(wave6);
		
		// This tags secondVolley's first step with group 2.
		secondVolley.getStep(0).group = 2;
		power = 2400;
	}
	
	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		actor.setPattern(firstVolley);
		SceneManager.getGameScene().addActor(actor);
		BattleScene.showBanner(UiMessage.BATTLE_TOAST_DECIDE_SKILL);
	}
	
	@Override
	public final void onTick(Actor owner) {
		if (owner.getPattern() == owner.unit.boxB) {
			owner.stateMachine.setSlotE(null);
		}
	}
	
	public final void swing(Actor actor, Vector2 origin) {
		UnitManager.addItem(SimpleArrowFactory.createSimpleArrow(actor, origin, actor.view, true));
		// One pooled vector is reused for all eight ring points.
		Vector2 swingVector = GlobalState.unlockManager.obtain();
		double angle = 0.0D;
		// eight extra hits on a circle of radius 75 around the target
		for (int idx = 0; idx < 8; ++idx) {
			// It is reset to origin each pass; otherwise each offset would add to the previous
			// point.
			swingVector.set(origin);
			swingVector.x = (float)(swingVector.x + Math.cos(angle) * 75);
			swingVector.y = (float)(swingVector.y + Math.sin(angle) * 75);
			UnitManager.addItem(SimpleArrowFactory.createSimpleArrow(actor, swingVector, actor.view, false));
			// The angle steps by π/4 through 0 to 7π/4. At idx 2 (π/2), the point is (origin.x,
			// origin.y + 75).
			angle += Math.PI * 0.25D;
		}
		
		actor.setPattern(secondVolley);		
		SoundManager.playSound(R.raw.se_mm_swing17);
	}
}
