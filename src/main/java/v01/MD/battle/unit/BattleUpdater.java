/*
 * Runs the per-tick bookkeeping for a battle unit. Each tick it advances counters, regenerates
 * armor, resolves a default attack with each listed enemy whose check frame is due, advances the
 * attack pattern, and fires camera shake and sound for flagged steps. When hp reaches zero it
 * switches the state machine; for units with a locked lane it also spawns a ring of child units
 * through EnemyFactory and queues them with UnitManager. All per-unit data sits on the Actor and
 * its UnitState, so one shared instance serves every unit.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.EnemyFactory;
import v01.MD.actor.UnitManager;
import v01.MD.action.Action;
import app.core.GlobalState;
import app.text.draw.MapCamera;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.map.MapBattle;
import v01.MD.util.DebugLog;
import v01.MD.game.sound.SoundManager;

public final class BattleUpdater extends Action {
    private static BattleUpdater INSTANCE = new BattleUpdater();

    public static BattleUpdater getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onTick(Actor e) {
        e.tick++;
        e.frameCount++;
        e.world.bonusCount++;
        UnitState state = e.world;

        // Armor regenerates faster the emptier it is: each tick it gains max * ((1 - armor/max)^3
        // * 0.03 + 0.002), then is clamped to max. With max 100, armor 0 gains 3.2, armor 50 gains
        // 0.575, and near full the 0.002 floor still adds 0.2.
        if (state.getArmor() < state.getMaxArmor()) {
            float ratio = (float) Math.pow(1 - (float) state.getArmor() / (float) state.getMaxArmor(), 3) * 0.03f + 0.0f + 0.002f;
            double armor = state.getArmor();
            state.setArmor(ratio * state.getMaxArmor() + armor);
            if (state.getArmor() > state.getMaxArmor()) {
                state.setArmor(state.getMaxArmor());
            }
        }
        for (final Actor unit : state.enemies) {
            if (unit.isCheckFrame()) {
                AttackResolver.attackDefault(e, unit, AttackResolver.rollHit(unit.unit));
            }
        }
        e.stepSpeed = state.getShieldRatio();
        // A paused unit stays on its current step. Once a pattern reports finished, playback falls
        // back to primaryShots, so any other pattern plays once.
        if (!e.paused) {
            e.getPattern().advance(e);
            if (e.getPattern().isFinished(e)) {
                e.setPattern(state.primaryShots);
            }
        }
        // Bits 8, 32 and 16 of the step's group each trigger their own shake and sound, and only
        // while stepReset is true. A step carrying several bits fires several effects in one tick.
        if ((e.getPattern().currentStep(e).group & 8) > 0 && e.stepReset == true) {
            MapCamera.startShake(48, 8, 8, 4, 1.0f);
            SoundManager.instance.playSound(R.raw.se_mm_bosu13);
        }
        if ((e.getPattern().currentStep(e).group & 32) > 0 && e.stepReset == true) {
            MapCamera.startShake(12, 8, 4, 4, 1.0f);
            SoundManager.instance.playSound(R.raw.se_mm_bosu13);
        }
        if ((e.getPattern().currentStep(e).group & 16) > 0 && e.stepReset == true) {
            MapCamera.startShake(64, 8, 12, 4, 1.0f);
            SoundManager.instance.playSound(R.raw.se_mm_don15);
        }
        if (state.getHp() <= 0) {
            e.stateMachine.setSlotE(null);
            if (state.getLockedLane() < 0 && AutoModeChecks.isAutoUpgradeMode()) {
                e.stateMachine.changeState(DamageState.getInstance());
            } else {
                e.stateMachine.changeState(SpawnState.getInstance());
            }
            e.stateMachine.setCombatState(null);
            e.stateMachine.setRenderer(TileRenderState.getInstance());
            // Only units with a locked lane split, into getScore() children; a score of zero
            // spawns none. The random base angle in [0, 2π) rotates the whole ring.
            if (state.getLockedLane() >= 0) {
                UnitState data = e.world;
                DebugLog.log("Disserveeeeeeeeeee", "disserve count = " + data.getScore());
                float angle = GlobalState.randomGenerator.nextFloat() * 3.1415927f * 2.0f;
                for (int i = 0; i < data.getScore(); ++i) {
                    Actor spawn = EnemyFactory.createEnemy(e.view, data.getLockedLane(), data.getMode(), data.getPhase(), data.getCurrentLane(), data.getTurnCount(), EnemyFactory.EnemyCategory.ONE, MapBattle.level.moveCounter.getValue(), true, null);
                    spawn.position.set(e.position);
                    spawn.velocity.set(e.velocity);
                    spawn.velocity.divide(e.velocity.length());
                    if (e.world.isShielded()) {
                        int j = e.world.getScore();
                        int max = 150;
                        float distance = (0.9f + GlobalState.randomGenerator.nextFloat() * 0.1f) * max;
                        float spread = (float) (GlobalState.randomGenerator.nextFloat() * 0.05f * Math.PI + (float) i / j * Math.PI * 2.0) + angle;
                        float bias = 0.2f;
                        float sqrt3 = 1.73f;
                        // Child i of a shielded parent flies at angle base + 2π·i/score plus up to
                        // 0.05π of jitter, over 135 to 150 px. max2 steps of biggest cover that
                        // distance: for 150, sqrt(2·150·1.73/0.2) ≈ 50.9 gives 50 steps of 3 px.
                        int max2 = (int) Math.sqrt(2.0F * distance * sqrt3 / bias);
                        float biggest = distance / max2;
                        // If the parent stands off the grid (null cell), the child is clamped into
                        // view and walks at once. Otherwise it is flung in BlowAwayState.
                        spawn.world.lastHit = MapBattle.cellAtUnit(e.position);
                        if (spawn.world.lastHit == null) {
                            ViewportClamp.clampToBounds(spawn);
                            spawn.stateMachine.changeState(MoveController.getInstance());
                            spawn.stateMachine.setRenderer(UnitRenderer.getInstance());
                        } else {
                            spawn.world.comboCount = max2;
                            spawn.velocity.set(biggest * (float) Math.cos(spread), biggest * (float) Math.sin(spread));
                            spawn.stateMachine.changeState(BlowAwayState.getInstance());
                            spawn.stateMachine.setRenderer(ShadowUnitRenderer.getInstance());
                        }
                    } else {
                        // Unshielded parents spawn hovering children. Even indices move at 5 times
                        // the parent's unit heading, odd ones at 5 times its reverse.
                        if (i % 2 == 0) {
                            spawn.velocity.scale(5);
                        } else {
                            spawn.velocity.scale(-5);
                        }
                        spawn.stateMachine.changeState(HoverState.getInstance());
                    }
                    UnitManager.queueUnit(spawn);
                }
            }
        }
        // Once hitFlashTimer passes deathTimer, deathTimer is zeroed. This ends the flash that
        // UnitRenderer draws while deathTimer is positive.
        state.hitFlashTimer++;
        if (state.deathTimer < state.hitFlashTimer) {
            state.deathTimer = 0; // reset
        }
        // The counter is paused while in BlowAwayState. When it reaches zero, power refills from
        // stamina and the pattern restarts from primaryShots with frameCount zero.
        if (state.getCounter() > 0 && e.stateMachine.getState() != BlowAwayState.getInstance()) {
            state.setCounter(state.getCounter() - 1);
            if (state.getCounter() <= 0) {
                state.setPower(state.getStamina());
                e.setPattern(state.primaryShots);
                e.frameCount = 0;
            }
        }

        if (e.tick % 15 == 0) {
            e.refreshNeighbors();
        }
        e.world.events.update();
        e.world.events.cleanup();
        e.world.events.sway.step();

        // Units that stay outside the map for too long are killed
        if (e.position.x < -48 || MapBattle.mapPixelWidth < e.position.x
                || e.position.y < -48 || MapBattle.mapPixelHeight < e.position.y) {
            // frameCounter is compared before it increments, so hp is zeroed once more than 600
            // off-map ticks have been counted. This method never clears the counter.
            if (600 < e.world.frameCounter++) {
                e.world.setHp(0.0);
                DebugLog.logError("test \u62bc\u51fa\u3057", ": x=" + e.position.x + ": y=" + e.position.y + ": name=" + EnemyTable.EnemyKind.values()[e.world.getState()]);
            }
        }
    }
}
