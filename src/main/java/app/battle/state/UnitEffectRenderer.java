/*
 * Renders a battle unit each tick: its body with a highlight pass, its weapon and an optional
 * second weapon part, and glow copies of both while an aura is set. It also draws a buff marker, a
 * skill button with a cooldown overlay, a shadow and an indicator. onTick first fixes the body
 * tint from the actor color and the current step's speed. It then calls drawBody and drawWeapon in
 * an order set by the first spawn entry's loop flag, so whichever runs first is queued first. Both
 * helpers read shared static fields (tints, tempVector, skillData) that hold per-call values and
 * are rewritten for each actor.
 */
package app.battle.state;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.PathWalker.PathSegment;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import v01.MD.stats.core.table.OffsetTable;
import app.tower.Weapon2;
import app.util.Vector2;
import v01.MD.ad.bonus.PowerCalc;
import battle.skill.BaseSkillState;

public final class UnitEffectRenderer extends Action
{
    /**
     * Body tint for the current call, the actor color with alpha multiplied by the step speed;
     * drawWeapon reuses it so body and weapon fade together.
     */
    static Color bodyTint;
    /**
     * Tint for the second body pass, whose alpha ends as 0.5 or 0 depending on the body alpha.
     */
    static Color highlightTint;
    /**
     * Per-axis weapon scale, copied in drawWeapon from the first spawn entry's scale and
     * baseScale.
     */
    static float scaleX;
    static float scaleY;
    /**
     * Body rotation for the current call, built in drawBody from the step timer and the route
     * segment.
     */
    static float angleOffset;
    private static int buffCountSprite;
    private static Color skillTint;
    private static Weapon2 skillData;
    /**
     * Horizontal shadow shift from OffsetTable for the unit class, negated when the shadow is
     * mirrored.
     */
    private static float shadowOffset;
    static
    {
        UnitEffectRenderer.bodyTint = new Color();
        UnitEffectRenderer.highlightTint = new Color();
        UnitEffectRenderer.scaleX = 1.0f;
        UnitEffectRenderer.scaleY = 1.0f;
        buffCountSprite = R.drawable.battle_buff_count;
        skillTint = new Color(35020);
        instance = new UnitEffectRenderer();
        tempVector = new Vector2();
    }
    
    public static UnitEffectRenderer getInstance() {
        return UnitEffectRenderer.instance;
    }
    
    /**
     * Glow copy settings: auraTint is white at alpha 0.4 from the constructor, while auraScale and
     * auraOffset are recomputed on every glow draw.
     */
    Color auraTint;
    float auraScale;
    float auraOffset;
    private static UnitEffectRenderer instance;
    private static Vector2 tempVector;
    
    public UnitEffectRenderer() {
        this.auraTint = new Color(1.0f, 1.0f, 1.0f, 0.4f);
        this.auraOffset = 0.0f;
    }
    
