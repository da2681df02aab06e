/*
 * Resolves one attacker's hit on a target actor by building a per-hit damage multiplier in shared
 * static fields, then running push, damage, stun, slow, extra-damage and knockback steps that
 * change the target's UnitState, record statistics and spawn number and projectile effects. attack
 * and attackDirect drive the full sequence. applyModifiers must run before applyTypeMultiplier,
 * and both must run before any step that reads damageScale, because damageScale, the bonus flags
 * and the effect fields are static and carry over between calls. Statistics go to the attacker's
 * own path when it has no entity, to the master's path and per-entity map when that entity is not
 * selected, and nowhere otherwise. Targeting helpers sort in-range actors with one shared
 * comparator to fill the unit's target lists, and projectile helpers spawn shots at the attacker's
 * skill point.
 */
package v01.MD.ae.combat;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.unit.BlowAwayState;
import v01.MD.battle.unit.ReturnState;
import v01.MD.battle.unit.ShadowUnitRenderer;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.Constants;
import v01.MD.battle.EffectManager;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementHelper;
import v01.MD.dungeon.ElementOwner;
import v01.MD.dungeon.ElementRegistry;
import v01.MD.enemy.UnitState;
import game.fighter.frames.Unit;
import v01.MD.result.BattleStats;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import skill.rage.RageSkill;
import app.tower.Tower;
import app.util.EncryptedFloat;
import app.util.Vector2;
import v01.MD.ad.comparators.RankComparator;
import v01.MD.game.sound.SoundManager;

public final class AttackResolver {
    /**
     * Last projectile or hit-effect id chosen by launchProjectile or applyEffects; it keeps that
     * value between calls.
     */
    static int effectId;
    /**
     * True when the last hit effect in applyEffects came from the attacker's element rather than
     * from its plain hit-effect id.
     */
    static boolean elementalEffect;
    /**
     * Last scale computed by computeRatio; it is left unchanged when computeRatio returns its
     * fallback of 1.
     */
    static double effectScale;
    /**
     * Flags set at the start of applyEffects from the attacker's stats; each one picks a sound
     * and, when the achievement manager reports at least 100 available, a visual effect.
     */
    private static boolean hasHitEffect;
    private static boolean hasExtraDamage;
    private static boolean hasSlow;
    private static boolean hasStun;
    /**
     * Damage multiplier for the current hit: reset to 1 and built up by applyModifiers, then
     * multiplied by applyTypeMultiplier, and read by the push, knockback, calcDamage,
     * applyRawDamage and shake steps.
     */
    private static float damageScale = 1.0F;
    /**
     * Set by applyModifiers when a positive bonus applied, cleared by resetBonusFlags, and read by
     * applyDamage to pick the damage text color; attackByStat and attackWithDamage do not clear
     * them, so they see the flags left by the previous attack.
     */
    private static boolean attackBonusApplied = false;
    private static boolean rangeBonusApplied = false;
    /**
     * Reused zero offset for fireProjectile, so no new vector is made per shot.
     */
    private static Vector2 zeroOffset = new Vector2();
    /**
     * Single comparator shared by the targeting helpers; setWorld must be called with the attacker
     * before each sort.
     */
    private static RankComparator rankComparator = new RankComparator();

