package v01.MD.q.f.burst;

import java.util.LinkedList;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import app.util.GrowthCurves;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

//Area burst skill state.
//Every 30 ticks it hits every enemy within the caster's range
//and shows up to 8 hit effects.
public final class AreaBurst extends BaseSkillState {
    /**
     * The lists, hitCount and target are static and shared by every caster, so onTick must not run
     * for two actors at once.
     */
    private static AreaBurst instance = new AreaBurst();
    private static LinkedList<Cell> targetList;
    private static LinkedList<Actor> nearbyEnemies = new LinkedList<Actor>();

    public static AreaBurst getInstance() {
        return instance;
    }//end getInstance()
    //number of enemies hit in the current burst
    static int hitCount = 0;
    //reused position for the hit effects
    static Vector2 target = new Vector2();

    public AreaBurst() {
        this.power = 3600;
        this.baseDamage = 300;
        //a move pattern for the burst attack
        MovePattern pat = new MovePattern();
        this.primaryShot = pat;
        // Non-looping, so the pattern stops after its tenth step.
        this.primaryShot.looping = false;
        Wave wav = new Wave(3, 30);
        wav.entries.add(new SpawnPoint(1, -10000, -90, false));
        pat.addStep(wav);
        wav = new Wave(4, 3);
        wav.entries.add(new SpawnPoint(-11, -10000, -160, false));
        pat.addStep(wav);
        wav = new Wave(4, 5);
        wav.entries.add(new SpawnPoint(-11, -10000, -170, false));
        pat.addStep(wav);
        wav = new Wave(4, 2);
        wav.entries.add(new SpawnPoint(-11, -10000, -90, false));
        pat.addStep(wav);
        wav = new Wave(5, 2);
        wav.entries.add(new SpawnPoint(-3, -10000, -50, true));
        pat.addStep(wav);
        wav = new Wave(5, 2);
        wav.entries.add(new SpawnPoint(-3, -10000, -10, true));
        pat.addStep(wav);
        wav = new Wave(6, 2);
        wav.entries.add(new SpawnPoint(8, -10000, 40, true));
        pat.addStep(wav);
        wav = new Wave(6, 2);
        wav.entries.add(new SpawnPoint(8, -10000, 100, true));
        pat.addStep(wav);
        wav = new Wave(6, 2);
        wav.entries.add(new SpawnPoint(8, -10000, 110, true));
        pat.addStep(wav);
        wav = new Wave(6, 10);
        wav.entries.add(new SpawnPoint(8, -10000, 100, true));
        pat.addStep(wav);

        //a move pattern for non-primary attacks
        this.secondaryShot = new MovePattern();
        this.secondaryShot.looping = false;
        Wave seco = new Wave(3, 30);
        seco.entries.add(new SpawnPoint(1, -10000, -90, false));
        this.secondaryShot.addStep(seco);
    }//end constructor

    //Called when actor first enters this state (cast start).
    //Resets the counter and sets the unit's burst values.
    //Args:
    //    a Actor entering skill cast state
    @Override
    public final void onEnter(Actor a) {
        // statPoints restarts at 0, so the first tick fires a burst because 0 % 30 is 0.
        super.onEnter(a);
        //statPoints is used as counter
        a.unit.statPoints.setValue(0);
        a.unit.resetStats();
        // Drain bonus is 30% of attack; attack 200 gives 60.
        a.unit.drainBonus.setValue(a.unit.getAttack() * 0.3f);
        a.unit.scale.setValue(1.0f);
        a.unit.extraAy.setValue(GrowthCurves.scaledCostWithFactor(a.unit.level.getValue(), 1, 1));
        a.unit.extraAu.setValue(GrowthCurves.scaledCostWithFactor(a.unit.level.getValue(), 1, 1));
        a.unit.equipBonus.setValue(50f);
    }//end onEnter

    //Called when actor exits this state; delegates to parent.
    //Args:
    //    a Actor leaving this state
    @Override
    public final void onExit(Actor a) {
        super.onExit(a);
    }//end onExit

    //Called each frame while actor is in burst skill state.
    //Args:
    //    a Actor casting the burst skill
    @Override
    public final void onTick(Actor a) {
        //statPoints is used as counter
        if (0 == a.unit.statPoints.getValue() % 30) {
            // Fires on counter values 0, 30, 60 and so on, and the primary pattern is set again
            // with each burst.
            a.setPattern(primaryShot);
            // One critical roll applies to every enemy in this burst.
            boolean criticalHit = AttackResolver.rollHit(a.unit);
            //collect the enemies in range
            targetList = a.unit.effects;
            nearbyEnemies.clear();
            // Range is compared squared to avoid a square root. Magic power 120 gives 14400, so an
            // enemy 100 away (10000) is hit; one exactly 120 away is not, because the test is
            // strict.
            float location = (float) Math.pow(a.unit.getMagicPower(), 2);
            for (Cell cel : targetList) {
                for (Actor act : cel.objects) {
                    // The null checks must come before isRemoved, which dereferences act.world.
                    if (act == null
                            || act.world == null
                            || !(a.position.distanceSquared(act.position) < location)
                            || act.world.isDead()) {
                        continue;
                    }
                    nearbyEnemies.add(act);
                }//end loop
            }//end loop
            // hitCount counts every enemy hit. The post-increment lets counts 0 to 7 make effects,
            // so at most 8 appear however many are hit.
            hitCount = 0;
            for (Actor ob : nearbyEnemies) {
                AttackResolver.attackDefault(ob, a, criticalHit);
                //at most 8 hit effects
                if (hitCount++ < 8) {
                    // One shared vector is reused for each effect and raised by 40 on y.
                    target.set(ob.position);
                    //adjust effect height
                    target.add(0, 40);
                    UnitManager.queueUnit(
                            ProjectileFactory.createProjectile(34, target, ob.view));
                }
            }
            if (hitCount > 0) {
                // The sound plays once per burst, and only if something was hit.
                SoundManager.playSound(R.raw.se_mm_bom20_b);
            }
        }
        //leave the state once the counter reaches the duration
        if (a.unit.statPoints.getValue() >= scaledDamage(a)) {
            // The limit is checked before this tick's increment, and the increment still runs
            // after changeState(null).
            a.stateMachine.setSlotE(null);
        }//end if
        a.unit.statPoints.addValue(1);

    }//end onTick
}//end class
