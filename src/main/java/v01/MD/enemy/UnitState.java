/*
 * Holds the mutable state of one battle unit: stats kept in EncryptedInt/Double/Float wrappers,
 * lane and path data, timers, flags, shot patterns and status effects. applyFrom copies a template
 * unit, scales its stats by a phase count through GrowthCurves and fills hp, armor and power to
 * the new maxima; decayStats grows the same stats again by tenths of a count. reset clears
 * per-life counters but leaves stats alone. Lane lookups read the shared MapBattle.level track
 * list, and point vectors are borrowed from and returned to GlobalState.unlockManager.
 */
package v01.MD.enemy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.battle.Collider;
import steering.Steering;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.dungeon.ElementBase;
import v01.MD.d.attribute.NothingAttribute;
import game.fighter.frames.Unit;
import app.map.Cell;
import app.map.MapBattle;
import app.stagelabel.Track;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.FileUtil;
import app.util.GrowthCurves;
import app.util.Vector2;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.ad.drop.StatsList;

public final class UnitState {
	private EncryptedInt phase = new EncryptedInt();
    private EncryptedDouble hp = new EncryptedDouble();
    private EncryptedDouble maxHp = new EncryptedDouble();
    private EncryptedFloat speed = new EncryptedFloat();
    private EncryptedDouble width = new EncryptedDouble();
    private EncryptedDouble depthRange = new EncryptedDouble();
    private EncryptedDouble height = new EncryptedDouble();
    /**
     * Together with distance, this forms a one-entry cache for getDistance: it holds the
     * depthRange value whose square root sits in distance, and reset zeroes both.
     */
    private EncryptedDouble lastDistanceSq = new EncryptedDouble();
    private EncryptedDouble distance = new EncryptedDouble();
    /**
     * Index into MapBattle.level.spawnPoints; -1 makes getPath fall back to track 0.
     * findNearestLane writes it, and applyFrom leaves it untouched.
     */
    private EncryptedInt currentLane = new EncryptedInt();
    private EncryptedInt nextLane = new EncryptedInt();
    /**
     * Starts at -1, becomes 8 through setLockedLaneDefault, and is overwritten by the template's
     * value in applyFrom.
     */
    private EncryptedInt lockedLane = new EncryptedInt();
    private EncryptedInt score = new EncryptedInt();
    private boolean shielded = false;
    private EncryptedInt state = new EncryptedInt();
    private EncryptedInt mode = new EncryptedInt();
    private EncryptedFloat ratio = new EncryptedFloat();
    public Vector2 position = new Vector2();
    private EncryptedDouble maxArmor = new EncryptedDouble();
    private EncryptedDouble armor = new EncryptedDouble();
    private EncryptedDouble stamina = new EncryptedDouble();
    private EncryptedDouble power = new EncryptedDouble();
    private EncryptedInt counter = new EncryptedInt();
    private EncryptedFloat multiplier = new EncryptedFloat();
    private EncryptedDouble experience = new EncryptedDouble();
    private EncryptedDouble cooldown = new EncryptedDouble();
    private EncryptedDouble gravity = new EncryptedDouble();
    private EncryptedInt turnCount = new EncryptedInt();
    public boolean active = false;
    public boolean facingLeft = false;
    public boolean invincible = false;
    public boolean frozen = false;
    public boolean visible = false;
    public boolean paused = false;
    public boolean locked = false;
    public float scale = 1.0F;
    public FloatRect sprite;
    public Unit pendingAction;
    public Actor target;
    /**
     * Vectors in pathNodes and otherNodes are handed back to GlobalState.unlockManager by
     * recycleNodes.
     */
    public LinkedList<Vector2> pathNodes = new LinkedList();
    public LinkedList<Float> speedHistory = new LinkedList();
    public LinkedList<Float> timeHistory = new LinkedList();
    public LinkedList<Vector2> otherNodes = new LinkedList();
    public LinkedList<Float> distanceHistory = new LinkedList();
    public LinkedList<Float> weightHistory = new LinkedList();
    private StatsList effects = new StatsList();
    public int depth;
    public int imageId;
    public Steering events;
    public Cell lastHit;
    public Cell attackTarget;
    public int kills;
    public int damageTaken;
    public int fireCooldown;
    public int comboCount;
    public int bonusCount;
    public int burstCount;
    public int hitFlashTimer;
    public int deathTimer;
    public int spawnDelay;
    public int frameCounter = 0;
    public EncryptedInt combo = new EncryptedInt();
    public EncryptedFloat shake = new EncryptedFloat();
    public MovePattern primaryShots;
    public MovePattern secondaryShots;
    public Collider renderer;
    /**
     * Each enemy's attack range and crit damage are subtracted from width and height in
     * getAvailableWidth and getAvailableHeight.
     */
    public ArrayList<Actor> enemies;
    public Color view;
    public ElementBase spawner;

