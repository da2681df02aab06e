/*
 * One row of the hand list: an enchant slot with two labels to its right. The first label shows
 * the enhancement's describe() text and the second shows the third entry of its description. The
 * slot and both labels share the same scroller and parent, so they scroll and follow visibility
 * together. setOffsetY rewrites only their y values and keeps their relative spacing, while x
 * stays as built.
 */
package ui.fusion;

import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import app.util.Renderable;
import app.util.Vector2;
import app.game.task.LabelView;
import app.game.task.SwipeScroller;

public final class HandSlotGroup {
    private EnchantSlot mainCard;
    private LabelView sideCardA;
    private LabelView sideCardB;
    private Enhancement stack;

    public HandSlotGroup(SpriteLayer R, Vector2 position, SwipeScroller scroller, SkillPanel cardPile) {
        mainCard = new EnchantSlot(R);
        mainCard.layer = 2;
        mainCard.setPanel(cardPile);
        mainCard.updateCollider();
        mainCard.setBonusSource(scroller);
        mainCard.position.set(position);
        // The slot sits at +(50, 30), label A at +(90, 27) and label B at +(90, -3), so B is 30
        // below A.
        mainCard.position.add(50, 30);

        sideCardA = new LabelView(R);
        sideCardA.position.set(position);
        sideCardA.position.add(90, 27);
        sideCardA.fontSize = 25;
        sideCardA.depth = 2;
        sideCardA.setScroller(scroller);
        sideCardA.bold = true;

        sideCardB = new LabelView(R);
        sideCardB.position.set(position);
        sideCardB.position.add(90, -3);
        sideCardB.fontSize = 23;
        sideCardB.depth = 2;
        sideCardB.setScroller(scroller);
        sideCardB.color.copyFrom(Enhancement.highlightColor);
    }

    public void setTarget(Renderable r) {
        mainCard.setParent(r);
        sideCardA.setVisibilityProvider(r);
        sideCardB.setVisibilityProvider(r);
    }

    public void setOffsetY(float yOffset) {
        // These constants repeat the constructor offsets. The y passed to the constructor is
        // dropped here.
        mainCard.position.y = 30 + yOffset;
        sideCardA.position.y = 27 + yOffset;
        sideCardB.position.y = -3 + yOffset;
    }

    public void show() {
        mainCard.startFade();
        sideCardA.setOffsetRange(50, 400);
        sideCardB.setOffsetRange(30, 380);
    }

    public void hide() {
        mainCard.select();
    }

    public void refresh() {
        mainCard.draw();
        sideCardA.draw(Vector2.ZERO);
        sideCardB.draw(Vector2.ZERO);
    }

    public void setStack(Enhancement ex) {
        mainCard.setEnchant(ex);
        stack = ex;
        sideCardA.setText(ex.describe());
        sideCardA.setScale(280f);
        // getDescription() must hold at least three entries, since index 2 is read.
        sideCardB.setText((String) ex.getDescription().get(2));
        sideCardB.setScale(280f);
    }

    public void setEnabled(boolean en) {
        // Only the slot's visibility changes; the labels keep theirs.
        mainCard.setVisible(en);
    }

    public void clearStack() {
        stack = null;
        mainCard.reset();
        // The labels are hidden here because they are separate from the slot being reset.
        sideCardA.visible = false;
        sideCardB.visible = false;
    }

    public boolean hitTest(TouchPoint tp) {
        return mainCard.handleTouch(tp);
    }
}
