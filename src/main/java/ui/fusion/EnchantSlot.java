/*
 * A touchable slot that shows an enchant's base image, or an empty-hall image when it holds
 * nothing. It can be scrolled by a SwipeScroller and faded near the scroll bounds. onTouching on
 * an occupied slot opens its SkillPanel beside the slot. onIdle applies the enchant through
 * EnchantEquipManager and closes the panel, or opens the enchant scene when the slot is empty. The
 * scroller offset is added in drawFront, getPosition and the panel placement, so all three agree
 * on where the slot is.
 */
package ui.fusion;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.fusion.control.EnchantFrame;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.util.Vector2;
import app.game.task.SwipeScroller;

public class EnchantSlot extends UiWidget
{
    protected Enhancement enchant;
    protected SkillPanel panel;
    private SwipeScroller bonusSource;
    /**
     * Set by select and cleared by reset; when true, the opened panel has its buttons disabled.
     */
    private boolean selected;
    /**
     * Separate from the widget's own visible flag: it gates touch and idle handling, while
     * drawFront checks visible.
     */
    private boolean visible2;
    private Vector2 drawOffset;
    /**
     * Shared scratch vector for every slot, valid only during one drawFront call.
     */
    static Vector2 offset = new Vector2();
    /**
     * Both stay 0 until startFade sets the fade band to y 60–410.
     */
    private int fadeTop = 0;
    private int fadeBottom = 0;

    public EnchantSlot(SpriteLayer spriteLayer)
    {
        super(spriteLayer, R.drawable.enchant_hall_80x80, 0);
        this.selected = false;
        this.visible2 = true;
        this.drawOffset = new Vector2();
        // Slots draw at two thirds size, and onTouching uses the same scale to place the panel.
        setScale(0.6666667F, 0.6666667F);
    }

    /**
     * The slot shows the enchant's base image. A null argument throws when maxLevelBase is read;
     * reset empties the slot instead.
     */
    public final void setEnchant(Enhancement e)
    {
        this.enchant = e;
        this.imageId = this.enchant.maxLevelBase;
    }

    public final void setVisible(boolean visible)
    {
        this.visible2 = visible;
    }

    public final void setBonusSource(SwipeScroller gh)
    {
        this.bonusSource = gh;
    }

    public final void startFade()
    {
        this.fadeTop = 60;
        this.fadeBottom = 410;
    }

    public final void select()
    {
        this.selected = true;
    }

    public void reset()
    {
        this.enchant = null;
        this.imageId = R.drawable.enchant_hall_80x80;
        this.selected = false;
    }

    public final void setPanel(SkillPanel fp)
    {
        this.panel = fp;
    }

    @Override
    public void onTouching(TouchPoint touch)
    {
        if ((this.visible2) && (this.enchant != null))
        {
            this.panel.bind(this.enchant);
            this.panel.position.set(this.position);
            // At scale 2/3 each axis gets 80 - (1/3) * 120 = 40, so the panel opens 40 units up
            // and right of the slot.
            this.panel.position.add(80.0F - (1.0F - this.scaleX) * 120.0F, 80.0F - (1.0F - this.scaleY) * 120.0F);
            this.panel.position.add(this.parent.getPosition2());
            if (this.bonusSource != null) {
                this.panel.position.y += this.bonusSource.getPosition3();
            }
            // Clamping happens after all offsets are added, so it sees the final on-screen spot.
            this.panel.clampPosition();
            this.panel.open();
            if (this.selected) {
                // Runs after open, so a selected slot's panel opens with its buttons off.
                this.panel.disableButtons();
            }
            super.onTouching(touch);
        }
    }

    @Override
    public final void onIdle()
    {
        if (this.visible2)
        {
            if (this.enchant != null)
            {
                EnchantEquipManager.applyEnchant(this.enchant);
                this.panel.startClose();
            }
            else
            {
                EnchantEquipManager.openEnchantScene();
            }
        }
    }

    @Override
    public final void drawFront()
    {
        if ((this.visible) && (this.imageId > 0) && ((this.parent == null) || (this.parent.isVisible())))
        {
            offset.set(Vector2.ZERO);
            Color drawColor = (Color)GlobalState.scoreManager.obtain();
            drawColor.copyFrom(this.color);
            if (this.bonusSource != null)
            {
                // Fade out slots scrolled past the top or bottom edge
                float f = this.position.y + this.bonusSource.getPosition3();
                if (f < fadeTop) {
                    // Alpha falls linearly over 30 units outside the band. With fadeTop 60, y = 45
                    // gives 1 - 15/30 = 0.5, and y ≤ 30 clamps to 0. Before startFade both bounds
                    // are 0, so any y above 30 gets alpha 0.
                    drawColor.alpha = (1.0F - (fadeTop - f) / 30.0F);
                } else if (fadeBottom < f) {
                    drawColor.alpha = (1.0F - (f - fadeBottom) / 30.0F);
                } else {
                    drawColor.alpha = 1.0F;
                }
                if (drawColor.alpha < 0.0F) {
                    drawColor.alpha = 0.0F;
                }
                if (1.0F < drawColor.alpha) {
                    drawColor.alpha = 1.0F;
                }
            }
            if (this.parent != null)
            {
                offset.set(this.parent.getPosition2());
                // The parent's offset and tint are applied so the slot moves and fades with its
                // window.
                drawColor.multiply(this.parent.getDrawable());
            }
            if (this.bonusSource != null) {
                offset.y += this.bonusSource.getPosition3();
            }
            this.renderer.addSpriteTransformed(this.imageId, this.image, this.layer, this.position.x + offset.x, this.position.y + offset.y, drawColor, this.scaleX * this.scale, this.scaleY * this.scale, 0.0F, this.imageCenter.x, this.imageCenter.y);
            //
            EnchantFrame.drawFrame(this.enchant, this.renderer, this.layer, this.position.x + offset.x, this.position.y + offset.y, drawColor, this.scaleX * this.scale, this.scaleY * this.scale, this.imageCenter.x, this.imageCenter.y);
            // The pooled color must be released on every path that obtained it.
            GlobalState.scoreManager.release(drawColor);
        }
    }

    /**
     * Returns the same Vector2 instance on every call, overwritten by the next call, with the
     * scroll offset included.
     */
    @Override
    public final Vector2 getPosition()
    {
        this.drawOffset.set(this.position);
        if (this.bonusSource != null) {
            this.drawOffset.y += this.bonusSource.getPosition3();
        }
        return this.drawOffset;
    }
}