    /**
     * Creates the helpers that applyFrom relies on: events is reset and enemies cleared there, so
     * both must be non-null. The spawner is a NothingAttribute until another one is assigned.
     */
    public UnitState() {
        this.events = new Steering();
        this.lockedLane.setValue(-1);
        this.score.setValue(0);
        this.enemies = new ArrayList();
        this.view = new Color();
        this.renderer = new Collider();
        this.spawner = new NothingAttribute();
    }

    /**
     * Base stats are copied first and then rescaled in place by GrowthCurves, so the scaling lines
     * must stay after the copies. hp, armor and power are set only after scaling, so the unit
     * starts at its scaled maxima. Speed, cooldown and the flags are copied unscaled, while lane,
     * state, mode and position keep their earlier values.
     */
    public final void applyFrom(int count, UnitState unit) {
        this.phase.setValue(count);
        this.maxHp.setValue(unit.maxHp.getValue());
        this.experience.setValue(unit.experience.getValue());
        this.height.setValue(unit.height.getValue());
        this.maxArmor.setValue(unit.maxArmor.getValue());
        this.stamina.setValue(unit.stamina.getValue());
        this.depthRange.setValue(unit.depthRange.getValue());
        this.width.setValue(unit.width.getValue());
        this.gravity.setValue(unit.gravity.getValue());
        this.maxHp.setValue(GrowthCurves.cost(count, this.maxHp.getValue()));
        this.width.setValue(GrowthCurves.cachedScale(count) * GrowthCurves.cachedAlternateScale(count) * this.width.getValue());
        this.height.setValue(GrowthCurves.cost(count, this.height.getValue()));
        // maxArmor and stamina go through a float cast here, so they lose double precision before
        // they are scaled.
        this.maxArmor.setValue(GrowthCurves.scaledCostWithFactor(count, (float) this.maxArmor.getValue(), 1.0F));
        this.stamina.setValue(GrowthCurves.scaledCostWithFactor(count, (float) this.stamina.getValue(), 1.0F));
        this.depthRange.setValue(GrowthCurves.cost(count, this.depthRange.getValue()));
        this.gravity.setValue(GrowthCurves.scaleValue(count, this.gravity.getValue()));
        this.imageId = unit.imageId;
        this.depth = unit.depth;
        this.scale = unit.scale;
        this.hp.setValue(this.maxHp.getValue());
        this.armor.setValue(this.maxArmor.getValue());
        this.power.setValue(this.stamina.getValue());
        this.speed.setValue(unit.speed.getValue());
        this.lockedLane.setValue(unit.lockedLane.getValue());
        this.score.setValue(unit.score.getValue());
        this.shielded = unit.shielded;
        this.cooldown.setValue(unit.cooldown.getValue());
        this.facingLeft = unit.facingLeft;
        this.invincible = unit.invincible;
        this.frozen = unit.frozen;
        this.visible = unit.visible;
        this.paused = unit.paused;
        this.locked = unit.locked;
        this.sprite = new FloatRect(0, 0, 0, 0, false);
        // The shot patterns, renderer and spawner are the template's own objects, so a change on
        // either unit shows on both; effects is taken from unit.effects.copy() instead.
        this.primaryShots = unit.primaryShots;
        this.secondaryShots = unit.secondaryShots;
        this.pendingAction = null;
        this.renderer = unit.renderer;
        this.enemies.clear();
        this.events.reset();
        this.frameCounter = 0;
        this.spawner = unit.spawner;
        this.effects = unit.effects.copy();
    }