    public static void attack(Actor target, Actor attacker, boolean useScale, float scaleMultiplier) {
        resetBonusFlags();
        if (target.world != null && !target.world.isDead()) {
            Unit unit = attacker.unit;
            // Order matters here: applyModifiers resets damageScale to 1 before
            // applyTypeMultiplier multiplies it.
            applyModifiers(target.world, unit);
            applyTypeMultiplier(target.world, unit);
            // Push strength, e.g. cached distance 10 over target distance 20 with damageScale 1
            // gives 10 / 20 * 6 = 3; a value under 0.5, or a target in ReturnState, skips the push
            // entirely.
            double baseDamage = unit.getCachedDistance() / target.world.getDistance() * 6.0 * damageScale;
            if (!(baseDamage < 0.5) && target.stateMachine.getState() != ReturnState.getInstance()) {
                if (target.stateMachine.getState() == BlowAwayState.getInstance()) {
                    // A target that is already being blown away takes only a fifth of the push.
                    baseDamage *= 0.20000000298023224;
                }

                // An inactive target is woken by the hit, and its velocity is zeroed first so the
                // push below starts from rest, unless it is already being blown away.
                if (!target.world.active && target.stateMachine.getState() != BlowAwayState.getInstance()) {
                    target.velocity.set(0.0F, 0.0F);
                    target.world.active = true;
                }

                List<Vector2> path = target.world.getPath();
                int targetNode = target.world.getNextLane();
                // With no next lane, the lane nearest the target is used, falling back to 1, and
                // the path is fetched again in case that lookup changed it.
                if (targetNode < 0) {
                    targetNode = target.world.findNearestLane(target.position);
                    if (targetNode < 0) {
                        targetNode = 1;
                    }

                    path = target.world.getPath();
                }

                // Node 0 is moved to 1 because the target point is read at index targetNode - 1,
                // which must not be negative.
                if (targetNode == 0) {
                    targetNode = 1;
                }

                Vector2 startPos = GlobalState.unlockManager.obtain();
                // linkNode fills startPos for the chosen node, and the push direction runs from
                // there to the previous path point.
                target.world.linkNode(startPos, targetNode);
                Vector2 targetPos = path.get(targetNode - 1);
                Vector2 direction = GlobalState.unlockManager.obtain();
                direction.set(targetPos).subtract(startPos);
                // snap the push direction to one of eight directions, then jitter it slightly
                float angle = (direction.x > 0.0F
                        ? (direction.y > 0.0F ? 0.7853982F : (direction.y == 0.0F ? 0.0F : -0.7853982F))
                        : (direction.x == 0.0F ? (direction.y > 0.0F ? 1.5707964F : -1.5707964F)
                                : (direction.y > 0.0F ? 2.3561945F
                                        : (direction.y == 0.0F ? 3.1415927F : -2.3561945F))))
                        + ((float) GlobalState.randomGenerator.nextDouble() * 2.0F - 1.0F) * 0.15F;
                // In the snap above, a zero direction (x and y both 0) lands on -π/2, and the
                // jitter adds up to ±0.15 rad; both pooled vectors go back to the pool once the
                // angle is known.
                GlobalState.unlockManager.release(direction);
                GlobalState.unlockManager.release(startPos);
                Vector2 offset = GlobalState.unlockManager.obtain();
                // The push is added to the current velocity with magnitude baseDamage along the
                // snapped angle, e.g. 3 at angle 0 adds (3, 0).
                offset.x = (float) baseDamage * (float) Math.cos(angle);
                offset.y = (float) Math.sin(angle) * (float) baseDamage;
                target.velocity.add(offset);
                // Push statistics are recorded only while the target still has HP.
                if (target.world.getHp() > 0.0) {
                    if (attacker.unit.entity == null) {
                        attacker.unit.path.record(BattleStats.ResultType.PUSH,
                                SceneManager.getGameScene().waveIndex, baseDamage);
                    } else if (!attacker.unit.entity.selected) {
                        attacker.unit.master.path
                                .record(BattleStats.ResultType.PUSH, SceneManager.getGameScene().waveIndex,
                                        baseDamage);
                        attacker.unit.master.pathMap.get(attacker.unit.entity)
                                .record(BattleStats.ResultType.PUSH, SceneManager.getGameScene().waveIndex,
                                        baseDamage);
                    }
                }

                MedalEvents.reportScore((int) baseDamage);
                GlobalState.unlockManager.release(offset);
            }

            // These steps run whether or not the push happened, and each one reads damageScale or
            // the attacker's stats on its own.
            calcDamage(target, attacker, useScale, scaleMultiplier);
            applyStun(target, unit);
            applySlow(target, unit);
            applyMeleeDamage(target, attacker);
            // Knockback applies only when the target has a lastHit and the attacker's reach is
            // positive.
            if (target.world.lastHit != null) {
                float range = attacker.unit.getReach();
                if (!(range <= 0.0F)) {
                    // Example: reach 2, damageScale 1 and depth range 16 give 2 * 32 / 16 = 4; the
                    // force is capped at 384 and then raised by up to 10% at random.
                    float knockback = (float) (range * 32.0F * damageScale / target.world.getDepthRange());
                    if (!(knockback < 0.5F)) {
                        float capped = Math.min(knockback, 384.0F);
                        float force = (1.0F + GlobalState.randomGenerator.nextFloat() * 0.1F) * capped;
                        List<Vector2> knockPath = target.world.getPath();
                        Vector2 knockTarget = GlobalState.unlockManager.obtain();
                        // The aim point is the first path point converted by (p + 0.5) * 48 before
                        // the angle from the attacker to it is taken.
                        knockTarget.set(knockPath.get(0));
                        knockTarget.add(0.5F, 0.5F);
                        knockTarget.x *= 48.0F;
                        knockTarget.y *= 48.0F;
                        float knockAngle = attacker.position.angleTo(knockTarget)
                                + ((float) GlobalState.randomGenerator.nextDouble() * 2.0F - 1.0F) * 0.15F;
                        GlobalState.unlockManager.release(knockTarget);
                        // spread the knockback force over a number of steps
                        int hits = (int) Math.sqrt(2.0F * force * 1.73F / 0.2F);
                        float step = force / hits;
                        // comboCount keeps the step count, and the velocity is replaced rather
                        // than added, which discards the push applied above.
                        target.world.comboCount = hits;
                        target.velocity.set((float) Math.cos(knockAngle) * step,
                                (float) Math.sin(knockAngle) * step);
                        // Switching to BlowAwayState also makes later pushes on this target use
                        // the 0.2 factor.
                        target.stateMachine.changeState(BlowAwayState.getInstance());
                        target.stateMachine.setRenderer(ShadowUnitRenderer.getInstance());
                        MedalEvents.reportCoins((int) capped);
                    }
                }
            }

            applyRawDamage(target, attacker);
            applyEffects(target, attacker);
            // Kill handling runs after every damage step, so all HP lost in this hit is counted.
            onTargetDefeated(target, attacker);
            // The target may have died in the steps above, so the hit callback and the auto-skill
            // tint run only for a living target.
            if (target.world != null && !target.world.isDead()) {
                target.world.events.onHit(target, attacker);
                if (AutoModeChecks.isAutoSkillMode()) {
                    target.world.setTint(Constants.DEFAULT_TINT);
                }
            }
        }
    }

