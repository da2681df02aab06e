package v01.MD.q.f.burst;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.action.skill.ExtendedSkillAction;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import app.mastery.SkillStats;
import app.util.Vector2;

//Skill attack state driven by the actor's current move pattern.
//Behavior:
//    - onEnter() marks the first frame
//    - onTick() resets bonus flags on the first frame
//    - Aims at the first target on step 5
//    - Fires a projectile when step group bit 1 is set (auto tower mode only)
//    - Hits every listed actor when step group bit 2 is set
//    - Leaves the state and clears the unit's skill once the pattern is no longer the skill's
public final class TrackingState extends Action {
    /**
     * One shared instance serves every actor. All per-actor progress lives on the Actor, so this
     * class must hold no per-actor fields.
     */
    private static TrackingState instance = new TrackingState();

    public static TrackingState getInstance() {
        return instance;
    }//end getInstance()

    //Called when actor enters this state.
    //Sets frameCount to 1 to trigger the initial bonus reset.
    //Args:
    //    a Actor entering this state
    @Override
    public final void onEnter(Actor a) {
        // frameCount 1 makes the next onTick call resetBonusFlags.
        a.frameCount = 1;
    }//end onEnter()

    //Called once per game frame during this state.
    //Executes attack patterns based on current skill and pattern step.
    //Checks skill expiration and leaves the state when the skill ends.
    //
    //Args:
    //    a Actor in this state
    @Override
    public final void onTick(Actor a) {
        // a.unit.skill must be non-null while in this state. It is read for the offset and the
        // owner check, and it is set to null when the state ends.
        SkillStats skill = a.unit.skill;
        if (a.frameCount == 1) {
            AttackResolver.updateTargetList(a);
        }
        //rotate to face the first target
        MovePattern pattern = a.getPattern();
        Wave step = pattern.currentStep(a);
        // Aiming runs only on step 5 and only with at least one target, because targets.get(0)
        // fails on an empty list.
        if (a.stepIndex == 5 && !a.unit.targets.isEmpty()) {
            Vector2 dis = GlobalState.unlockManager.obtain();
            dis.set(a.unit.targets.get(0).position);
            dis.subtract(a.position);
            // x is forced to zero or below, so the angle always points into the left half. Offset
            // (3, 4) becomes (-3, 4), which gives about 2.21 radians.
            if (0 < dis.x) {
                dis.x = -dis.x;
            }
            a.angle = (float) Math.atan2(dis.y, dis.x);
            // The pooled vector must be freed after each obtain.
            GlobalState.unlockManager.release(dis);
        }
        //projectile special
        if (AutoModeChecks.isAutoTowerMode()
                && 0 < (step.group & 1)
                && a.stepReset) {
            AttackResolver.fireProjectile(a);
        }
        //continuous hit: attack every listed actor whose serial still matches
        if (0 < (step.group & 2)
                && a.stepReset) {
            // Both iterators advance together, so hitSerials needs at least as many entries as
            // hitActors, or idx.next() throws.
            Iterator<Actor> itr = a.unit.targets.iterator();
            Iterator<Integer> idx = a.unit.targetSerials.iterator();
            // One critical roll is shared by every hit in this tick.
            boolean criticalHit = AttackResolver.rollHit(a.unit);
            Actor source;
            float minigun = skill.getScaledOffset();
            // damageScale is raised only around the hits and lowered again at the end; the two
            // adds must stay paired.
            a.unit.scale.addValue(minigun);
            while (itr.hasNext()) {
                source = itr.next();
                // The serial is read before the skip test so both lists stay aligned even for
                // skipped actors.
                int serial = idx.next();
                if (source.serial != serial || source.world.isDead()) {
                    continue;
                }
                AttackResolver.attackDefault(source, a, criticalHit);
                if (AutoModeChecks.isAutoTowerMode()) {
                    AttackResolver.applyEffects(source, a);
                }
            }//end while(itr.hasNext())
            ExtendedSkillAction.playSwingEffects(a);
            a.unit.scale.addValue(-minigun);
        }
        //leave the state when the skill's pattern ends
        if (a.getPattern() != skill.owner) {
            // Exits as soon as the current pattern is not the same instance as skill.owner.
            a.stateMachine.setSlotE(null);
            a.unit.skill = null;
        }
    }//end onTick

}//end class TrackingState
