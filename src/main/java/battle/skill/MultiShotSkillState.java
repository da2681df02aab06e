/*
 * Multi-shot skill run by a layer field. Layer 0 plays firstVolley and waits. The static launch
 * faces the target, sets layer 1 and resets the unit's bonuses. In layer 1, each time the current
 * step is tagged group 4, one angled arrow fires and shotsLeft drops. Firing restarts
 * repeatVolley, or switches to finalVolley and layer 2 when one shot remains. Layer 2 clears slotE
 * once the pattern is back at boxB.
 */
package battle.skill;

import app.core.UiMessage;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.AngledArrowFactory;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;

public final class MultiShotSkillState extends BaseSkillState {
	private static MultiShotSkillState instance;	
	/**
	 * Despite the name, this value is only copied into power.
	 */
	private static int maxShots = 1800;
	public static final Collider ArrowHitBox = new Collider();
	MovePattern firstVolley = new MovePattern();
	MovePattern repeatVolley;
	MovePattern finalVolley;
	public static boolean chargeActive = false;	
	
	public static MultiShotSkillState getInstance() {
        return instance;
    }
	
	private MultiShotSkillState() {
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
		// Group 4 marks the step at which layer 1 fires an arrow.
		wave4.group = 4;
		firstVolley.addStep(wave4);
		firstVolley.looping = true;
		
		repeatVolley = new MovePattern();
		
		// repeatVolley runs five one-frame waves before its final group-4 step, so each new shot
		// comes only after that run.
		Wave wave5 = new Wave(5, 1);
		wave5.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave5.entries.add(new SpawnPoint(1F, -5F, -0F, 3));
		repeatVolley.addStep(wave5);
		
		Wave wave6 = new Wave(5, 2);
		wave6.entries.add(new SpawnPoint(-3F, -4F, -122F, true));
		wave6.entries.add(new SpawnPoint(1F, -4F, 3F, 3));
		repeatVolley.addStep(wave6);
		
		
		Wave wave10 = new Wave(3, 1);
		wave10.entries.add(new SpawnPoint(-6F, -1F, -125F, true));
		wave10.entries.add(new SpawnPoint(-2F, -1F, -0F, 3));
		repeatVolley.addStep(wave10);
		
		Wave wave11 = new Wave(4, 1);
		wave11.entries.add(new SpawnPoint(-4F, -4F, -125F, true));
		wave11.entries.add(new SpawnPoint(0F, -4F, -0F, 1));
		repeatVolley.addStep(wave11);
		
		Wave wave12 = new Wave(5, 1);
		wave12.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave12.entries.add(new SpawnPoint(1F, -5F, -0F, 2));
		repeatVolley.addStep(wave12);
		
		
		Wave wave17 = new Wave(5, 1);
		wave17.entries.add(new SpawnPoint(-3F, -6F, -128F, true));
		wave17.entries.add(new SpawnPoint(1F, -6F, -3F, 2));
		repeatVolley.addStep(wave17);
		
		Wave wave18 = new Wave(5, 60000000);
		wave18.entries.add(new SpawnPoint(-3F, -6F, -128F, true));
		wave18.entries.add(new SpawnPoint(1F, -6F, -3F, 2));
		wave18.group = 4;
		repeatVolley.addStep(wave18);
		
		
		finalVolley = new MovePattern();
		Wave wave8 = new Wave(5, 4);
		wave8.entries.add(new SpawnPoint(-3F, -5F, -125F, true));
		wave8.entries.add(new SpawnPoint(1F, -5F, -0F, 3));
		finalVolley.addStep(wave8);
		
		Wave wave9 = new Wave(5, 60);
		wave9.entries.add(new SpawnPoint(-3F, -4F, -122F, true));
		wave9.entries.add(new SpawnPoint(1F, -4F, 3F, 3));
		finalVolley.addStep(wave9);
		
		power = maxShots;
	}
	
	// the singleton is built last, after the statics the constructor reads
	static {
		ArrowHitBox.setMargins(2.5F, 2.5F, 2.5F, 2.5F);
		instance = new MultiShotSkillState();
	}
	
	@Override
	public final void onEnter(Actor actor) {
		super.onEnter(actor);
		actor.setPattern(firstVolley);
		actor.stepSpeed = 1.5F;
		SceneManager.getGameScene().addActor(actor);
		actor.layer = 0;
		BattleScene.showBanner(UiMessage.BATTLE_TOAST_DECIDE_SKILL);
		// A shot count of 40 is scaled by equip bonus 43 and truncated: a bonus of 0.5 gives 60,
		// and no bonus gives 40.
		actor.shotsLeft = (int)(40 * (1F + actor.unit.getEquipBonus(43)));
	}
	
	@Override
	public final void onTick(Actor actor) {		
		switch (actor.layer) {				
			case 0:
			break;
							
			case 1:
			if (actor.getPattern().currentStep(actor).group == 4) {
				UnitManager.addItem(AngledArrowFactory.createAngledArrow(actor, actor.view));				
				SoundManager.playSound(R.raw.se_mm_arrow00);
				actor.shotsLeft--;
				// The check is exact: starting from 40, the 39th arrow leaves shotsLeft at 1 and
				// switches to the final volley.
				if (actor.shotsLeft == 1) {
					actor.layer = 2;
					actor.setPattern(finalVolley);
				} else {
					actor.setPattern(repeatVolley);
				}
			}
			break;
			
			case 2:
			if (actor.getPattern() == actor.unit.boxB) {
				actor.stateMachine.setSlotE(null);
			}
		}
	}
	
	public static void launch(Actor actor, Vector2 origin) {
		actor.layer = 1;
		actor.face(origin, true);
		actor.unit.resetStats();
		// drainBonus is zeroed, extraAo becomes double accuracy and extraAy is zeroed. The
		// positive player bonus is then added on top: accuracy 50 with bonus 0.1 gives 100 + 5 =
		// 105.
		actor.unit.drainBonus.setValue(actor.unit.getAttack() * 0F);
		actor.unit.extraAo.setValue(actor.unit.getAccuracy() * 2F);
		actor.unit.extraAy.setValue(0F); 
		applyDamageToTargets(actor.unit);
	}
	
	@Override
	public final void onExit(Actor actor) {
		// The base exit already resets stats; this second reset runs after it.
		super.onExit(actor);
		actor.unit.resetStats();
	}
}