    /**
     * Grows maxHp, width, height, maxArmor, stamina, depthRange and cooldown by count tenths of
     * their current value, then refills hp, armor and power. The factor is float 0.1 widened to
     * double: with count 2 and maxHp 100, the result is 120 plus about 3e-7. Count 0 changes no
     * stat but still refills. Gravity and speed are left alone.
     */
    public final void decayStats(int count) {
        this.turnCount.setValue(count);
        this.maxHp.addValue(this.maxHp.getValue() * (double)count * 0.10000000149011612D);
        this.width.addValue(this.width.getValue() * (double)count * 0.10000000149011612D);
        this.height.addValue(this.height.getValue() * (double)count * 0.10000000149011612D);
        this.maxArmor.addValue(this.maxArmor.getValue() * (double)count * 0.10000000149011612D);
        this.stamina.addValue(this.stamina.getValue() * (double)count * 0.10000000149011612D);
        this.depthRange.addValue(this.depthRange.getValue() * (double)count * 0.10000000149011612D);
        this.cooldown.addValue(this.cooldown.getValue() * (double)count * 0.10000000149011612D);
        this.hp.setValue(this.maxHp.getValue());
        this.armor.setValue(this.maxArmor.getValue());
        this.power.setValue(this.stamina.getValue());
    }

    /**
     * Clears per-life counters, timers, combo, shake, pending action, last hit cell and the cached
     * distance, and marks the unit inactive; stats, hp, lanes, multiplier and effects are kept.
     */
    public final void reset() {
        this.fireCooldown = 0;
        this.comboCount = 0;
        this.bonusCount = 0;
        this.burstCount = 0;
        this.counter.setValue(0);
        this.hitFlashTimer = 0;
        this.deathTimer = 0;
        this.lastDistanceSq.setValue(0.0D);
        this.distance.setValue(0.0D);
        this.combo.setValue(0);
        this.shake.setValue(0.0F);
        this.active = false;
        this.pendingAction = null;
        this.lastHit = null;
        this.frameCounter = 0;
    }

    /**
     * Uses track 0 when currentLane is -1; any other out-of-range index makes List.get throw.
     * MapBattle.level must be loaded.
     */
    public final List<Vector2> getPath() {
        return this.currentLane.getValue() == -1 ? ((Track)MapBattle.level.spawnPoints.get(0)).points : ((Track)MapBattle.level.spawnPoints.get(this.currentLane.getValue())).points;
    }

    /**
     * Stores a copy of the color in view, starts deathTimer at 20 and clears hitFlashTimer.
     */
    public final void setTint(Color color) {
        this.view.copyFrom(color);
        this.deathTimer = 20;
        this.hitFlashTimer = 0;
    }

    /**
     * Returns every vector in both lists to the pool; the lists themselves are not emptied here.
     */
    public final void recycleNodes() {
        Iterator iterator = this.pathNodes.iterator();

        Vector2 vector2;
        while(iterator.hasNext()) {
            vector2 = (Vector2)iterator.next();
            GlobalState.unlockManager.release(vector2);
        }

        iterator = this.otherNodes.iterator();

        while(iterator.hasNext()) {
            vector2 = (Vector2)iterator.next();
            GlobalState.unlockManager.release(vector2);
        }

    }

    public final boolean isDead() {
        return this.hp.getValue() <= 0.0D;
    }

    /**
     * Finds the track point closest to the given position, stores its lane as the
     * current lane and returns the point's index (-1 if none was found).
     */
    public final int findNearestLane(Vector2 vector2) {
        List<Track> tracks = MapBattle.level.spawnPoints;
        // Borrowed from the shared pool and released before the method returns; each track point
        // is converted from grid to pixel coordinates into it.
        Vector2 gridPoint = GlobalState.unlockManager.obtain();
        int nearestLane = -1;
        // -1 marks that no candidate has been seen yet, since real squared distances are never
        // negative.
        float nearestDistance = -1.0F;
        int nearestIndex = -1;

        for(int lane = 0; lane < tracks.size(); ++lane) {
            boolean stickToLane;
            boolean modeMatches;
            laneCheck: {
                stickToLane = false;
                modeMatches = false;
                if (this.state.getValue() == 8) {
                    stickToLane = true;
                } else {
                    stickToLane = false;
                }

                if (this.mode.getValue() == 12) {
                    modeMatches = true;
                } else {
                    modeMatches = false;
                }

                if (stickToLane && modeMatches) {
                    stickToLane = true;
                    break laneCheck;
                }

                stickToLane = false;
            }

            // In state 8 / mode 12 only the current lane is searched
            if (stickToLane) {
                if (this.currentLane.getValue() != lane) {
                    continue;
                }
            } else if (tracks.get(lane).active != this.facingLeft) {
                continue;
            }

            List<Vector2> points = tracks.get(lane).points;

            // Stops one short of the last point, so a track with fewer than two points adds no
            // candidate and the returned index always has a following point.
            for(int index = 0; index < points.size() - 1; ++index) {
                FileUtil.gridToPixel(gridPoint, points.get(index));
                float distanceSq = vector2.distanceSquared(gridPoint);
                boolean closer = false;
                // An exact tie counts as closer only on the current lane. Example: lane 0 sets the
                // best at 25; a point at 25 on current lane 2 then takes over, but a later tie on
                // lane 3 does not.
                if (nearestDistance == distanceSq && lane == this.currentLane.getValue()) {
                    closer = true;
                } else {
                    closer = false;
                }

                if (nearestDistance < 0.0F || nearestDistance > distanceSq) {
                    closer = true;
                }

                if (closer) {
                    nearestDistance = distanceSq;
                    nearestIndex = index;
                    nearestLane = lane;
                }
            }
        }

        GlobalState.unlockManager.release(gridPoint);
        // With no candidate, currentLane becomes -1 and -1 is returned. In the sticky state this
        // happens whenever currentLane was already -1, since no lane index equals it.
        this.currentLane.setValue(nearestLane);
        return nearestIndex;
    }

