/*
 * Draws a ground shadow under the unit, then the unit sprite and HP gauge through UnitRenderer's
 * static helpers.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;

public final class ShadowUnitRenderer extends UnitRenderer {
    private static ShadowUnitRenderer INSTANCE = new ShadowUnitRenderer();

    public static ShadowUnitRenderer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onTick(Actor e) {
        FloatRect shadow = TextureManager.getTexture(R.drawable.battle_shadow).region;
        // The shadow shrinks as the unit rises: height 64 gives scale 0.75, and any height of 128
        // or more is held at 0.5.
        float drawScale = 1 - (e.height / 256f);
        if (drawScale < 0.5f) {
            drawScale = 0.5f;
        }
        float drawX = e.position.x + e.world.events.getOffset().x;
        float drawY = e.position.y + 10 + e.world.events.getOffset().y;
        e.view.addSpriteTransformed(R.drawable.battle_shadow, shadow, e.computeCell(), drawX, drawY, Color.WHITE, drawScale, 1.0f, 0.0f, shadow.width / 2.0f, shadow.height / 2.0f);
        drawUnit(e);
        drawGauge(e);
    }

}
