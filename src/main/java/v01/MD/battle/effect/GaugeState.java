/*
 * Draws the actor's sprite shifted by the unit's combat offset. For barricade units it then draws
 * an HP bar on DrawManager.mapLayer2, and finally it draws the ring flash through drawBar. The bar
 * uses two pooled vectors from GlobalState.unlockManager, released each tick, and crops into the
 * unit's zone rectangle. drawBar is public and static and needs only the actor.
 */
package v01.MD.battle.effect;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import app.core.GlobalState;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import battle.effects.BattleUnit;
import game.fighter.frames.Unit;
import app.util.Vector2;

public final class GaugeState extends Action
{
    public GaugeState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        actor.color.setRgba(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public final void onTick(Actor actor)
    {
        final Unit   data;
        final Vector2 agPanel;
        final Vector2 agBox2D;
        final SpriteLayer layer1;
        final float avgEnergy;
        FloatRect zone, glyph;
        float     xOffset;
        float offsetX;

        actor.getDriftPosition();
        actor.view.addSprite(actor.flags, null, actor.computeCell(),
        actor.scratch.x + actor.unit.combat.getOffset().x, actor.scratch.y + actor.unit.combat.getOffset().y, actor.color);

        if (actor.unit.entity.isBarricade())
        {
            data = actor.unit;
            agPanel = GlobalState.unlockManager.obtain();
            agBox2D = GlobalState.unlockManager.obtain();
            agPanel.set(actor.position);
            agPanel.x += -24.0f;
            agPanel.y += actor.animation.regions[0][0].height - 24.0f + 5.0f;

            // Unlike BarGaugeState, the bar is also offset by the actor's height.
            agPanel.y += actor.height;

            agBox2D.set(agPanel);
            agBox2D.add(1.0f, 1.0f);
            layer1 = DrawManager.mapLayer2;
            layer1.addSprite(R.drawable.battle_gauge_frame, null, layer1.getSlotCount() - 1, agPanel.x, agPanel.y, Color.WHITE);
            avgEnergy = actor.unit.getCurrentHp() / actor.unit.getMaxHpValue();

            // Negative HP ratios are floored at 0.
            offsetX = (avgEnergy < 0.0f) ? 0.0f : avgEnergy;
            // currentColor is static and shared by every actor, so it is reset to white before the
            // full-HP test. Only an exact 1.0 ratio turns the bar to (0.2, 0.5, 1.0).
            currentColor = Color.WHITE;

            if (1.0f == avgEnergy)
            {
                currentColor = barColor;
            }

            zone = data.zone;
            glyph = TextureManager.getTexture(R.drawable.battle_gauge_c).region;
            xOffset = offsetX * glyph.width;
            zone.left = glyph.left;
            zone.top = glyph.top;
            zone.height = glyph.height;
            zone.width = xOffset;
            // Inclusive right and bottom edges, as in BarGaugeState.
            zone.right = zone.width + zone.left - 1.0f;
            zone.bottom = zone.top + zone.height - 1.0f;
            layer1.addSprite(R.drawable.battle_gauge_c, zone, layer1.getSlotCount() - 1, agBox2D.x, agBox2D.y,
            currentColor);
            GlobalState.unlockManager.release(agPanel);
            GlobalState.unlockManager.release(agBox2D);
        }

        drawBar(actor);
    }

    private static final Color barColor = new Color(0.2f, 0.5f, 1.0f, 1.0f);
    static Color currentColor = Color.WHITE;

    public static void drawBar(Actor actor)
    {
        final BattleUnit ring;
        final Color tint;
        final int frameIndex;
        ring = actor.animator;
        // Units that can act use ring.count as the flash image; units that cannot act use ring.hp.
        frameIndex = (actor.unit.canAct()) ? ring.count : ring.hp;

        if (ring.turn > 0)
        {
            final float ratio = ring.damage / (float)ring.turn;
            // The tint is a pooled object copied from the gauge color, so changing its alpha
            // leaves ring.gauge intact. It is released after drawing.
            tint = (Color)GlobalState.scoreManager.obtain();
            tint.copyFrom(ring.gauge);

            // fade in over the first 20%, then fade out
            if (ratio < 0.2f)
            {
                tint.alpha = (ratio / 0.2f) * 0.4f;
            }
            else
            {
                tint.alpha = ((1.0f - ratio) / 0.8f) * 0.4f;
            }

            // Drawn at the raw position plus the combat offset, not at the scratch position used
            // for the body.
            actor.view.addSpriteTransformed(frameIndex, null, actor.computeCell(),
            actor.position.x + actor.unit.combat.getOffset().x, actor.position.y + actor.unit.combat.getOffset().y,
            tint, actor.getScaleX(), actor.getScaleX(), 0.0f, actor.drift.x, actor.drift.y);
            GlobalState.scoreManager.release(tint);
        }
    }

    private static GaugeState instance = new GaugeState();

    public static GaugeState getInstance()
    {
        return instance;
    }
}
