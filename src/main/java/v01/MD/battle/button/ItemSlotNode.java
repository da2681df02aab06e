/*
 * Adds an item slot button on layer 6 that picks one of two images from a selected flag when
 * drawn. Each press runs the slot's ClickAction and plays a sound before base handling. Each
 * release clears pressed and reports the release as handled. getPosition returns a reused vector
 * that lies 20 units further along y than the draw position.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

/**
 * アイテムスロットのボタン
 */
public final class ItemSlotNode extends UiWidget {
    /** スロット番号 */
    public int slotIndex;
    /** 選択時のアクション */
    private ClickAction action;
    /**
     * This vector is reused by getPosition on every call, so a caller that keeps the returned
     * vector sees it change on the next call.
     */
    Vector2 drawPosition = new Vector2();
    private int normalImage, activeImage;
    /** アイテムが選択されているかどうか */
    private boolean selected;

    /** アイテムスロットを生成する */
    public ItemSlotNode(SpriteLayer renderer, Vector2 pos, int slotImage, int index, ClickAction action) {
        super(renderer, slotImage, -1);
        TextureManager.load(slotImage);
        color = new Color(Color.WHITE);
        grayColor = new Color(Color.WHITE);
        layer = 6;
        offScreen = new Vector2(pos);
        slotIndex = index;
        this.action = action;
        normalImage = slotImage;
        selected = false;
        // The touch collider is 10 units narrower than the image, so a 96-wide image gives a
        // collider scale of 86.
        collider.scale = image.width - 10.0f;
        updateCollider();
    }

    /** 選択状態に応じた画像でスロットを描画する */
    @Override
    public final void draw() {
        // Because selected starts false and nothing here sets it, normalImage is drawn unless
        // other code changes the flag.
        int image = selected ? activeImage : normalImage;
        renderer.addSpriteTransformed(image, null, layer, position.x, position.y, color, scaleX, scaleY, 0.0f, imageCenter.x, imageCenter.y);
    }

    /** 押下時にアクションを実行する */
    @Override
    public final boolean onPress(TouchPoint touch) {
        action.perform();
        SoundManager.playSound(R.raw.se_mm_open52);
        return super.onPress(touch);
    }

    /** タッチ離し時の終了処理 */
    @Override
    public final boolean onRelease(TouchPoint touch) {
        super.onRelease(touch);
        // Pressed is cleared after the base handler runs, so the slot never stays pressed, and
        // true is returned regardless of what the base handler returned.
        pressed = false;
        return true;
    }

    /** スロット位置から下へずらした座標を返す */
    @Override
    public final Vector2 getPosition() {
        drawPosition.set(position);
        drawPosition.y += 20.0f;
        return drawPosition;
    }
}