    public final void resetMultiplier() {
        this.multiplier.setValue(1.0F);
    }

    /**
     * Writes into vector2 the path point after index. At the last index it extrapolates along the
     * final segment: with p[2] = (6,0) and p[3] = (10,0) as the last point, index 3 gives (14,0).
     * That branch needs an index of at least 1.
     */
    public final void linkNode(Vector2 vector2, int index) {
        List<Vector2> path = this.getPath();
        if (index + 1 < path.size()) {
            vector2.set(path.get(index + 1));
        } else {
            // Past the end: extrapolate beyond the last point
            vector2.set(path.get(index));
            vector2.scale(2.0F);
            vector2.subtract(path.get(index - 1));
        }

    }

    public final void addEffect(PlayerStats stats) {
        this.effects.add(stats);
    }

    /**
     * Returns the held list itself, so changes made through it affect this unit.
     */
    public final StatsList getEffects() {
        return this.effects;
    }

    public final void setEffectTime(float factor) {
        this.effects.scaleAll(factor);
    }

    public final int getPhase() {
        return this.phase.getValue();
    }

    public final double getHp() {
        return this.hp.getValue();
    }

    public final double getMaxHp() {
        return this.maxHp.getValue();
    }

    public final float getSpeed() {
        return this.speed.getValue();
    }

    /**
     * Starts from width, subtracts each enemy's attack range and clamps at 0. Width 10 with ranges
     * 4 and 7 gives -1, which is returned as 0; with no enemies the full width is returned.
     */
    public final double getAvailableWidth() {
        double available = this.width.getValue();

        Actor enemy;
        for(Iterator iterator = this.enemies.iterator(); iterator.hasNext(); available -= (double)enemy.unit.entity.getAttackRange()) {
            enemy = (Actor)iterator.next();
        }

        if (available < 0.0D) {
            return 0.0D;
        } else {
            return available;
        }
    }

    public final double getDepthRange() {
        return this.depthRange.getValue();
    }

    /**
     * Same scheme as getAvailableWidth, subtracting each enemy's crit damage from height.
     */
    public final double getAvailableHeight() {
        double available = this.height.getValue();

        Actor enemy;
        for(Iterator iterator = this.enemies.iterator(); iterator.hasNext(); available -= (double)enemy.unit.entity.getCritDamage()) {
            enemy = (Actor)iterator.next();
        }

        if (available < 0.0D) {
            return 0.0D;
        } else {
            return available;
        }
    }

    /** Square root of depthRange, recomputed only when depthRange changes. */
    public final double getDistance() {
        // Uses exact double equality. Both cache fields start at 0, so a depthRange of 0 returns 0
        // without calling sqrt; a depthRange of 16 stores 16 and returns 4.
        if (this.lastDistanceSq.getValue() == this.depthRange.getValue()) {
            return this.distance.getValue();
        } else {
            this.lastDistanceSq.setValue(this.depthRange.getValue());
            this.distance.setValue(Math.sqrt(this.lastDistanceSq.getValue()));
            return this.distance.getValue();
        }
    }

    public final int getCurrentLane() {
        return this.currentLane.getValue();
    }

    public final int getNextLane() {
        return this.nextLane.getValue();
    }

