/*
 * A selectable list tile built on BattleItem that wraps an enhancement, a tower or a weapon,
 * depending on which constructor is used. The panels set the public selected flag, and draw then
 * lays a frame sprite one layer above the tile, shifted by the parent's position when there is a
 * parent. The static offset2 is shared by every entry and is only rewritten inside draw while an
 * entry is selected. drawLevel adds whatever offset2 last held to place the level number.
 */
package v01.MD.ad.hikitugi;

import v01.MD.R;
import app.util.Vector2;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import ui.fusion.Enhancement;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.scene.Scene;
import shop.EquipmentScreen;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;

public final class EnchantEntry extends BattleItem {

    // カード選択用
    public boolean selected = false;

    /**
     * Static, so all entries share it. It keeps the value from the most recent selected draw until
     * the next one.
     */
    private static Vector2 offset2 = new Vector2();

    public EnchantEntry(SpriteLayer renderer, Enhancement skill, EquipmentScreen menu, Vector2 position) {
        super(renderer, skill, menu, position);
        // The level readout sits one unit further right than the base class places it and shows
        // the enhancement's own level.
        levelDisplay.setX(levelDisplay.getX() + 1);
        levelDisplay.setValue(skill.getLevel(), 1.0f);

    }

    public EnchantEntry(SpriteLayer renderer, Tower tower, Scene sceneRef) {
        super(renderer, 3, tower, sceneRef);
        // The weapon and tower tiles get their own offScreen vector, because WeaponPanel writes
        // each tile's grid slot into it after construction.
        offScreen = new Vector2();
    }

    public EnchantEntry(SpriteLayer renderer, Weapon2 vehicle, Scene sceneRef) {
        super(renderer, 3, vehicle, sceneRef);
        offScreen = new Vector2();
    }

    @Override
    public final boolean onPress(TouchPoint events) {
        super.onPress(events);

        // The base class handles the press, but this entry always reports false on press and true
        // on release, whatever the base handler did.
        return false;
    }

    @Override
    public final boolean onRelease(TouchPoint events) {
        super.onRelease(events);

        return true;
    }

    @Override
    public final void draw() {
        super.draw();

        if (selected) {
            // Reset first, so an entry without a parent draws its frame at its own position rather
            // than at a stale parent offset.
            offset2.set(Vector2.ZERO);

            if (parent != null) {
                offset2.set(parent.getPosition2());
            }

            // 選択枠を重ねて描画する
            float scale = 0.85f;
            // The frame goes on layer + 1 so it covers the tile, at 0.85 scale, moved 30 units
            // lower on both axes from the tile's position plus the parent offset.
            renderer.addSpriteTransformed(R.drawable.sikakuhuto200x200,
                    TextureManager.getTexture(R.drawable.sikakuhuto200x200).region,
                    layer + 1,
                    position.x + offset2.x - 30, position.y + offset2.y - 30,
                    // position
                    color,
                    scale, scale, // scale
                    0.0f,
                    0.0f,
                    0.0f
            );
        }

    }

    @Override
    public final void drawLevel() {
        // Nothing is drawn while the entry's y is negative.
        if (position.y < 0) return;

        levelDisplay.position.set(position);
        // The readout is offset from the tile: with a width of 100 and a totalHeight of 20, x
        // moves by (100 + 20) / 2 - 21 = 39 and y by 8.
        levelDisplay.position.add(
                (getWidth() + levelDisplay.totalHeight) / 2.0f + -21,
                8
        );

        levelDisplay.position.add(offset2); // 親からの相対位置
        levelDisplay.setParent(tint);
        levelDisplay.draw();
    }
}
