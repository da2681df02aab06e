/*
 * Keeps two pooled lists of live effects: DamageEffect objects from the camera pool and GoldPopup
 * objects from the stage pool. Settings.useTimedEffects picks which list is ticked, reaped, drawn
 * and counted. The spawn methods take an object from the matching pool and append it. updateAll
 * ticks the active list, removes dead entries, returns them to their pool, then resets the
 * repeat-hit tracking. drawAll calls update on each entry of the active list. The inactive list is
 * left untouched until clearAll.
 */
package v01.MD.battle;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.actor.Actor;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;

public final class EffectManager {
    public static final Color DAMAGE_COLOR;
    public static final Color GOLD_COLOR;
    public static final Color ORANGE_COLOR;
    public static final Color PURPLE_COLOR;
    public static final Color CYAN_COLOR;
    /**
     * Number of repeat popups for the same owner and target since the last updateAll.
     */
    private static int hitCount;
    private static Actor lastOwner;
    private static Actor lastTarget;
    private static LinkedList<DamageEffect> effects;
    private static LinkedList<GoldPopup> timedEffects;

    static {
        DAMAGE_COLOR = new Color(1.0f, 0.1f, 0.05f, 1.0f);
        GOLD_COLOR = new Color(1.0f, 0.9f, 0.2f, 1.0f);
        ORANGE_COLOR = new Color(0.9f, 0.6f, 0.1f, 1.0f);
        PURPLE_COLOR = new Color(0.65f, 0.55f, 1.0f, 1.0f);
        CYAN_COLOR = new Color(0.0f, 0.9f, 1.0f, 1.0f);
        EffectManager.effects = new LinkedList<DamageEffect>();
        EffectManager.timedEffects = new LinkedList<GoldPopup>();
    }

    public static final void spawnEffect(final SpriteLayer spriteLayer, final Actor actor, final long n, final Color color) {
        final DamageEffect damageEffect = (DamageEffect)GlobalState.cameraManager.obtain();
        damageEffect.start(spriteLayer, actor, n);
        if (color != null) {
            damageEffect.addDrawable(color);
        }
        EffectManager.effects.add(damageEffect);
    }

    public static final void spawnTimedEffect(final SpriteLayer spriteLayer, final Actor actor, final Actor target, final long duration, final Color color) {
        final GoldPopup popup = (GoldPopup)GlobalState.stageManager.obtain();
        // A popup is started only when the pool yields one and musicManager.available() is above
        // 5. Otherwise a pooled popup goes straight back to the pool.
        if (popup != null && 5 < GlobalState.musicManager.available()) {
            popup.start(spriteLayer, actor.position, target, duration);
            if (color != null) {
                popup.addDrawable(color);
            }
            // Repeated popups for the same owner and target between two updateAll calls grow
            // faster. The first popup is left unscaled, the second gets velocity scale 1.5 and the
            // third 2.0.
            if (EffectManager.lastOwner == actor && EffectManager.lastTarget == target) {
                ++EffectManager.hitCount;
                popup.scaleVelocity(1.0f + 0.5f * EffectManager.hitCount);
            }
            else {
                EffectManager.hitCount = 0;
                EffectManager.lastOwner = actor;
                EffectManager.lastTarget = target;
            }
            EffectManager.timedEffects.add(popup);
        }
        else if (popup != null) {
            GlobalState.stageManager.release(popup);
        }
    }

    public static void updateAll() {
        if (!Settings.useTimedEffects) {
            final Iterator<DamageEffect> iterator = EffectManager.effects.iterator();
            while (iterator.hasNext()) {
                iterator.next().tick();
            }
        }
        else {
            final Iterator<GoldPopup> iterator2 = EffectManager.timedEffects.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().tick();
            }
        }
        // Dead entries are reaped only after every entry has ticked. Removal goes through the
        // iterator's remove, so the list can shrink while it is being walked.
        if (!Settings.useTimedEffects) {
            final Iterator<DamageEffect> iterator3 = EffectManager.effects.iterator();
            while (iterator3.hasNext()) {
                final DamageEffect element = iterator3.next();
                if (!element.alive) {
                    // The effect is released first and then returned to its pool.
                    element.release();
                    GlobalState.cameraManager.release(element);
                    iterator3.remove();
                }
            }
        }
        else {
            final Iterator<GoldPopup> iterator4 = EffectManager.timedEffects.iterator();
            while (iterator4.hasNext()) {
                final GoldPopup element2 = iterator4.next();
                if (!element2.alive) {
                    element2.release();
                    GlobalState.stageManager.release(element2);
                    iterator4.remove();
                }
            }
        }
        // Clearing the tracking here limits a hit streak to spawns made between two updateAll
        // calls.
        EffectManager.lastOwner = null;
        EffectManager.lastTarget = null;
        EffectManager.hitCount = 0;
    }

    public static void drawAll() {
        if (!Settings.useTimedEffects) {
            final Iterator<DamageEffect> iterator = EffectManager.effects.iterator();
            while (iterator.hasNext()) {
                iterator.next().update();
            }
        }
        else {
            final Iterator<GoldPopup> iterator2 = EffectManager.timedEffects.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().update();
            }
        }
    }

    /**
     * Releases every effect of both lists and returns it to its pool, as updateAll does for a dead
     * one.
     */
    public static void clearAll() {
        for (final DamageEffect element : EffectManager.effects) {
            element.release();
            GlobalState.cameraManager.release(element);
        }
        for (final GoldPopup element2 : EffectManager.timedEffects) {
            element2.release();
            GlobalState.stageManager.release(element2);
        }
        // The lists are emptied after both loops, so neither list changes while it is being
        // iterated.
        EffectManager.effects.clear();
        EffectManager.timedEffects.clear();
    }

    public static int count() {
        // Counts only the list that the current setting makes active.
        if (!Settings.useTimedEffects) {
            return EffectManager.effects.size();
        }
        return EffectManager.timedEffects.size();
    }
}
