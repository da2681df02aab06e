/*
 * Draws an actor's body frame each tick and, when its unit holds a weapon, also draws the weapon
 * sprite and an optional second part on neighbouring draw slots. The shared instance from
 * getInstance reads the current pattern step in onTick. Its kind picks the body frame, entry 0
 * places and rotates the weapon, and entry 1, when present, adds a part whose sprite sheet is
 * chosen by the weapon's main sprite width. Body and weapon share one scale: 1.2 for class 0 units
 * and 1.5 otherwise. Two pooled Vector2 objects hold the pivot and offset and are given back
 * before the weapon block ends.
 */
package app.battle.state;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.SpawnPoint;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import app.tower.Weapon2;
import app.util.Vector2;

public final class PulseRenderer extends Action
{
    /**
     * Set from the actor's unit during each onTick and read only later in that same call.
     */
    private static Weapon2 skillData;
    /**
     * Uniform scales applied to both axes of the body and of the weapon parts.
     */
    private static float normalScale;
    private static float reducedScale;
    private static PulseRenderer instance;
    static
    {
        PulseRenderer.normalScale = 1.5f;
        PulseRenderer.reducedScale = 1.2f;
        PulseRenderer.instance = new PulseRenderer();
    }
    
    public static PulseRenderer getInstance() {
        return PulseRenderer.instance;
    }
    
    @Override
    public final void onTick(final Actor target) {
        // Units of class 0 are drawn at the reduced scale
        float n = PulseRenderer.normalScale;
        if (target.unit.classId.getValue() == 0) {
            n = PulseRenderer.reducedScale;
        }
        // Facing 3 draws from regions and any other facing from leftFrames. The step kind indexes
        // the grid as [kind % 3][kind / 3], so kind 4 picks [1][1] and kind 7 picks [1][2].
        final FloatRect[][] array = (target.facing == 3) ? target.animation.regions : target.animation.leftFrames;
        final int kind = target.getPattern().currentStep(target).kind;
        // The body keeps the actor's own slot, has zero rotation and uses drift as its pivot.
        target.view.addSpriteTransformed(target.flags, array[kind % 3][kind / 3], target.assignedSlot, target.position.x, target.position.y, target.color, n, n, 0.0f, target.drift.x, target.drift.y);
        float n2 = PulseRenderer.normalScale;
        if (target.unit.classId.getValue() == 0) {
            n2 = PulseRenderer.reducedScale;
        }
        PulseRenderer.skillData = target.unit.battleTarget;
        if (PulseRenderer.skillData != null) {
            final Vector2 tempObj = GlobalState.unlockManager.obtain();
            final Vector2 tempObj2 = GlobalState.unlockManager.obtain();
            final SpawnPoint entry = target.getPattern().currentStep(target).entries.get(0);
            // Degrees to radians, so an entry angle of 90 becomes about 1.5708.
            float n3 = entry.angle / 180.0f * 3.1415927f;
            tempObj2.set(entry.x, entry.y);
            FloatRect rect;
            // For facing 3 the pivot is the weapon category's fractions of the sprite size; a
            // width of 32 with fraction 0.25 gives pivot x 8.
            if (target.facing == 3) {
                rect = PulseRenderer.skillData.mainSprite;
                tempObj.set(rect.width * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][0], rect.height * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][1]);
            }
            else {
                // The mirrored case uses the sub sprite and a pivot x of one minus the fraction
                // (24 in the example above). It also negates the angle and the x offset so the
                // weapon flips around the body.
                rect = PulseRenderer.skillData.subSprite;
                tempObj.set(rect.width * (1.0f - Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][0]), rect.height * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][1]);
                n3 *= -1.0f;
                tempObj2.x *= -1.0f;
            }
            final FloatRect floatRect = rect;
            final float n4 = n3;
            final Vector2 tempObj3 = tempObj2;
            // The weapon goes one slot up when entry.loop is set and one down otherwise, then is
            // clamped to the slots of mapLayer2; slot 0 with loop false gives -1 and is raised to
            // 0.
            int n5 = target.assignedSlot;
            if (entry.loop) {
                ++n5;
            }
            else {
                --n5;
            }
            if (n5 < 0) {
                n5 = 0;
            }
            else if (n5 > DrawManager.mapLayer2.getSlotCount() - 1) {
                n5 = DrawManager.mapLayer2.getSlotCount() - 1;
            }
            // The entry offset is scaled by the same factor as the sprite, so at scale 1.5 an
            // offset of (10, 4) lands 15 and 6 units from the actor position.
            target.view.addSpriteTransformed(PulseRenderer.skillData.index, floatRect, n5, target.position.x + tempObj3.x * n2, target.position.y + tempObj3.y * n2, target.color, n2, n2, n4, tempObj.x, tempObj.y);
            // A second entry adds a part whose texture id comes from bowStringIds by the weapon's
            // subCategory.
            if (target.getPattern().currentStep(target).entries.size() > 1) {
                final SpawnPoint entry2 = target.getPattern().currentStep(target).entries.get(1);
                final int n6 = Weapon2.bowStringIds[PulseRenderer.skillData.subCategory.getValue()];
                TextureCuttingTable textureCuttingTable;
                // The sheet follows the main sprite width: up to 32 uses tile32, up to 48 uses
                // tile48, and anything wider uses tile64, so a width of 40 gives tile48.
                if (PulseRenderer.skillData.mainSprite.width <= 32.0f) {
                    textureCuttingTable = TextureCuttingTable.tile32;
                }
                else if (PulseRenderer.skillData.mainSprite.width <= 48.0f) {
                    textureCuttingTable = TextureCuttingTable.tile48;
                }
                else {
                    textureCuttingTable = TextureCuttingTable.tile64;
                }
                tempObj2.set(entry2.x, entry2.y);
                float angle = entry2.angle / 180.0f * 3.1415927f;
                FloatRect rect2;
                if (target.facing == 3) {
                    // These sheets are indexed [kind % 2][kind / 2], so kind 3 picks [1][1].
                    rect2 = textureCuttingTable.regions[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][0], rect2.height * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][1]);
                }
                else {
                    rect2 = textureCuttingTable.leftFrames[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * (1.0f - Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][0]), rect2.height * Weapon2.levelMultipliers[PulseRenderer.skillData.category.getValue()][1]);
                    angle *= -1.0f;
                    tempObj2.x *= -1.0f;
                }
                final FloatRect floatRect2 = rect2;
                final Vector2 tempObj4 = tempObj2;
                // Same slot rule as the weapon, but driven by entry2.loop.
                int n7 = target.assignedSlot;
                if (entry2.loop) {
                    ++n7;
                }
                else {
                    --n7;
                }
                if (n7 < 0) {
                    n7 = 0;
                }
                else if (n7 > DrawManager.mapLayer2.getSlotCount() - 1) {
                    n7 = DrawManager.mapLayer2.getSlotCount() - 1;
                }
                target.view.addSpriteTransformed(n6, floatRect2, n7, target.position.x + tempObj4.x * n2, target.position.y + tempObj4.y * n2, target.color, n2, n2, angle, tempObj.x, tempObj.y);
            }
            // Both pooled vectors are returned only here, after the second part that reuses them
            // has been queued.
            GlobalState.unlockManager.release(tempObj);
            GlobalState.unlockManager.release(tempObj2);
        }
    }
}
