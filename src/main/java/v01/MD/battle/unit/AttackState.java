/*
 * Singleton action that drives an actor's attack against its world target. Entering resets the
 * frame counter and switches the actor to the world's secondaryShots pattern. Each tick can land
 * one hit, and how it lands depends on the target. A target whose unit has an entity loses HP and
 * may be moved to OpeningState. With no entity, mode 6 sends the attacker itself to RemoveState
 * with TileRenderState as renderer. Otherwise the target's behavior takes damage, the camera
 * shakes and the game is unpaused. After any hit except the mode 6 case, the target animator's
 * tint and counters are reset.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.battle.effect.OpeningState;
import v01.MD.battle.AreaAttack;
import v01.MD.battle.Constants;
import v01.MD.battle.GameFlags;
import v01.MD.ae.combat.AttackResolver;
import app.text.draw.Color;
import app.text.draw.MapCamera;
import battle.effects.BattleUnit;
import game.fighter.frames.Unit;
import app.map.MapBattle;
import v01.MD.game.sound.SoundManager;

public final class AttackState extends Action {
    private static AttackState instance;

    public static AttackState getInstance() {
        return AttackState.instance;
    }

    @Override
    public void onEnter(final Actor actor) {
        actor.frameCount = 0;
        actor.setPattern(actor.world.secondaryShots);
    }

    @Override
    public void onTick(final Actor actor) {
        // A hit lands only on a step whose group has bit 0x2 set, when stepReset is true and the
        // target's serial equals world.kills. For example, group 3 passes (3 & 2 = 2) but group 1
        // does not.
        if ((actor.getPattern().currentStep(actor).group & 0x2) > 0 && actor.stepReset && actor.world.target.serial == actor.world.kills) {
            SoundManager.playSound(R.raw.se_mm_hit75_a);
            final Actor target = actor.world.target;
            final Unit targetUnit = target.unit;
            if (targetUnit.entity != null) {
                if (targetUnit.getCurrentHp() > 0.0f) {
                    if (targetUnit.canAct()) {
                        // A target that can act takes triple damage. If getAvailableHeight() is 5,
                        // this takes off 15 HP, while the branch below takes off 5.
                        targetUnit.setCurrentHp((float) (targetUnit.getCurrentHp() - actor.world.getAvailableHeight() * 3.0f));
                    }
                    else {
                        targetUnit.setCurrentHp((float) (targetUnit.getCurrentHp() - actor.world.getAvailableHeight()));
                    }
                    if (0.0f < targetUnit.getAttack()) {
                        // The resolver runs only for units with positive attack, and it is given a
                        // hit roll made on the target's unit.
                        AttackResolver.attackDefault(actor, target, AttackResolver.rollHit(target.unit));
                    }
                    targetUnit.tryAttack(actor, target);
                    // Defeat handling runs only when HP has reached zero and the target is not
                    // already in OpeningState. This keeps the nearby area attack and the cell
                    // re-enable from repeating on later hits.
                    if (targetUnit.getCurrentHp() <= 0.0f && (target.stateMachine.getState() == null || target.stateMachine.getState().getClass() != OpeningState.class)) {
                        AreaAttack.attackNearby(target);
                        target.stateMachine.changeState(OpeningState.getInstance());
                        MapBattle.cellAtUnit(target.position).enabled = true;
                    }
                }
            }
            else if (actor.world.getMode() == 6) {
                // This branch returns early, so the animator reset below is skipped for it.
                actor.stateMachine.changeState(RemoveState.getInstance());
                actor.stateMachine.setSlotE(null);
                actor.stateMachine.setRenderer(TileRenderState.getInstance());
                return;
            }
            else {
                target.behavior.damage((float) actor.world.getAvailableHeight());
                final float targetX = target.behavior.getHp();
                final float targetY = target.behavior.getTargetHp();
                targetUnit.combat.applyScaledForce(actor, target, targetX, targetY);
                MapCamera.startShake(24.0f, 4.0f, 4.0f, 2.0f, 0.5f);
                GameFlags.isPaused = false;
                SoundManager.playSound(R.raw.se_mm_bosu13_2);
            }
            final BattleUnit animator = target.animator;
            final Color defaultTint = Constants.DEFAULT_TINT;
            animator.gauge.copyFrom(defaultTint);
            animator.turn = 20;
            animator.damage = 0;
        }
        // Once anything has replaced the secondaryShots pattern, slot E is cleared on every tick.
        if (actor.getPattern() != actor.world.secondaryShots) {
            actor.stateMachine.setSlotE(null);
        }
    }

    static {
        AttackState.instance = new AttackState();
    }
}