    @Override
    public final void onTick(final Actor target) {
        final SpawnPoint entry = target.getPattern().currentStep(target).entries.get(0);
        final Wave pullBack = target.getPattern().currentStep(target);
        // bodyTint must be ready before either helper runs, since both draw with it; a speed of
        // 0.5 turns an alpha of 1 into 0.5.
        UnitEffectRenderer.bodyTint.copyFrom(target.color);
        final Color bodyTint = UnitEffectRenderer.bodyTint;
        bodyTint.alpha *= pullBack.speed;
        // A true loop flag queues the body before the weapon, and false queues the weapon first.
        if (entry.loop) {
            this.drawBody(target);
            this.drawWeapon(target);
        }
        else {
            this.drawWeapon(target);
            this.drawBody(target);
        }
        // Any pending target shows the buff count marker, offset by (-22, -62) from the actor and
        // placed in the actor's computed cell.
        if (target.unit.pendingTargets.size() > 0) {
            final FloatRect rect = TextureCuttingTable.tile48.regions[0][0];
            target.view.addSprite(UnitEffectRenderer.buffCountSprite, rect, target.computeCell(), target.position.x - 22.0f, target.position.y - 62.0f, target.color);
        }
        if (target.unit.animation != null) {
            // The skill button goes on the view's last used slot at one sixth scale, offset by
            // (12, 12) from the actor; the overlay uses the same slot and spot.
            final int newLayer = target.view.getLastSlot();
            final float n = target.position.x + 24.0f - 12.0f;
            final float n2 = target.position.y + 24.0f - 12.0f;
            target.view.addSpriteScaled(R.drawable.battle_button_skill, null, newLayer, n, n2, target.color, 0.16666667f);
            if (target.unit.damageTaken.getValue() > 0) {
                // Pick the cooldown overlay frame from the remaining cooldown
                int n3 = (int)((1.0f - (float) target.unit.damageTaken.getValue() / ((BaseSkillState) target.unit.animation).getPower() / (1.0f - target.unit.getClampedHeight())) * 16.0f);
                // Example: damageTaken 30, power 120 and clampedHeight 0.25 give 1 - 0.25 / 0.75 =
                // 0.667, times 16 is 10.67, truncated to frame 10. A ratio above 1 gives a
                // negative value, which is raised to 0 here.
                if (n3 < 0) {
                    n3 = 0;
                }
                // The 16 frames form a 4 by 4 grid, so frame 10 is regions[2][2]; since
                // damageTaken is positive here, the index stays below 16 while power and 1 -
                // clampedHeight are positive.
                target.view.addSprite(R.drawable.battle_skill_delay_white, TextureCuttingTable.tile16.regions[n3 % 4][n3 / 4], newLayer, n, n2, UnitEffectRenderer.skillTint);
            }
        }
        if (target.source != null) {
            target.source.update();
        }
        if (Settings.shadowsEnabled) {
            // The shadow goes one cell below the unit's cell with y reduced by 5, stretched on x
            // by the class ratio and pivoted on its frame centre.
            final FloatRect frame = TextureManager.getTexture(R.drawable.battle_shadow).region;
            final float ratio = OffsetTable.getRatio(target.unit.classId.getValue());
            UnitEffectRenderer.shadowOffset = OffsetTable.getOffset(target.unit.classId.getValue());
            // Mirror the shadow offset when the unit is drawn facing the other way
            boolean firstBit = target.facing == 1;
            // A done step inverts the facing test, matching the flip drawBody applies to its frame
            // set.
            if (target.getPattern().currentStep(target).done) {
                firstBit = !firstBit;
            }
            if (firstBit) {
                UnitEffectRenderer.shadowOffset = -UnitEffectRenderer.shadowOffset;
            }
            target.view.addSpriteTransformed(R.drawable.battle_shadow, frame, target.computeCell() - 1, target.position.x + UnitEffectRenderer.shadowOffset, target.position.y + -5.0f, Color.WHITE, ratio, 1.0f, 0.0f, frame.width / 2.0f, frame.height / 2.0f);
        }
        if (target.isFastEnough()) {
            target.unit.indicator.draw();
        }
        // The skill glow grows for its duration, then goes away.
        if (target.aura != null && target.aura.advance()) {
            target.aura = null;
        }
    }
    
    /**
     * Queues the body frame twice: once in the actor's cell with bodyTint, and once on the slot
     * that call used with highlightTint. A third glow copy is added while an aura is set.
     */
    private void drawBody(final Actor target) {
        final Wave pullBack = target.getPattern().currentStep(target);
        final int kind = pullBack.kind;
        // Rotation starts from the step timer and, when the actor is on a route, adds the current
        // segment's speed value.
        UnitEffectRenderer.angleOffset = pullBack.timer;
        PathSegment currentSegment = null;
        if (target.getRoute() != null) {
            currentSegment = target.getRoute().segmentAt(target);
        }
        if (currentSegment != null) {
            UnitEffectRenderer.angleOffset += currentSegment.speed;
        }
        boolean leftFacing = false;
        // Facing 1 selects the left frames and negates the rotation. A done step then swaps the
        // frame set back, so facing 1 with a done step draws regions but keeps the negated
        // rotation.
        if (target.facing == 1) {
            leftFacing = true;
            UnitEffectRenderer.angleOffset *= -1.0f;
        }
        if (pullBack.done) {
            leftFacing = !leftFacing;
        }
        FloatRect[][] array;
        if (!leftFacing) {
            array = target.animation.regions;
            // The step and turn offsets are summed; on the left frames only x is negated, so the
            // body shifts the mirrored way.
            UnitEffectRenderer.tempVector.x = target.stepOffset.x + target.turnOffset.x;
            UnitEffectRenderer.tempVector.y = target.stepOffset.y + target.turnOffset.y;
        }
        else {
            array = target.animation.leftFrames;
            UnitEffectRenderer.tempVector.x = -target.stepOffset.x - target.turnOffset.x;
            UnitEffectRenderer.tempVector.y = target.stepOffset.y + target.turnOffset.y;
        }
        target.getDriftPosition();
        // y also adds height and pivot, and drift serves as the rotation origin.
        target.view.addSpriteTransformed(target.flags, array[kind % 3][kind / 3], target.computeCell(), target.position.x + UnitEffectRenderer.tempVector.x, target.position.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, UnitEffectRenderer.bodyTint, target.getScaleX(), target.getScaleX(), UnitEffectRenderer.angleOffset, target.drift.x, target.drift.y);
        final int newLayer = target.view.getLastSlot();
        final Wave pullBack2 = target.getPattern().currentStep(target);
        UnitEffectRenderer.highlightTint.copyFrom(target.color);
        final Color highlightTint = UnitEffectRenderer.highlightTint;
        highlightTint.alpha *= pullBack2.speed;
        // The highlight shows at alpha 0.5 only while the body alpha is 0.9 or more; a fading body
        // hides it with alpha 0.
        if (0.9f <= UnitEffectRenderer.bodyTint.alpha) {
            UnitEffectRenderer.highlightTint.alpha = 0.5f;
        }
        else {
            UnitEffectRenderer.highlightTint.alpha = 0.0f;
        }
        target.view.addSpriteTransformed(target.flags, array[kind % 3][kind / 3], newLayer, target.position.x + UnitEffectRenderer.tempVector.x, target.position.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, UnitEffectRenderer.highlightTint, target.getScaleX(), target.getScaleX(), UnitEffectRenderer.angleOffset, target.drift.x, target.drift.y);
        if (target.aura != null) {
            // The glow scale is the actor scale times the aura intensity. Its y uses auraOffset,
            // computed by PowerCalc from that scale and the first frame height, in place of pivot.
            this.auraScale = target.getScaleX() * target.aura.intensity();
            this.auraOffset = PowerCalc.computeBonus(this.auraScale, target.animation.regions[0][0].height);
            target.view.addSpriteTransformed(target.flags, array[kind % 3][kind / 3], target.computeCell(), target.position.x + UnitEffectRenderer.tempVector.x, target.position.y + UnitEffectRenderer.tempVector.y + target.height + this.auraOffset, this.auraTint, this.auraScale, this.auraScale, UnitEffectRenderer.angleOffset, target.drift.x, target.drift.y);
        }
    }
    