    public final int getLockedLane() {
        return this.lockedLane.getValue();
    }

    public final int getState() {
        return this.state.getValue();
    }

    public final int getMode() {
        return this.mode.getValue();
    }

    public final float getRatio() {
        return this.ratio.getValue();
    }

    public final double getArmor() {
        return this.armor.getValue();
    }

    public final double getMaxArmor() {
        return this.maxArmor.getValue();
    }

    public final float getShieldRatio() {
        // Full armor gives 1.0; otherwise the result is 0.4 plus 0.45 times the armor fraction, so
        // 50 of 100 gives 0.625. With armor and maxArmor both 0, the equality branch returns 1.0
        // without dividing.
        return this.armor.getValue() == this.maxArmor.getValue() ? 1.0F : (float)(this.armor.getValue() / this.maxArmor.getValue()) * 0.45000002F + 0.4F;
    }

    public final double getDamageRatio() {
        return 1.0D - this.armor.getValue() / this.maxArmor.getValue();
    }

    /**
     * Raises the lost fraction to the power 0.15 and multiplies by 0.95, in float. Full armor
     * gives 0, no armor gives 0.95, and half armor gives about 0.856, so the value climbs steeply
     * after the first damage.
     */
    public final float getScaledRatio() {
        return (float)Math.pow((double)(1.0F - (float)this.armor.getValue() / (float)this.maxArmor.getValue()), 0.15D) * 0.95F;
    }

    public final double getPower() {
        return this.power.getValue();
    }

    public final double getStamina() {
        return this.stamina.getValue();
    }

    public final int getCounter() {
        return this.counter.getValue();
    }

    public final float getMultiplier() {
        return this.multiplier.getValue();
    }

    /**
     * The cast to long truncates toward zero, so 12.9 becomes 12.
     */
    public final long getExperience() {
        return (long)this.experience.getValue();
    }

    public final double getCooldown() {
        return this.cooldown.getValue();
    }

    public final int getTurnCount() {
        return this.turnCount.getValue();
    }

    public final double getGravity() {
        return this.gravity.getValue();
    }

    public final void setLockedLaneDefault() {
        this.lockedLane.setValue(8);
    }

    public final int getScore() {
        return this.score.getValue();
    }

    public final boolean isShielded() {
        return this.shielded;
    }

    /**
     * Only sets the flag; no method here turns it off, though applyFrom copies the template's
     * value.
     */
    public final void activateShield() {
        this.shielded = true;
    }

    /**
     * Not clamped to maxHp; isDead only checks hp against 0.
     */
    public final void setHp(double value) {
        this.hp.setValue(value);
    }

    /**
     * Leaves hp unchanged, unlike applyFrom and decayStats, which refill hp from maxHp.
     */
    public final void setMaxHp(double value) {
        this.maxHp.setValue(value);
    }

    public final void setSpeed(float value) {
        this.speed.setValue(value);
    }

    public final void setWidth(double value) {
        this.width.setValue(value);
    }

    public final void setDepthRange(double value) {
        this.depthRange.setValue(value);
    }

    public final void setHeight(double value) {
        this.height.setValue(value);
    }

    public final void setArmor(double value) {
        this.armor.setValue(value);
    }

    public final void setMaxArmor(double value) {
        this.maxArmor.setValue(value);
    }

    public final void setPower(double value) {
        this.power.setValue(value);
    }

    public final void setStamina(double value) {
        this.stamina.setValue(value);
    }

    public final void setCooldown(double value) {
        this.cooldown.setValue(value);
    }

    public final void setGravity(double value) {
        this.gravity.setValue(value);
    }

    public final void setCurrentLane(int value) {
        this.currentLane.setValue(value);
    }

    public final void setNextLane(int value) {
        this.nextLane.setValue(value);
    }

    public final void setState(int value) {
        this.state.setValue(value);
    }

    public final void setMode(int value) {
        this.mode.setValue(value);
    }

    public final void setCounter(int value) {
        this.counter.setValue(value);
    }

    public final void setScore(int value) {
        this.score.setValue(value);
    }

    public final void setRatio(float value) {
        this.ratio.setValue(value);
    }

    public final void setMultiplier(float value) {
        this.multiplier.setValue(value);
    }

    /**
     * Stored as a double, so values above 2^53 lose precision; getExperience casts back to long.
     */
    public final void setExperience(long value) {
        this.experience.setValue(value);
    }
}
