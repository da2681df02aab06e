/*
 * A tutorial dialog window that shows a scaled friend unit near its far corner, stacked text lines
 * and a touch hint. The constructor builds the unit from GameState.allUnits at unitIndex and
 * creates the hint as a child of the window. setLayer then moves the window, unit and hint onto
 * one layer, and addMessage fills the text. Each frame close advances the unit and hint, while
 * update2 renders them.
 */
package v01.MD.ad.tutorial;

import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.battle.state.TargetFlashRenderer;
import app.util.Vector2;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import java.util.ArrayList;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory;
import v01.MD.actor.UnitManager;
import v01.MD.window.BaseWindow;

public final class TutorialOverlay extends BaseWindow {

    /**
     * Index into GameState.allUnits, so the list needs at least two entries.
     */
    private int unitIndex = 1;

    private final int offsetX = -30;
    private final int offsetY = -70;

    private final float scale3 = 1.6f;

    private ArrayList<BitmapLabel> messages;
    public int lineHeight = 26;

    public Actor actor;
    private TutorialHint hint;

    public TutorialOverlay() {
        super(null, 0, 2, 400, 200, 1.0f, false);

        messages = new ArrayList<>();
        if (renderer != null) layer = renderer.getLastSlot() - 2;

        Unit unit = new Unit(0, GameState.allUnits.get(unitIndex).classId.getValue(), 0, 1, 0.0);
        unit.battleTarget = GameState.allUnits.get(unitIndex).battleTarget;
        UnitManager.releaseUnit(actor);
        actor = FriendUnitFactory.createFriendUnit(unit, new Vector2(), renderer);
        actor.stateMachine.setRenderer(TargetFlashRenderer.getInstance());
        actor.color.copyFrom(tint);
        actor.assignedSlot = layer + 3;
        actor.setUniformScale(scale3);
        if (Settings.skipIntro) {
            actor.syncState();
        } else {
            actor.setPattern(actor.unit.boxA);
        }

        hint = new TutorialHint(renderer, layer);
        hint.centered = true;
        hint.setParent(this);
        // The hint's parent is this window, so this position is relative to it: 70 to the left of
        // the right edge and 30 along y.
        hint.position = new Vector2(getWidth() - 70.0f, 30.0f);
    }

    public final void update2() {
        actor.position.set(position);
        // The actor is anchored at position plus the window's width and height, then moved back by
        // offsetX and offsetY.
        actor.position.add(getWidth(), getHeight());
        actor.position.add(offsetX, offsetY);
        actor.stateMachine.render();

        for (BitmapLabel next : messages) {
            next.draw(Vector2.ZERO);
        }

        // The hint is drawn only while the current save data reports it as shown.
        if (GlobalState.saveData.current.isShown()) hint.draw();
    }

    public final void close() {
        actor.refresh();
        hint.update();
    }

    public final void setLayer(SpriteLayer view) {
        renderer = view;
        actor.view = view;
        this.layer = renderer.getLastSlot() - 2;
        // The actor takes the last slot and the window the one two below it, so the actor sits one
        // slot above the hint's overlay.
        actor.assignedSlot = renderer.getLastSlot() - 1;
        hint.setLayer(view);
    }

    public final void addMessage(String text) {
        BitmapLabel label = new BitmapLabel(renderer);
        label.depth = renderer.getSlotCount() - 1;
        label.fontSize = lineHeight;
        label.alignCenter = true;
        label.outlineColor.copyFrom(Color.WHITE);
        label.setVisibilityProvider(this);
        label.setText(text);
        label.italic = true;
        label.bold = true;
        label.setScale(getWidth() - 100.0f);
        messages.add(label);
        label.position.x = getWidth() / 2.0f - 30.0f;

        // stack all lines vertically around the middle of the window
        float y = getHeight() / 2.0f + 5f - (lineHeight / 2.0f) + (messages.size() - 1) * (lineHeight + 20.0f) / 2.0f;
        for (int i = 0; i < messages.size(); ++i) {
            messages.get(i).position.y = y - i * (lineHeight + 20.0f);
        }
    }

    public final void clearMessages() {
        messages.clear();
    }

    /**
     * Only restarts the hint's tweens. Whether the hint shows depends on TutorialData.hintVisible
     * in TutorialPlayer.hide.
     */
    public final void hideHint() {
        hint.reset();
    }
}
