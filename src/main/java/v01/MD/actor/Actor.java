/*
 * Battle actor that is pooled and reused, holding position, velocity, jump and fall state, touch
 * focus, and links to its unit data, status and renderer. move shifts position by velocity, scaled
 * by the current pattern step's delay and the world ratios. It can bisect against impassable
 * ground and then slide or bounce, and it always finishes by running the jump arc and the fall
 * update. A MovePattern and a PathWalker attached through setPattern and setMoveSequence set step
 * timing and jump lengths, and syncState attaches the unit's pattern or starts a fall impulse.
 * handleTouch feeds touches into the ActionSlots state machine, and reset clears motion, state
 * slots and links before ActorPool reuses the instance.
 */
package v01.MD.actor;

import v01.MD.action.ActionSlots;
import v01.MD.battle.effect.DelayState;
import v01.MD.ai.state.ChaseState;
import v01.MD.ai.state.ReturnToBaseState;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.core.Settings;
import v01.MD.battle.AmmoIndicator;
import v01.MD.battle.PathUtils;
import unit.behavior.MoveBehavior;
import app.util.Vector2;
import v01.MD.game.anim.TweenState;
import v01.MD.core.shape.CollisionShape;
import v01.MD.game.sound.SoundManager;
import battle.effects.BattleUnit;
import app.text.draw.Color;
import v01.MD.ad.sparkle.Ramp;
import v01.MD.draw.DrawManager;
import v01.MD.draw.TextureCuttingTable;
import app.text.draw.FloatRect;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.draw.effect.EffectManager;
import v01.MD.draw.effect.TargetEffect;
import v01.MD.input.HitBox;
import v01.MD.input.PositionProvider;
import v01.MD.input.TouchPoint;
import app.map.Cell;
import app.map.FrameAnimation;
import app.map.MapBattle;
import battle.effects.HpGauge;
import v01.MD.unit.UnitInfo;
import battle.effects.UnitStatus;
import game.fighter.frames.Unit;
import v01.MD.enemy.UnitState;

public final class Actor implements Comparable, PositionProvider {
    /**
     * Shared by every actor: setShake uses it as a work value before copying it into fallSpeed.
     */
    static float shakeAmount;
    public int collisionCount;
    public int layer;
    /**
     * Length of the current jump, in stepSpeed units; zero means no jump is running, which
     * updateJump checks before starting one.
     */
    public float jumpDuration;
    public float jumpElapsed;
    /**
     * stepIndex of the pattern step that last started a jump; -1 after land or setPattern, so any
     * step may start the next one.
     */
    public int lastStep;
    /**
     * Time spent in the current pattern step; MovePattern.advance compares it with the step's
     * level.
     */
    public float stepElapsed;
    public int stepIndex;
    /**
     * Amount added per advance to both stepElapsed and jumpElapsed; reset restores 1.
     */
    public float stepSpeed;
    public TargetEffect renderer;
    public float turnProgress;
    public int turnStep;
    public CollisionShape collision;
    public UnitState world;
    public Unit unit;
    public UnitInfo info;
    public UnitStatus status;
    public int serial;
    public TweenState collider;
    public UnitStatus controller;
    public HpGauge behavior;
    public AmmoIndicator source;
    public SpriteLayer view;
    public Actor parent;
    private MovePattern pattern;
    private PathWalker route;
    public int flags;
    public boolean visible;
    public float offsetX;
    /**
     * Visual jump height computed by advanceJump's parabola; land sets it back to 0.
     */
    public float height;
    /**
     * Airborne offset that grows by fallSpeed each move; dropping below zero clamps it to 0 and
     * counts as touching ground.
     */
    public float verticalSpeed;
    /**
     * Rate of change of verticalSpeed; applyGravity lowers it by 0.4 per call, and setShake sets
     * it.
     */
    public float fallSpeed;
    public boolean grounded;
    public boolean landed;
    public int targetId;
    /**
     * 1 when the last faced point was strictly to the right, 3 otherwise, as set by face.
     */
    public int facing;
    /**
     * Heading in radians from atan2; MovePattern steps flagged paused move along it.
     */
    public float angle;
    public int frameCount;
    /** Ticks until a unit's or tower's next attack may start (AttackState). */
    public int attackWait;
    public FrameAnimation effect;
    public BattleUnit animator;
    public TextureCuttingTable animation;
    public FloatRect texture;
    /**
     * isCheckFrame treats every multiple of 120 as a check frame.
     */
    public int tick;
    public int cellIndex;
    private float scaleX;
    private float scaleY;
    public boolean stepReset;
    public boolean paused;
    public float gravity;
    public float pivot;
    public boolean dead;
    /**
     * Cleared for a whole parent chain by deactivateChain; reset sets it again.
     */
    private boolean active;
    public Vector2 position;
    public Vector2 previousPosition;
    public Vector2 velocity;
    /**
     * Motion summed by MovePattern.moveBy over the pattern's steps; setPattern zeroes it.
     */
    public Vector2 stepOffset;
    public Vector2 turnOffset;
    public float speed;
    public HitBox target;
    public boolean engaged;
    public TouchPoint focus;
    public ActionSlots stateMachine;
    /**
     * Offset handed to the renderer and subtracted by getDriftPosition.
     */
    public Vector2 drift;
    /**
     * Buffer that getDriftPosition returns and overwrites, so callers must copy the result before
     * calling it again.
     */
    public Vector2 scratch;
    public Color color;
    public Color fadeColor;
    /**
     * Fixed draw layer; -1 makes computeCell derive the layer from the y position.
     */
    public int assignedSlot;
    public int frameSlot;
    public int cycleIndex;
    /** Arrows still to fire in a multi-shot skill; firing stops when it reaches 1. */
    public int shotsLeft;
    /** Glow of a skill in use: BaseSkillState starts it, UnitEffectRenderer draws and advances it. */
    public Ramp aura;

