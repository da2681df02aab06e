/*
 * Button that shows an element's gem image with a frame sprite over it at scale 0.55, and runs the
 * ClickAction held in target when touched. setPosition moves both sprites together, with the frame
 * 1 unit to the right. setParent passes the parent to both, and draw draws the button first and
 * the frame last, so the frame is on top.
 */
package v01.MD.dungeon;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

public final class ElementButton extends ChainButton {
    public ClickAction target;
    protected BaseSprite gemIcon;

    public ElementButton(final SpriteLayer spriteLayer) {
        super(spriteLayer, null, null, 1, new Vector2(), new Vector2(),
                R.drawable.gem);
        this.setScale(0.3f, 0.3f);
        TextureManager.load(R.drawable.att_waku);
        (this.gemIcon = new BaseSprite(R.drawable.att_waku, spriteLayer, 2))
                .setScale(0.55f, 0.55f);
        this.gemIcon.centered = true;
    }

    public final void setPosition(final Vector2 vector2) {
        this.position.set(vector2);
        this.gemIcon.position.set(vector2);
        this.gemIcon.position.add(1.0f, 0.0f);
    }

    /**
     * Shows the gem icon of the given element on the button.
     */
    public final void setElement(final Element element) {
        // The image id is the index of the shared ElementRegistry instance, the same id that
        // ElementRegistry.loadTextures loads.
        this.setImageId(ElementRegistry.get(element).getIndex());
    }

    @Override
    public final void setParent(final Renderable renderable) {
        super.setParent(renderable);
        this.gemIcon.setParent(renderable);
    }

    @Override
    public final void onTouching(final TouchPoint touchPoint) {
        // The constructor leaves target null, so it has to be assigned before the first touch.
        this.target.perform();
    }

    @Override
    public final void draw() {
        super.draw();
        this.gemIcon.draw();
    }
}