    /**
     * Attack with no extra scale multiplier.
     */
    public static void attackDefault(Actor target, Actor attacker, boolean useScale) {
        attack(target, attacker, useScale, 1.0F);
    }

    /**
     * Like attack but without push or knockback: the same distance-based value only sets a shake,
     * and effects are spawned only when the target survives.
     */
    public static void attackDirect(Actor target, Actor attacker, boolean useScale) {
        resetBonusFlags();
        if (target.world != null && !target.world.isDead()) {
            Unit unit = attacker.unit;
            applyModifiers(target.world, unit);
            applyTypeMultiplier(target.world, unit);
            calcDamage(target, attacker, useScale, 1.0F);
            applyStun(target, unit);
            applySlow(target, unit);
            applyMeleeDamage(target, attacker);
            applyRawDamage(target, attacker);
            double shake = unit.getCachedDistance() / target.world.getDistance() * 6.0 * damageScale;
            if (!(shake < 0.5) && target.stateMachine.getState() != ReturnState.getInstance()) {
                target.setShake((float) shake);
            }

            onTargetDefeated(target, attacker);
            if (target.world != null && !target.world.isDead()) {
                applyEffects(target, attacker);
                if (AutoModeChecks.isAutoSkillMode()) {
                    target.world.setTint(Constants.DEFAULT_TINT);
                }
            }
        }

    }

    /**
     * Called first by both attack entry points so that a bonus flag from an earlier hit cannot
     * color this hit's damage text.
     */
    private static void resetBonusFlags() {
        attackBonusApplied = false;
        rangeBonusApplied = false;
    }