    /**
     * Sets gravity to 0.4, which advanceJump's arc uses, and fadeColor to fully transparent white.
     */
    public Actor() {
        this.assignedSlot = -1;
        this.frameSlot = 0;
        this.cycleIndex = 0;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.stepReset = false;
        this.paused = false;
        this.gravity = 0.4f;
        this.pivot = 0.0f;
        this.dead = false;
        this.active = true;
        this.position = new Vector2();
        this.previousPosition = new Vector2();
        this.velocity = new Vector2();
        this.stepOffset = new Vector2();
        this.turnOffset = new Vector2();
        this.speed = 0.0f;
        this.target = null;
        this.engaged = false;
        this.focus = null;
        this.stateMachine = new ActionSlots(this);
        this.drift = new Vector2();
        this.scratch = new Vector2();
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        this.fadeColor = new Color(1.0f, 1.0f, 1.0f, 0.0f);
    }

    /**
     * Sorts actors by their world ratio, ascending; the argument must be an Actor and both actors
     * need a non-null world, or a cast or null error is thrown.
     */
    @Override
    public final int compareTo(Object object) {
        Actor actor = (Actor) object;
        return Float.compare(this.world.getRatio(), actor.world.getRatio());
    }

    /**
     * Prepares a pooled actor for reuse by clearing all five state machine slots, the links and
     * the motion. world ends up null here, and ActorPool.fill then supplies the shared default
     * one.
     */
    public final void reset() {
        this.position.set(0.0f, 0.0f);
        this.height = 0.0f;
        this.jumpDuration = 0.0f;
        this.jumpElapsed = 0.0f;
        this.verticalSpeed = 0.0f;
        this.fallSpeed = 0.0f;
        this.grounded = true;
        this.pivot = 0.0f;
        this.landed = false;
        this.angle = 0.0f;
        this.active = true;
        this.target = null;
        this.stateMachine.changeState(null);
        this.stateMachine.setSlotE(null);
        this.stateMachine.setRenderer(null);
        this.stateMachine.setSubState(null);
        this.stateMachine.setCombatState(null);
        this.color.copyFrom(Color.WHITE);
        this.fadeColor.setRgba(1.0f, 1.0f, 1.0f, 0.0f);
        this.world = null;
        this.unit = null;
        this.info = null;
        this.pattern = null;
        this.route = null;
        this.stepSpeed = 1.0f;
        this.assignedSlot = -1;
        this.frameSlot = 0;
        this.cycleIndex = 0;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.source = null;
        this.parent = null;
        this.effect = null;
        this.dead = false;
        this.attackWait = 0;
    }

