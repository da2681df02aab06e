/*
 * Draws an actor's body frame and, when its unit holds a weapon, the weapon sprite and an optional
 * second part, all sized by the actor's own getScaleX instead of a fixed factor. The shared
 * instance from getInstance reads the current pattern step in onTick. Its kind picks the body
 * frame, entry 0 places and rotates the weapon, and entry 1, when present, adds a part cut from a
 * sprite sheet chosen by the weapon's main sprite width. Each weapon part goes on a slot one above
 * or below the actor's, and two pooled Vector2 objects hold the pivot and offset until the block
 * ends.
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

public final class TargetFlashRenderer extends Action
{
    /**
     * Set from the actor's unit during each onTick and read only within that call.
     */
    private static Weapon2 skillData;
    private static TargetFlashRenderer instance;
    static
    {
        TargetFlashRenderer.instance = new TargetFlashRenderer();
    }
    
    public static TargetFlashRenderer getInstance() {
        return TargetFlashRenderer.instance;
    }
    
    @Override
    public final void onTick(final Actor target) {
        // The body position subtracts drift times scale, so a drift of (8, 16) at scale 2 takes 16
        // from x and 32 from y before the sprite is drawn at that uniform scale.
        final float scaleX = target.getScaleX();
        // Facing 3 uses regions and other facings use leftFrames. The kind maps to [kind % 3][kind
        // / 3], so kind 5 selects [2][1].
        final FloatRect[][] array = (target.facing == 3) ? target.animation.regions : target.animation.leftFrames;
        final int kind = target.getPattern().currentStep(target).kind;
        target.view.addSpriteScaled(target.flags, array[kind % 3][kind / 3], target.assignedSlot, target.position.x - target.drift.x * scaleX, target.position.y - target.drift.y * scaleX, target.color, scaleX);
        final float scaleX2 = target.getScaleX();
        TargetFlashRenderer.skillData = target.unit.battleTarget;
        if (TargetFlashRenderer.skillData != null) {
            final Vector2 tempObj = GlobalState.unlockManager.obtain();
            final Vector2 tempObj2 = GlobalState.unlockManager.obtain();
            final SpawnPoint entry = target.getPattern().currentStep(target).entries.get(0);
            // Degrees to radians, so an entry angle of 180 becomes about 3.1416.
            float n = entry.angle / 180.0f * 3.1415927f;
            tempObj2.set(entry.x, entry.y);
            FloatRect rect;
            // The pivot is the category's fractions of the sprite size. A width of 40 with
            // fraction 0.5 gives 20 either way, while fraction 0.25 gives 10 here and 30 when
            // mirrored.
            if (target.facing == 3) {
                rect = TargetFlashRenderer.skillData.mainSprite;
                tempObj.set(rect.width * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][0], rect.height * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][1]);
            }
            else {
                // The mirrored case also negates the angle and the x offset so the weapon flips
                // around the body.
                rect = TargetFlashRenderer.skillData.subSprite;
                tempObj.set(rect.width * (1.0f - Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][0]), rect.height * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][1]);
                n *= -1.0f;
                tempObj2.x *= -1.0f;
            }
            final FloatRect floatRect = rect;
            final float n2 = n;
            final Vector2 tempObj3 = tempObj2;
            // Draw one layer above or below the unit, clamped to the available layers
            int n3 = target.assignedSlot;
            if (entry.loop) {
                ++n3;
            }
            else {
                --n3;
            }
            // With 3 slots, slot 2 plus one gives 3 and is lowered to 2, and slot 0 minus one is
            // raised to 0.
            if (n3 < 0) {
                n3 = 0;
            }
            else if (n3 > DrawManager.mapLayer2.getSlotCount() - 1) {
                n3 = DrawManager.mapLayer2.getSlotCount() - 1;
            }
            // Entry offsets scale with the sprite, so an offset of (6, -4) at scale 2 lands 12 and
            // -8 units from the actor.
            target.view.addSpriteTransformed(TargetFlashRenderer.skillData.index, floatRect, n3, target.position.x + tempObj3.x * scaleX2, target.position.y + tempObj3.y * scaleX2, target.color, scaleX2, scaleX2, n2, tempObj.x, tempObj.y);
            if (target.getPattern().currentStep(target).entries.size() > 1) {
                final SpawnPoint entry2 = target.getPattern().currentStep(target).entries.get(1);
                // The texture id for the second part comes from bowStringIds, indexed by the
                // weapon's subCategory.
                final int n4 = Weapon2.bowStringIds[TargetFlashRenderer.skillData.subCategory.getValue()];
                TextureCuttingTable textureCuttingTable;
                // The sheet size follows the main sprite width: 32 or less uses tile32, 48 or less
                // uses tile48, and anything wider uses tile64.
                if (TargetFlashRenderer.skillData.mainSprite.width <= 32.0f) {
                    textureCuttingTable = TextureCuttingTable.tile32;
                }
                else if (TargetFlashRenderer.skillData.mainSprite.width <= 48.0f) {
                    textureCuttingTable = TextureCuttingTable.tile48;
                }
                else {
                    textureCuttingTable = TextureCuttingTable.tile64;
                }
                tempObj2.set(entry2.x, entry2.y);
                float angle = entry2.angle / 180.0f * 3.1415927f;
                FloatRect rect2;
                if (target.facing == 3) {
                    // Sheets are read as [kind % 2][kind / 2], so kind 2 gives [0][1].
                    rect2 = textureCuttingTable.regions[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][0], rect2.height * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][1]);
                }
                else {
                    rect2 = textureCuttingTable.leftFrames[entry2.kind % 2][entry2.kind / 2];
                    tempObj.set(rect2.width * (1.0f - Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][0]), rect2.height * Weapon2.levelMultipliers[TargetFlashRenderer.skillData.category.getValue()][1]);
                    angle *= -1.0f;
                    tempObj2.x *= -1.0f;
                }
                final FloatRect floatRect2 = rect2;
                final Vector2 tempObj4 = tempObj2;
                // The slot is chosen by the rule above, using entry2.loop.
                int n5 = target.assignedSlot;
                if (entry2.loop) {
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
                target.view.addSpriteTransformed(n4, floatRect2, n5, target.position.x + tempObj4.x * scaleX2, target.position.y + tempObj4.y * scaleX2, target.color, scaleX2, scaleX2, angle, tempObj.x, tempObj.y);
            }
            // The pooled vectors are released only after the second part, which rewrites them, has
            // been queued.
            GlobalState.unlockManager.release(tempObj);
            GlobalState.unlockManager.release(tempObj2);
        }
    }
}