    /**
     * Subtracts damage from HP and reports it; the recorded amount is clipped to the remaining HP,
     * so overkill is not counted, while HP itself may drop below zero. permanent is true for the
     * scaled path of calcDamage and gives gold text, which takes priority over the cyan and purple
     * bonus colors.
     */
    private static void applyDamage(Actor target, Actor attacker, double damage, boolean permanent) {
        BattleScene scene = SceneManager.getGameScene();
        // Each damage call pushes the wave timeout 7200 ticks past the current tick.
        scene.waveTimeout = scene.waveTick + 7200;
        Unit unit = attacker.unit;
        if (target.world.getHp() > 0.0) {
            if (unit.entity == null) {
                double actual = Math.min(damage, target.world.getHp());
                unit.path.record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex, actual);
            } else if (!unit.entity.selected) {
                double actual = Math.min(damage, target.world.getHp());
                unit.master.path.record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex,
                        actual);
                unit.master.pathMap.get(unit.entity).record(BattleStats.ResultType.DAMAGE,
                        SceneManager.getGameScene().waveIndex, actual);
            }
        }

        target.world.setHp(target.world.getHp() - damage);
        MedalEvents.reportDistance((int) damage);
        boolean atkBuff = attackBonusApplied;
        boolean rangeBuff = rangeBonusApplied;
        Color textColor;
        if (permanent) {
            textColor = EffectManager.GOLD_COLOR;
        } else if (atkBuff) {
            textColor = EffectManager.CYAN_COLOR;
        } else if (rangeBuff) {
            textColor = EffectManager.PURPLE_COLOR;
        } else {
            textColor = null;
        }

        // Damage numbers appear only in auto-recycle mode, and timed effects are skipped once 80
        // are active.
        if (AutoModeChecks.isAutoRecycleMode()) {
            if (!Settings.useTimedEffects) {
                EffectManager.spawnEffect(DrawManager.mapLayer2, target, Math.round(damage), textColor);
            } else if (EffectManager.count() < 80) {
                EffectManager.spawnTimedEffect(DrawManager.mapLayer2, attacker, target, Math.round(damage),
                        textColor);
            }
        }

    }

    /**
     * With useScale the damage is (1 + powerValue) * 3.5 * power, e.g. power 10 and powerValue 0.2
     * give 42. Otherwise it is power minus the target's available width, at least 1: power 10
     * against width 9 gives 1, and since 1 / 10 < 0.2 with no extra damage, a metal sound plays.
     * Either result is multiplied by the unit's scale before applyDamage.
     */
    private static void calcDamage(Actor target, Actor attacker, boolean useScale, float scaleMultiplier) {
        float damage = 1.0F;
        Unit unit = attacker.unit;
        UnitState world = target.world;
        float power = unit.getAttack() * damageScale * scaleMultiplier;
        if (useScale) {
            damage = (1.0F + unit.getPowerValue()) * 3.5F * power;
        } else {
            damage = (float) (power - world.getAvailableWidth());
            damage = damage < 1.0F ? 1.0F : damage;
            if (damage / power < 0.2F && unit.getExtraDamage() <= 0.0F) {
                SoundManager.playSound(R.raw.se_mm_metal28);
            }
        }

        applyDamage(target, attacker, (double) (damage * unit.scale.getValue()), useScale);
    }

    /**
     * True when a uniform draw in [0, 1) is at or below the critical rate, so a rate of 1 or more
     * always hits.
     */
    public static boolean rollHit(Unit unit) {
        return (float) GlobalState.randomGenerator.nextDouble() <= unit.getCriticalRate();
    }

    /**
     * Deals the extraAf value directly, skipping modifiers, width reduction and type multipliers.
     */
    public static void attackByStat(Actor target, Actor attacker) {
        applyDamage(target, attacker, attacker.unit.extraAf.getValue(), false);
    }

    /**
     * Deals a fixed amount with no modifiers; bonus flags left by the last attack still choose the
     * text color.
     */
    public static void attackWithDamage(Actor target, Actor attacker, double damage) {
        applyDamage(target, attacker, damage, false);
    }

    /**
     * Drains the target's power by the unit's speed, limited to the power left, so speed 5 against
     * power 3 removes 3. At zero or below, the target switches to the run pattern, gets counter
     * 240 and 1.3 times its stamina; while that counter is positive, applyModifiers multiplies
     * damageScale by 1.5.
     */
    private static void applyStun(Actor target, Unit unit) {
        if (!(unit.getSpeed() <= 0.0F) && !(target.world.getPower() <= 0.0)) {
            double stunAmount = unit.getSpeed();
            if (stunAmount > target.world.getPower()) {
                stunAmount = target.world.getPower();
            }

            target.world.setPower(target.world.getPower() - stunAmount);
            if (target.world.getPower() <= 0.0) {
                target.setPattern(MovePattern.runPattern);
                target.world.setCounter(240);
                target.stateMachine.setSlotE(null);
                target.world.setStamina(target.world.getStamina() * 1.2999999523162842);
            }

            if (target.world.getHp() > 0.0) {
                if (unit.entity == null) {
                    unit.path.record(BattleStats.ResultType.STUN, SceneManager.getGameScene().waveIndex,
                            stunAmount);
                } else if (!unit.entity.selected) {
                    unit.master.path.record(BattleStats.ResultType.STUN, SceneManager.getGameScene().waveIndex,
                            stunAmount);
                    unit.master.pathMap.get(unit.entity).record(BattleStats.ResultType.STUN,
                            SceneManager.getGameScene().waveIndex, stunAmount);
                }
            }

            MedalEvents.reportHits((int) stunAmount);
        }
    }

    /**
     * Breaks the target at once: the remaining power is recorded as stun, power is set to -1 so
     * later applyStun calls skip it, and the run pattern and counter are set as in applyStun,
     * without the stamina change.
     */
    public static void killTarget(Actor target, Unit attacker) {
        if (target.world.getHp() > 0.0 && target.world.getPower() > 0.0) {
            if (attacker.entity == null) {
                attacker.path.record(BattleStats.ResultType.STUN, SceneManager.getGameScene().waveIndex,
                        target.world.getPower());
            } else if (!attacker.entity.selected) {
                attacker.master.path.record(BattleStats.ResultType.STUN, SceneManager.getGameScene().waveIndex,
                        target.world.getPower());
                attacker.master.pathMap
                        .get(attacker.entity)
                        .record(BattleStats.ResultType.STUN, SceneManager.getGameScene().waveIndex,
                                target.world.getPower());
            }
        }

        MedalEvents.reportHits((int) target.world.getPower());
        target.world.setPower(-1.0);
        target.setPattern(MovePattern.runPattern);
        target.world.setCounter(240);
        target.stateMachine.setSlotE(null);
    }

    /**
     * Reduces armor by the unit's width, limited to the current armor, so width 4 against armor 10
     * leaves 6; the recorded and reported amount is that limited value.
     */
    private static void applySlow(Actor target, Unit unit) {
        if (!(unit.getWidth() <= 0.0F)) {
            double slowAmount = unit.getWidth();
            if (slowAmount > target.world.getArmor()) {
                slowAmount = target.world.getArmor();
            }

            target.world.setArmor(target.world.getArmor() - slowAmount);
            if (target.world.getHp() > 0.0) {
                if (unit.entity == null) {
                    unit.path.record(BattleStats.ResultType.SLOW, SceneManager.getGameScene().waveIndex,
                            slowAmount);
                } else if (!unit.entity.selected) {
                    unit.master.path.record(BattleStats.ResultType.SLOW, SceneManager.getGameScene().waveIndex,
                            slowAmount);
                    unit.master.pathMap.get(unit.entity).record(BattleStats.ResultType.SLOW,
                            SceneManager.getGameScene().waveIndex, slowAmount);
                }
            }

            MedalEvents.reportDamage((int) slowAmount);
        }
    }

    /**
     * Flat extra damage, neither scaled by damageScale nor reduced by width, with the recorded
     * share clipped to the remaining HP. Unlike in applyDamage, timed effects here are not limited
     * by the active count.
     */
    private static void applyMeleeDamage(Actor target, Actor attacker) {
        Unit unit = attacker.unit;
        if (!(unit.getExtraDamage() <= 0.0F)) {
            if (target.world.getHp() > 0.0) {
                if (unit.entity == null) {
                    double dmg = Math.min((double) unit.getExtraDamage(), target.world.getHp());
                    unit.path.record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex, dmg);
                } else if (!unit.entity.selected) {
                    double dmg = Math.min((double) unit.getExtraDamage(), target.world.getHp());
                    unit.master.path.record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex,
                            dmg);
                    unit.master.pathMap.get(unit.entity).record(BattleStats.ResultType.DAMAGE,
                            SceneManager.getGameScene().waveIndex, dmg);
                }
            }

            target.world.setHp(target.world.getHp() - (double) unit.getExtraDamage());
            if (AutoModeChecks.isAutoRecycleMode()) {
                if (!Settings.useTimedEffects) {
                    EffectManager.spawnEffect(DrawManager.mapLayer2, target,
                            Math.round(unit.getExtraDamage()), EffectManager.DAMAGE_COLOR);
                } else {
                    EffectManager.spawnTimedEffect(DrawManager.mapLayer2, attacker, target,
                            Math.round((double) unit.getExtraDamage()), EffectManager.DAMAGE_COLOR);
                }
            }
        }

    }

    /**
     * Move speed times damageScale, minus the target's available width, floored at 0, so 12
     * against width 5 gives 7; a zero result still spawns a number effect.
     */
    private static void applyRawDamage(Actor target, Actor attacker) {
        Unit unit = attacker.unit;
        if (!(unit.getMoveSpeed() <= 0.0F)) {
            double baseDmg = (double) (unit.getMoveSpeed() * damageScale);
            double dmg = baseDmg - target.world.getAvailableWidth();
            dmg = dmg < 0.0 ? 0.0 : dmg;
            if (target.world.getHp() > 0.0) {
                if (unit.entity == null) {
                    double actual = Math.min(dmg, target.world.getHp());
                    unit.path.record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex, actual);
                } else {
                    double actual = Math.min(dmg, target.world.getHp());
                    if (!unit.entity.selected) {
                        unit.master.path
                                .record(BattleStats.ResultType.DAMAGE, SceneManager.getGameScene().waveIndex,
                                        actual);
                        unit.master.pathMap.get(unit.entity).record(BattleStats.ResultType.DAMAGE,
                                SceneManager.getGameScene().waveIndex, actual);
                    }
                }
            }

            target.world.setHp(target.world.getHp() - dmg);
            if (AutoModeChecks.isAutoRecycleMode()) {
                if (!Settings.useTimedEffects) {
                    EffectManager.spawnEffect(DrawManager.mapLayer2, target, Math.round(dmg),
                            EffectManager.ORANGE_COLOR);
                } else {
                    EffectManager.spawnTimedEffect(DrawManager.mapLayer2, attacker, target,
                            Math.round(dmg), EffectManager.ORANGE_COLOR);
                }
            }
        }

    }

    /**
     * Reset before each use so the projectile spawns exactly at the skill point.
     */
    public static void fireProjectile(Actor attacker) {
        zeroOffset.set(0.0F, 0.0F);
        launchProjectile(attacker, zeroOffset);
    }

    /**
     * Spawns the unit's projectile near the attacker, or nothing when its id is -1. The spawn
     * offset is the active skill point plus the given offset, mirrored on x when the attacker
     * faces the other way.
     */
    public static void launchProjectile(Actor attacker, Vector2 offset) {
        int skillId = attacker.unit.getActiveStats().getProjectileId();
        if (skillId != -1) {
            Actor projectile = ProjectileFactory.createProjectileAt(
                    effectId = attacker.unit.getActiveStats().getProjectileId(), attacker.position.x,
                    attacker.position.y, attacker.view);
            Vector2 spawnPos = GlobalState.unlockManager.obtain();
            spawnPos.set(attacker.unit.getActiveSkill());
            spawnPos.add(offset);
            Wave currentPattern = attacker.getPattern().currentStep(attacker);
            // Facing 1 means mirrored, and a finished wave step inverts that choice.
            boolean flip = attacker.facing == 1;
            if (currentPattern.done) {
                flip = !flip;
            }

            if (!flip) {
                spawnPos.x += attacker.stepOffset.x + attacker.turnOffset.x;
                spawnPos.y += attacker.stepOffset.y + attacker.turnOffset.y;
            } else {
                // Mirroring negates x of the skill point plus offset, then subtracts the step and
                // turn offsets instead of adding them.
                spawnPos.x *= -1.0F;
                spawnPos.x += -attacker.stepOffset.x - attacker.turnOffset.x;
                spawnPos.y += attacker.stepOffset.y + attacker.turnOffset.y;
            }

            // The attacker's height lifts the spawn point, and the projectile is added to the unit
            // list at once, unlike the queued hit effects.
            spawnPos.y += attacker.height;
            projectile.position.add(spawnPos);
            projectile.facing = attacker.facing;
            UnitManager.addItem(projectile);
            GlobalState.unlockManager.release(spawnPos);
        }

    }

    /**
     * Plays one sound for each effect kind the attacker has, then spawns the matching visual
     * projectiles only if the achievement manager reports at least 100 available, so sounds play
     * even when no visual is spawned.
     */
    public static void applyEffects(Actor target, Actor attacker) {
        boolean showElement = true;
        if (target.world != null) {
            if (attacker.unit.getActiveStats() != null) {
                // When the active stats are null, there is no hit effect.
                hasHitEffect = attacker.unit.getActiveStats().getHitEffectId() != -1;
            } else {
                hasHitEffect = false;
            }

            hasExtraDamage = attacker.unit.getExtraDamage() > 0.0F;
            hasSlow = attacker.unit.getWidth() > 0.0F;
            hasStun = attacker.unit.getSpeed() > 0.0F;
            if (hasHitEffect) {
                SoundManager.playSound(R.raw.se_mm_arrow01);
            }

            if (hasExtraDamage) {
                SoundManager.playSound(R.raw.se_mm_swing10);
            }

            if (hasSlow) {
                SoundManager.playSound(R.raw.se_mm_freeze04);
            }

            if (hasStun) {
                SoundManager.playSound(R.raw.se_mm_bom03);
            }

            if (GlobalState.achievementManager.available() >= 100) {
                if (hasHitEffect) {
                    ElementOwner info = attacker.unit.getActiveStats();
                    // An element that is null or Nothing falls back to the plain hit-effect id;
                    // otherwise the element picks the effect id.
                    if (info.getElement() == null || info.getElement().owner == Element.Nothing) {
                        showElement = false;
                    }

                    elementalEffect = showElement;
                    if (showElement) {
                        effectId = ElementHelper.getEffectId(attacker.unit.getActiveStats());
                    } else {
                        effectId = attacker.unit.getActiveStats().getHitEffectId();
                    }

                    // Either source may still return -1, which spawns nothing.
                    if (effectId != -1) {
                        Actor projectile = ProjectileFactory.createProjectile(effectId,
                                target.position, attacker.view);
                        projectile.facing = attacker.facing;
                        UnitManager.queueUnit(projectile);
                    }
                }

                // Fixed ids 26, 27 and 28 are spawned on the target for extra damage, slow and
                // stun, and each is sized by computeRatio against the matching target stat.
                if (hasExtraDamage) {
                    Actor projectile = ProjectileFactory.createProjectileFrom(26, target,
                            target.view);
                    projectile.facing = attacker.facing;
                    projectile.setUniformScale(computeRatio(target.world.getMaxHp(),
                            attacker.unit.getExtraDamage() * 30.0F));
                    UnitManager.queueUnit(projectile);
                }

                if (hasSlow) {
                    Actor projectile = ProjectileFactory.createProjectileFrom(27, target,
                            target.view);
                    projectile.facing = attacker.facing;
                    projectile.setUniformScale(computeRatio(target.world.getMaxArmor(),
                            (double) (attacker.unit.getWidth() * 1.0F)));
                    UnitManager.queueUnit(projectile);
                }

                if (hasStun) {
                    Actor projectile = ProjectileFactory.createProjectileFrom(28, target,
                            target.view);
                    projectile.facing = attacker.facing;
                    projectile.setUniformScale(computeRatio(target.world.getStamina(),
                            (double) (attacker.unit.getSpeed() * 1.0F)));
                    UnitManager.queueUnit(projectile);
                }
            }
        }

    }

    /**
     * current / reference + 0.3, capped at 2; a reference at or below zero gives 1. Example: max
     * HP 1000 and extra damage 10 give 300 / 1000 + 0.3 = 0.6.
     */
    private static float computeRatio(double reference, double current) {
        float ratio;
        if (reference <= 0.0) {
            ratio = 1.0F;
        } else {
            effectScale = current / reference;
            effectScale += 0.30000001192092896;
            effectScale = Math.min(2.0, effectScale);
            ratio = (float) effectScale;
        }

        return ratio;
    }

    /**
     * Rebuilds the target lists with up to moveRange primary targets from enemies, then, when the
     * unit has a splash radius, fills the leftover slots from secondaryTargets; with moveRange 3
     * and two enemies, one slot remains for a secondary target.
     */
    public static void updateTargetList(Actor attacker) {
        attacker.unit.targets.clear();
        attacker.unit.targetSerials.clear();
        int remainingSlots = attacker.unit.getMoveRange();
        remainingSlots -= collectTargets(attacker, attacker.unit.enemies,
                attacker.unit.targets, attacker.unit.targetSerials, null,
                remainingSlots);
        if (attacker.unit.getSplashRadius() > 0.0F && remainingSlots > 0) {
            attacker.unit.buffsD.clear();
            attacker.unit.buffIdsB.clear();
            attacker.unit.skillsB.clear();
            collectTargets(attacker, attacker.unit.secondaryTargets,
                    attacker.unit.buffsD, attacker.unit.buffIdsB, attacker.unit.skillsB,
                    remainingSlots);
        }

    }

    /**
     * Sorts inRange in place, faces the best-ranked actor unless the unit is selected, and copies
     * the first maxCount actors and their serials into the output lists. refPos, when given,
     * receives new vectors copying each position, so later movement does not change them. Returns
     * the number added, which is 0 for an empty list or a non-positive maxCount, and does not
     * check for duplicates.
     */
    private static int collectTargets(Actor attacker, LinkedList<Actor> inRange,
            LinkedList<Actor> target, LinkedList<Integer> targetId, LinkedList<Vector2> refPos,
            int maxCount) {
        int selected = 0;
        rankComparator.setWorld(attacker);
        if (!inRange.isEmpty()) {
            Collections.sort(inRange, rankComparator);
            if (inRange.size() > 0 && !attacker.unit.selected) {
                attacker.face(inRange.get(0).position, false);
            }

            if (maxCount > inRange.size()) {
                maxCount = inRange.size();
            }

            for (int i = 0; i < maxCount; ++i) {
                target.add(inRange.get(i));
                targetId.add(Integer.valueOf(inRange.get(i).serial));
                if (refPos != null) {
                    Vector2 pos = new Vector2();
                    pos.set(inRange.get(i).position);
                    refPos.add(pos);
                }

                ++selected;
            }
        }

        return selected;
    }

    /**
     * Appends, without clearing, up to moveRange enemies that are not already in targets, in rank
     * order, and stops when enough are added or every enemy has been checked; contains scans the
     * targets list linearly.
     */
    public static void collectNearest(Actor attacker) {
        int count = 0;
        int maxCount = attacker.unit.getMoveRange();
        LinkedList<Actor> buffs = attacker.unit.enemies;
        LinkedList<Actor> buffsA = attacker.unit.targets;
        LinkedList<Integer> buffIdsA = attacker.unit.targetSerials;
        rankComparator.setWorld(attacker);
        if (!buffs.isEmpty()) {
            Collections.sort(buffs, rankComparator);
            if (buffs.size() > 0 && !attacker.unit.selected) {
                attacker.face(buffs.get(0).position, false);
            }

            if (maxCount > buffs.size()) {
                maxCount = buffs.size();
            }

            // targets already in the list are skipped
            for (int attempts = 0; count < maxCount && attempts < buffs.size(); ++attempts) {
                if (!buffsA.contains(buffs.get(attempts))) {
                    buffsA.add(buffs.get(attempts));
                    buffIdsA.add(Integer.valueOf(buffs.get(attempts).serial));
                    ++count;
                }
            }
        }

    }

    /**
     * Rebuilds damageScale from 1: each active target flag adds its bonus, a positive counter
     * multiplies by 1.5, and damage ratio r multiplies by 1 + 0.5 * r. Example: facingLeft with
     * damageB 0.2 gives 1.2, a counter makes it 1.8, and r 0.4 gives 1.8 * 1.2 = 2.16.
     */
    private static void applyModifiers(UnitState enemyWorld, Unit stats) {
        damageScale = 1.0F;
        if (enemyWorld.facingLeft) {
            damageScale = damageScale + stats.getDamageB();
            if (0.0F < stats.getDamageB()) {
                attackBonusApplied = true;
            }
        }

        if (enemyWorld.invincible) {
            damageScale = damageScale + stats.getRangeBonus();
            if (0.0F < stats.getRangeBonus()) {
                rangeBonusApplied = true;
            }
        }

        // The frozen bonus starts from extraI; with a battle target it becomes (extraI + unit
        // bonus) * the S stat, and with an entity, the talent rating plus one times the unit bonus
        // is added.
        if (enemyWorld.frozen) {
            float si = damageScale;
            float t = stats.extraI.getValue();
            if (stats.battleTarget != null) {
                t = (t + stats.battleTarget.getUnitBonusStat()) * stats.battleTarget.getValueSStat();
            }

            if (stats.entity != null) {
                Tower s = stats.entity;
                float base = s.stats.getUnitBonus();
                t += (s.talents.sumRating(17) + 1.0F) * base;
            }

            damageScale = t + si;
        }

        // The paused and locked bonuses follow the same pattern with their own stats, without the
        // entity part.
        if (enemyWorld.paused) {
            float si = damageScale;
            float t = stats.widthStat.getValue();
            damageScale = (stats.battleTarget != null
                    ? (t + stats.battleTarget.getCritDamage()) * stats.battleTarget.getValueUStat()
                    : t) + si;
        }

        if (enemyWorld.locked) {
            float si = damageScale;
            float t = stats.extraL.getValue();
            damageScale = (stats.battleTarget != null
                    ? (t + stats.battleTarget.getSkillBonusStat()) * stats.battleTarget.getValueVStat()
                    : t) + si;
        }

        if (enemyWorld.getCounter() > 0) {
            damageScale *= 1.5F;
        }

        damageScale = (float) ((double) damageScale + (double) damageScale * (0.5 * enemyWorld.getDamageRatio()));
    }

    /**
     * Multiplies damageScale by a relation factor taken from the entity, else the battle target,
     * else the Nothing element from the registry. The first relation whose key has the same
     * runtime class as the target's spawner gives the factor, and no match gives 1. Must run after
     * applyModifiers, which resets damageScale.
     */
    private static void applyTypeMultiplier(UnitState enemyWorld, Unit unit) {
        float mul = damageScale;
        ElementBase targetGem = unit.entity != null ? unit.entity.buffs
                : (unit.battleTarget != null ? unit.battleTarget.spriteSheet
                        : ElementRegistry.get(Element.Nothing));
        ElementBase sourceGem = enemyWorld.spawner;
        float gemMul;
        Iterator<Map.Entry<ElementBase, Float>> iterator = targetGem.relations.entrySet().iterator();

        // multiplier of the first relation whose element class matches the target's element
        while (true) {
            if (!iterator.hasNext()) {
                gemMul = 1.0F;
                break;
            }
            Map.Entry<ElementBase, Float> entry = iterator.next();
            if (entry.getKey().getClass() == sourceGem.getClass()) {
                gemMul = entry.getValue().floatValue();
                break;
            }
        }

        damageScale = gemMul * mul;
    }

    /**
     * pendingAction marks who took the kill, and later calls skip while it is set. When the
     * attacker's entity is selected, no kill is recorded and pendingAction stays null, yet the
     * kill counter still grows.
     */
    private static void onTargetDefeated(Actor target, Actor attacker) {
        if (target.world.getHp() <= 0.0 && target.world.pendingAction == null) {
            if (attacker.unit.entity != null) {
                if (!attacker.unit.entity.selected) {
                    target.world.pendingAction = attacker.unit.master;
                    attacker.unit.master.path.recordKill(target.world.getState(),
                            target.world.getMode());
                    attacker.unit.master.pathMap.get(attacker.unit.entity).recordKill(target.world.getState(),
                            target.world.getMode());
                }
            } else {
                target.world.pendingAction = attacker.unit;
                attacker.unit.path.recordKill(target.world.getState(), target.world.getMode());
            }

            Unit attStats = attacker.unit;
            attStats.kills.addValue(1);
            // Kills are capped at extraM, so with a cap of 5 a sixth kill leaves the count at 5.
            if (attStats.extraM.getValue() < attStats.kills.getValue()) {
                attStats.kills.setValue(attStats.extraM.getValue());
            }

            // Both rage multipliers grow linearly with the capped kill count.
            attStats.damageMultiplier.setValue(RageSkill.attackSpeedRate * attStats.kills.getValue());
            EncryptedFloat speedMultiplier = attStats.speedMultiplier;
            float rate = RageSkill.attackRate;
            speedMultiplier.setValue(attStats.kills.getValue() * rate);
        }

    }
}