    /**
     * Queues the weapon from the first spawn entry twice, on the actor's cell and then on the slot
     * that call used. It adds a glow copy while an aura is set, then the second part from entry 1,
     * all tinted with bodyTint.
     */
    private void drawWeapon(final Actor target) {
        UnitEffectRenderer.skillData = target.unit.battleTarget;
        if (UnitEffectRenderer.skillData != null) {
            final Vector2 tempObj = GlobalState.unlockManager.obtain();
            final Vector2 tempObj2 = GlobalState.unlockManager.obtain();
            final Wave pullBack = target.getPattern().currentStep(target);
            final SpawnPoint entry = target.getPattern().currentStep(target).entries.get(0);
            // Entry angle in radians, plus the step timer when that timer is positive; the timer
            // also rotates the entry offset so the weapon swings about the body.
            float angle = entry.angle / 180.0f * 3.1415927f;
            tempObj2.set(entry.x, entry.y);
            if (0.0f < pullBack.timer) {
                angle += pullBack.timer;
                tempObj2.rotate(pullBack.timer);
            }
            PathSegment pathSegment = null;
            // A route segment adds its speed value to the angle, as drawBody does for the body.
            if (target.hasRoute()) {
                pathSegment = target.getRoute().segmentAt(target);
            }
            if (pathSegment != null) {
                angle += pathSegment.speed;
            }
            FloatRect rect;
            // Facing 3 uses mainSprite unless the entry is reversed. A reversed entry switches to
            // subSprite with the mirrored pivot and takes a quarter turn (pi/2) off the angle.
            if (target.facing == 3) {
                UnitEffectRenderer.tempVector.x = target.stepOffset.x + target.turnOffset.x;
                UnitEffectRenderer.tempVector.y = target.stepOffset.y + target.turnOffset.y;
                if (!entry.reversed) {
                    rect = UnitEffectRenderer.skillData.mainSprite;
                    tempObj.set(rect.width * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0], rect.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                }
                else {
                    rect = UnitEffectRenderer.skillData.subSprite;
                    angle -= 1.5707964f;
                    tempObj.set(rect.width * (1.0f - Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0]), rect.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                }
            }
            else {
                // Other facings swap which sprite each case uses and mirror the body offset x.
                // After the reversed adjustment they negate both the angle and the entry offset x,
                // so angle 0.5 reversed becomes -(0.5 - 1.5708) = 1.0708.
                UnitEffectRenderer.tempVector.x = -target.stepOffset.x - target.turnOffset.x;
                UnitEffectRenderer.tempVector.y = target.stepOffset.y + target.turnOffset.y;
                if (!entry.reversed) {
                    rect = UnitEffectRenderer.skillData.subSprite;
                    tempObj.set(rect.width * (1.0f - Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0]), rect.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                }
                else {
                    rect = UnitEffectRenderer.skillData.mainSprite;
                    angle -= 1.5707964f;
                    tempObj.set(rect.width * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0], rect.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                }
                angle *= -1.0f;
                tempObj2.x *= -1.0f;
            }
            final int computeCell = target.computeCell();
            // Final scale per axis is powerValue times actor scale times entry scale or baseScale;
            // powerValue 2, actor scale 1.5 and entry scale 0.5 give 1.5.
            UnitEffectRenderer.scaleX = entry.scale;
            UnitEffectRenderer.scaleY = entry.baseScale;
            target.view.addSpriteTransformed(UnitEffectRenderer.skillData.index, rect, computeCell, target.position.x + tempObj2.x + UnitEffectRenderer.tempVector.x, target.position.y + tempObj2.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, UnitEffectRenderer.bodyTint, UnitEffectRenderer.skillData.powerValue * target.getScaleX() * UnitEffectRenderer.scaleX, UnitEffectRenderer.skillData.powerValue * target.getScaleX() * UnitEffectRenderer.scaleY, angle, tempObj.x, tempObj.y);
            // The second copy goes on the slot just used by the first call.
            final int newLayer = target.view.getLastSlot();
            target.view.addSpriteTransformed(UnitEffectRenderer.skillData.index, rect, newLayer, target.position.x + tempObj2.x + UnitEffectRenderer.tempVector.x, target.position.y + tempObj2.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, UnitEffectRenderer.bodyTint, UnitEffectRenderer.skillData.powerValue * target.getScaleX() * UnitEffectRenderer.scaleX, UnitEffectRenderer.skillData.powerValue * target.getScaleX() * UnitEffectRenderer.scaleY, angle, tempObj.x, tempObj.y);
            if (target.aura != null) {
                // The glow copy uses powerValue, actor scale and aura intensity, times the entry
                // scales, on the actor's cell with auraTint.
                this.auraScale = UnitEffectRenderer.skillData.powerValue * target.getScaleX() * target.aura.intensity();
                target.view.addSpriteTransformed(UnitEffectRenderer.skillData.index, rect, computeCell, target.position.x + tempObj2.x + UnitEffectRenderer.tempVector.x, target.position.y + tempObj2.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, this.auraTint, this.auraScale * UnitEffectRenderer.scaleX, this.auraScale * UnitEffectRenderer.scaleY, angle, tempObj.x, tempObj.y);
            }
            if (target.getPattern().currentStep(target).entries.size() > 1) {
                final SpawnPoint entry2 = target.getPattern().currentStep(target).entries.get(1);
                final int n = Weapon2.bowStringIds[UnitEffectRenderer.skillData.subCategory.getValue()];
                TextureCuttingTable textureCuttingTable;
                // The sheet follows the main sprite width: tile32 up to 32, tile48 up to 48, and
                // tile64 above that.
                if (UnitEffectRenderer.skillData.mainSprite.width <= 32.0f) {
                    textureCuttingTable = TextureCuttingTable.tile32;
                }
                else if (UnitEffectRenderer.skillData.mainSprite.width <= 48.0f) {
                    textureCuttingTable = TextureCuttingTable.tile48;
                }
                else {
                    textureCuttingTable = TextureCuttingTable.tile64;
                }
                tempObj2.set(entry2.x, entry2.y);
                float angle2 = entry2.angle / 180.0f * 3.1415927f;
                FloatRect rect2;
                if (target.facing == 3) {
                    // Indexed [kind % 2][kind / 2], so kind 5 picks [1][2].
                    rect2 = textureCuttingTable.regions[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0], rect2.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                }
                else {
                    rect2 = textureCuttingTable.leftFrames[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * (1.0f - Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][0]), rect2.height * Weapon2.levelMultipliers[UnitEffectRenderer.skillData.category.getValue()][1]);
                    angle2 *= -1.0f;
                    tempObj2.x *= -1.0f;
                }
                final FloatRect floatRect = rect2;
                final Vector2 tempObj3 = tempObj2;
                final int computeCell2 = target.computeCell();
                // The second part ignores the actor and weapon scales and draws at scale 1, while
                // its glow uses the intensity alone.
                target.view.addSpriteTransformed(n, floatRect, computeCell2, target.position.x + tempObj3.x + UnitEffectRenderer.tempVector.x, target.position.y + tempObj3.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, UnitEffectRenderer.bodyTint, 1.0f, 1.0f, angle2, tempObj.x, tempObj.y);
                if (target.aura != null) {
                    this.auraScale = 1.0f * target.aura.intensity();
                    target.view.addSpriteTransformed(n, floatRect, computeCell2, target.position.x + tempObj3.x + UnitEffectRenderer.tempVector.x, target.position.y + tempObj3.y + UnitEffectRenderer.tempVector.y + target.height + target.pivot, this.auraTint, this.auraScale, this.auraScale, angle2, tempObj.x, tempObj.y);
                }
            }
            // The pooled vectors stay borrowed until both parts are queued, because the second
            // part reuses them.
            GlobalState.unlockManager.release(tempObj);
            GlobalState.unlockManager.release(tempObj2);
        }
    }
}