    /**
     * Per-frame upkeep: resets the state slots, then moves the renderer to the current position
     * and layer and steps the frame animation.
     */
    public final void refresh() {
        this.stateMachine.resetSlots();
        if (this.renderer != null) {
            this.renderer.drawAt(this.position, this.unit);
            this.renderer.layer = this.computeCell();
        }
        if (this.effect != null) {
            this.effect.advance();
        }
    }

    /**
     * Draw layer from assignedSlot, or from height above the map bottom at 12 pixels per layer.
     * For example, mapPixelSize minus y equal to 120 gives layer 10. The result is clamped to the
     * range 0 to the map layer's last slot.
     */
    public final int computeCell() {
        int cell = this.assignedSlot;
        if (cell == -1) {
            cell = (int) ((MapBattle.mapPixelSize - this.position.y) / 12.0f);
        }
        if (cell >= DrawManager.mapLayer2.getLastSlot()) {
            cell = DrawManager.mapLayer2.getLastSlot();
        }
        if (cell < 0) {
            cell = 0;
        }
        return cell;
    }

    /**
     * Shield ratio of the world, or 1 when there is no world, so detached actors move unscaled.
     */
    private float getWorldScale() {
        if (this.world != null) {
            return this.world.getShieldRatio();
        }
        return 1.0f;
    }

    /**
     * speed times the world scale times the current pattern step's delay. For example, speed 2,
     * ratio 0.5 and delay 1.5 give 1.5.
     */
    public final float getEffectiveSpeed() {
        float f = this.speed * this.getWorldScale();
        float f2 = this.hasPattern() ? this.pattern.currentStep(this).delay : 1.0f;
        return f * f2;
    }

    public final void moveStep() {
        this.move(false, 0.0f);
    }

    /**
     * Moves by one velocity step. bl turns on terrain checks, and f chooses between sliding (f at
     * or below 0) and bouncing with f as the restitution. Scaling by step delay, world scale and
     * multiplier happens only when there is no world or it is inactive. Each pooled vector is
     * released on both paths.
     */
    public final void move(boolean bl, float f) {
        Vector2 vector2 = GlobalState.unlockManager.obtain();
        vector2.set(this.velocity);
        if (this.world == null || !this.world.active) {
            if (this.hasPattern()) {
                vector2.scale(this.pattern.currentStep(this).delay);
            }
            vector2.scale(this.getWorldScale());
            if (this.world != null) {
                vector2.scale(this.world.getMultiplier());
            }
        }
        if (!bl) {
            this.position.add(vector2);
            this.updateJump();
            this.applyGravity();
            GlobalState.unlockManager.release(vector2);
        } else {
            Vector2 vector22 = GlobalState.unlockManager.obtain();
            Vector2 vector23 = GlobalState.unlockManager.obtain();
            Vector2 vector24 = GlobalState.unlockManager.obtain();
            Vector2 vector25 = GlobalState.unlockManager.obtain();
            Vector2 vector26 = GlobalState.unlockManager.obtain();
            vector22.set(this.position);
            vector23.set(this.position).add(vector2);
            // Six halvings narrow the gap between the last passable point and the blocked one to
            // 1/64 of the step, so a 64-pixel step stops within a pixel of the obstacle.
            if (!PathUtils.isPassable(this, vector23)) {
                // bisect between the last passable and the blocked position
                for (int i = 0; i < 6; ++i) {
                    vector24.set(vector22).add(vector23).divide(2.0f);
                    if (PathUtils.isPassable(this, vector24)) {
                        vector22.set(vector24);
                        continue;
                    }
                    vector23.set(vector24);
                }
                if (f <= 0.0f) {
                    // slide along the obstacle on one axis
                    vector26.set(this.position).add(vector2);
                    vector25.set(vector22);
                    vector25.x = vector26.x;
                    if (PathUtils.isPassable(this, vector25)) {
                        vector22.set(vector25);
                    } else {
                        vector25.set(vector22);
                        vector25.y = vector26.y;
                        if (PathUtils.isPassable(this, vector25)) {
                            vector22.set(vector25);
                        }
                    }
                } else {
                    // bounce off the obstacle on each blocked axis
                    boolean bl2 = false;
                    // Each axis is tested separately, so a corner hit reverses both. For example,
                    // velocity.x 4 with f 0.5 becomes -2.
                    vector25.set(vector23.x, vector22.y);
                    if (!PathUtils.isPassable(this, vector25)) {
                        this.velocity.x *= -f;
                        bl2 = true;
                    }
                    vector25.set(vector22.x, vector23.y);
                    if (!PathUtils.isPassable(this, vector25)) {
                        this.velocity.y *= -f;
                        bl2 = true;
                    }
                    if (bl2) {
                        // After a bounce, speed is recomputed from the reflected velocity so that
                        // it matches the weakened motion.
                        this.speed = this.velocity.length();
                        SoundManager.playSound(v01.MD.R.raw.se_mm_bosu10_b);
                    }
                }
            } else {
                vector22.set(vector23);
            }
            this.position.set(vector22);
            this.updateJump();
            this.applyGravity();
            GlobalState.unlockManager.release(vector2);
            GlobalState.unlockManager.release(vector22);
            GlobalState.unlockManager.release(vector23);
            GlobalState.unlockManager.release(vector24);
            GlobalState.unlockManager.release(vector25);
            GlobalState.unlockManager.release(vector26);
        }
    }

    /**
     * Returns true when the touch was taken by this actor. Actors without a hit box never take
     * touches.
     */
    public final boolean handleTouch(TouchPoint touchPoint) {
        boolean bl = false;
        if (this.target == null) {
            bl = false;
        } else if (touchPoint == this.focus && !this.focus.down) {
            this.stateMachine.onTouchReleased();
            this.focus = null;
            this.engaged = false;
            MapCamera.suppressDrag = false;
            MapCamera.clearDrag();
            bl = true;
        } else {
            if (touchPoint == this.focus && this.engaged) {
                // Squared drag distance from the touch start, or 0 once the touch is up. It is
                // compared with the squared hit box scale, so with scale 20 a drag past 20 pixels
                // cancels.
                float f = !touchPoint.down ? 0.0f : (float) Math.pow(touchPoint.x - touchPoint.startX, 2.0) + (float) Math.pow(touchPoint.y - touchPoint.startY, 2.0);
                if (f > (float) Math.pow(this.target.scale, 2.0)) {
                    this.engaged = false;
                    this.stateMachine.onDragCancelled();
                } else {
                    this.stateMachine.onTouchHeld();
                }
            }
            // This runs after the held check as well, so a focused touch still over the hit box
            // calls onTouchStarted again and refreshes targetId.
            if (this.target.isTouched(touchPoint)) {
                this.focus = touchPoint;
                this.engaged = true;
                this.targetId = touchPoint.downFrame;
                this.stateMachine.onTouchStarted();
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public final Vector2 getPosition() {
        return this.position;
    }

    /**
     * Turns toward a point. The angle and the MoveBehavior update happen only in fast mode with
     * positive reach, or when bl forces them, while facing is always updated.
     */
    public final void face(Vector2 vector2, boolean bl) {
        Vector2 vector22 = GlobalState.unlockManager.obtain();
        vector22.set(vector2);
        vector22.subtract(this.position);
        if (vector22.x > 0.0f) {
            this.facing = 1;
        } else {
            this.facing = 3;
        }
        if (this.isFastEnough() || bl) {
            this.angle = (float) Math.atan2(vector22.y, vector22.x);
            if (this.unit.listener instanceof MoveBehavior) {
                this.unit.listener.applyEffect(this);
            }
        }
        GlobalState.unlockManager.release(vector22);
    }

    public final Vector2 getDriftPosition() {
        this.scratch.set(this.position);
        this.scratch.subtract(this.drift);
        return this.scratch;
    }

    /**
     * True only with a unit, fast mode on, and a unit reach above zero.
     */
    public final boolean isFastEnough() {
        return this.unit != null && Settings.fastMode && this.unit.getReach() > 0.0f;
    }

    /**
     * Restarts pattern progress. lastStep -1 together with stepReset true lets updateJump start a
     * jump on the first step.
     */
    public final void setPattern(MovePattern movePattern) {
        this.pattern = movePattern;
        this.stepElapsed = 0.0f;
        this.stepIndex = 0;
        this.stepReset = true;
        this.stepOffset.set(0.0f, 0.0f);
        this.lastStep = -1;
    }

    public final MovePattern getPattern() {
        return this.pattern;
    }

    /**
     * Attaches a route and restarts its turn progress and offset.
     */
    public final void setMoveSequence(PathWalker pathWalker) {
        this.route = pathWalker;
        this.turnProgress = 0.0f;
        this.turnStep = 0;
        this.turnOffset.set(0.0f, 0.0f);
    }

    public final PathWalker getRoute() {
        return this.route;
    }

    public final void onRouteStep() {
        if (this.route != null) {
            this.route.moveUnit(this);
        }
    }

    public final boolean isRouteFinished() {
        return this.route != null && this.route.isFinished(this);
    }

    /**
     * Rebuilds the unit's pendingTargets. This applies only to units without an entity that are
     * not a special class, and candidates come from summoned units and NPC towers.
     */
    public final void gatherTargets() {
        if (this.unit != null && this.unit.entity == null && !this.unit.isSpecialClass()) {
            this.unit.clearTargets();
            for (Actor other : UnitManager.summonedUnits) {
                this.addPendingTarget(other);
            }
            for (Actor other : UnitManager.npcTowers) {
                this.addPendingTarget(other);
            }
        }
    }

    /**
     * Accepts an idle aura entity that is not in DelayState and lies strictly within its own magic
     * power radius. For example, power 50 and distance 40 qualify, while distance 50 does not.
     */
    private void addPendingTarget(Actor other) {
        Unit otherUnit = other.unit;
        if (otherUnit.entity != null && otherUnit.idle && otherUnit.entity.isAura() && other.stateMachine.getState() != DelayState.getInstance()) {
            float f = (float) Math.pow(other.unit.getMagicPower(), 2.0);
            if (this.position.distanceSquared(other.position) < f) {
                this.unit.pendingTargets.add(other);
            }
        }
    }

    /**
     * Same scan as gatherTargets, but it collects box entities into world.enemies and needs a
     * world instead of a unit.
     */
    public final void refreshNeighbors() {
        if (this.world != null) {
            this.world.enemies.clear();
            for (Actor other : UnitManager.summonedUnits) {
                this.addNeighbor(other);
            }
            for (Actor other : UnitManager.npcTowers) {
                this.addNeighbor(other);
            }
        }
    }

    private void addNeighbor(Actor other) {
        Unit otherUnit = other.unit;
        if (otherUnit.entity != null && otherUnit.idle && otherUnit.entity.isBox() && other.stateMachine.getState() != DelayState.getInstance()) {
            float f = (float) Math.pow(other.unit.getMagicPower(), 2.0);
            if (this.position.distanceSquared(other.position) < f) {
                this.world.enemies.add(other);
            }
        }
    }

    /**
     * With no jump running, a new one starts when the pattern step has just changed and was not
     * the last step to jump. A route segment's delay overrides the step count, and a duration of 0
     * starts nothing.
     */
    private void updateJump() {
        if (this.jumpDuration == 0.0f) {
            if (this.hasPattern()) {
                if (this.lastStep != this.stepIndex && this.stepReset) {
                    this.jumpDuration = this.pattern.currentStep(this).count;
                }
                PathWalker.PathSegment pathSegment = null;
                if (this.hasRoute()) {
                    pathSegment = this.route.segmentAt(this);
                }
                if (pathSegment != null) {
                    this.jumpDuration = pathSegment.delay;
                }
                if (this.jumpDuration > 0.0f) {
                    this.jumpElapsed = 0.0f;
                    this.lastStep = this.stepIndex;
                    this.advanceJump();
                }
            }
        } else {
            this.advanceJump();
        }
    }

    /**
     * elapsed advances only while a pattern is attached, and the jump lands once elapsed exceeds
     * duration.
     */
    private void advanceJump() {
        if (this.pattern != null) {
            this.jumpElapsed += this.stepSpeed;
            if (this.jumpElapsed > this.jumpDuration) {
                this.land();
                return;
            }
        }
        // parabolic arc over the jump duration
        this.height = 0.5f * this.gravity * this.jumpElapsed * (this.jumpDuration - this.jumpElapsed);
    }

    /**
     * True while a jump is running, or when the current pattern step has a positive count that
     * updateJump would use.
     */
    public final boolean canStartJump() {
        boolean bl = true;
        if (!(this.jumpDuration > 0.0f)) {
            if (!this.hasPattern()) {
                bl = false;
            } else if (this.pattern.currentStep(this).count <= 0) {
                bl = false;
            }
        }
        return bl;
    }

    /**
     * Ends the jump. lastStep -1 lets the same step start another jump.
     */
    public final void land() {
        this.jumpDuration = 0.0f;
        this.height = 0.0f;
        this.lastStep = -1;
        this.landed = true;
    }

    /**
     * Runs only while fallSpeed or verticalSpeed is positive. fallSpeed 2 gives verticalSpeed 2,
     * 3.6, 4.8 and so on, peaking near 6 before falling below zero, where it clamps and marks the
     * actor grounded.
     */
    private void applyGravity() {
        if (!(0.0f >= this.fallSpeed) || !(0.0f >= this.verticalSpeed)) {
            this.verticalSpeed += this.fallSpeed;
            if (this.verticalSpeed < 0.0f) {
                this.verticalSpeed = 0.0f;
                if (!this.grounded) {
                    this.landed = true;
                }
                this.grounded = true;
            }
            this.fallSpeed -= 0.4f;
        }
    }

    /**
     * Starts a fall impulse of strength f that is damped by current height. Above 200 it is
     * divided by 100, above 150 by 4 and above 100 by 2, so f 8 at height 120 becomes 4.
     * Horizontal velocity is also stopped.
     */
    public final void setShake(float f) {
        shakeAmount = f;
        if (200.0f < this.verticalSpeed) {
            shakeAmount /= 100.0f;
        } else if (150.0f < this.verticalSpeed) {
            shakeAmount /= 4.0f;
        } else if (100.0f < this.verticalSpeed) {
            shakeAmount /= 2.0f;
        }
        this.fallSpeed = shakeAmount;
        this.velocity.set(0.0f, 0.0f);
        this.grounded = false;
        this.landed = false;
    }

    private boolean hasPattern() {
        return this.pattern != null;
    }

    /**
     * A jump request wins over a pattern change. The pattern is replaced only when it differs, so
     * progress is not restarted every call.
     */
    public final void syncState() {
        if (this.unit != null) {
            if (this.unit.jumpRequested) {
                this.setShake(this.unit.jumpPower);
            } else if (this.pattern != this.unit.movePattern) {
                this.setPattern(this.unit.movePattern);
            }
        }
    }

    public final boolean isInState() {
        return this.unit != null && (this.stateMachine.getState() == ChaseState.getInstance() || this.stateMachine.getState() == ReturnToBaseState.getInstance());
    }

    /**
     * Applies handleTouch's three tests without changing any state.
     */
    public final boolean isTargetedBy(TouchPoint touchPoint) {
        boolean bl = false;
        if (this.target != null) {
            if (touchPoint == this.focus && !this.focus.down) {
                bl = true;
            } else if (touchPoint == this.focus && this.engaged) {
                bl = true;
            } else if (this.target.isTouched(touchPoint)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Applies each non-null direction of the unit's effect list to a copy of the position and
     * returns the map cell there.
     */
    public final Cell getRouteEndCell() {
        Vector2 vector2 = GlobalState.unlockManager.obtain();
        vector2.set(this.position);
        for (GameTypes.Direction direction : this.unit.effectList) {
            if (direction == null) continue;
            direction.shiftPosition(vector2);
        }
        GlobalState.unlockManager.release(vector2);
        return MapBattle.cellAtUnit(vector2);
    }

    /**
     * Creates a renderer on the current layer, with drift as its offset, and registers it with
     * EffectManager.
     */
    public final void createRenderer() {
        this.renderer = new TargetEffect(this.view, this.computeCell());
        this.renderer.setOffset(this.drift);
        this.renderer.drawAt(this.position, this.unit);
        EffectManager.effects.add(this.renderer);
    }

    public final void destroyRenderer() {
        if (this.renderer != null) {
            this.renderer.finish();
            this.renderer = null;
        }
    }

    /**
     * True every 120th tick, and only for units that have an entity.
     */
    public final boolean isCheckFrame() {
        return this.unit.entity != null && this.tick % 120 == 0;
    }

    public final boolean hasRoute() {
        return this.route != null;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Clears active on this actor and on every ancestor through parent, so parent links must not
     * form a cycle.
     */
    public final void deactivateChain() {
        Actor actor = this;
        do {
            actor.active = false;
        } while ((actor = actor.parent) != null);
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleXValue() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final void setUniformScale(float f) {
        this.scaleX = f;
        this.scaleY = f;
    }

    public final void setScaleX(float f) {
        this.scaleX = f;
    }

    public final void setScaleY(float f) {
        this.scaleY = f;
    }
}
