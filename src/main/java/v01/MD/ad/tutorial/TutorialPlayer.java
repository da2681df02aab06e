/*
 * Runs one tutorial step from a TutorialData onto a shared TutorialOverlay. The constructor picks
 * a map layer from data.type, creates arrows for waypoints and obstacles, moves the overlay to
 * that layer and to data.start, and loads the texts. show advances the overlay and arrows and
 * counts frames, while hide draws them plus an optional arrow from arrowStart to arrowEnd.
 * isTimeUp compares the frame count with data.timeLimit.
 */
package v01.MD.ad.tutorial;

import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import java.util.ArrayList;
import v01.MD.battle.BattleEmployManager;

public final class TutorialPlayer {

    private TutorialData data;

    private ArrayList<TutorialArrow> arrows;
    private int frame;
    private SpriteLayer layer;
    private TutorialOverlay view;

    public boolean finished;

    public TutorialPlayer(TutorialData data, TutorialOverlay view) {
        arrows = new ArrayList<>();

        this.data = data;
        this.view = view;
        // Types one and two use map layers 1 and 2, types three to seven use layers 4 to 8, and
        // any other type leaves layer null.
        switch (data.type) {
            case TutorialData.Kind.ONE:
                layer = DrawManager.mapLayer1;
                break;
            case TutorialData.Kind.TWO:
                layer = DrawManager.mapLayer2;
                break;
            case TutorialData.Kind.THREE:
                layer = DrawManager.mapLayer4;
                break;
            case TutorialData.Kind.FOUR:
                layer = DrawManager.mapLayer5;
                break;
            case TutorialData.Kind.FIVE:
                layer = DrawManager.mapLayer6;
                break;
            case TutorialData.Kind.SIX:
                layer = DrawManager.mapLayer7;
                break;
            case TutorialData.Kind.SEVEN:
                layer = DrawManager.mapLayer8;
                break;
        }

        // Arrows are built from the chosen layer first; setLayer must come before addTexts because
        // addMessage takes its depth from the overlay's renderer.
        addInitialArrows();
        this.view.setLayer(layer);
        this.view.position = new Vector2(data.start);
        this.view.clearMessages();
        addTexts();
        this.view.open();
        frame = 0;
    }

    public final void show() {
        view.update();
        // close advances the overlay's actor and hint and is called on every show, not only once.
        view.close();

        for (TutorialArrow arrow : arrows) {
            arrow.update();
        }

        ++frame;
    }

    public final void hide() {
        // After hideHint on the data, the window, unit, texts and hint are all skipped, while
        // arrows still draw.
        if (data.hintVisible) {
            view.draw();
            view.update2();
        }

        for (TutorialArrow arrow : arrows) {
            arrow.draw();
        }

        // Only arrowStart is checked, so setArrows sets both ends together.
        if (data.arrowStart != null) {
            BattleEmployManager.drawArrow(layer, data.arrowStart, data.arrowEnd, false);
        }
    }

    private void addInitialArrows() {
        for (Vector2 next : data.waypoints) {
            addArrow(next.x, next.y, true, layer);
        }

        for (Vector2 next : data.obstacles) {
            addArrow(next.x, next.y, false, layer);
        }
    }

    public final void addArrow(float x, float y) {
        addArrow(x, y, true, layer, 1.2f);
    }

    public final void addArrow(float x, float y, boolean vertical, SpriteLayer view) {
        addArrow(x, y, vertical, view, 1.2f);
    }

    public final void addArrow(float x, float y, boolean vertical, SpriteLayer view, float time) {
        // Each arrow takes the layer's last slot at the time it is made.
        TutorialArrow arrow = new TutorialArrow(view, view.getLastSlot(), vertical, time);
        arrow.position.set(x, y);
        arrow.centered = true;
        arrows.add(arrow);
    }

    private void addTexts() {
        for (String next : data.texts) {
            view.addMessage(next);
        }
    }

    public final TutorialManager.TutorialStep getCategory() {
        return data.category;
    }

    public final boolean isCategory(TutorialManager.TutorialStep other) {
        return data.category == other;
    }

    public final void lock() {
        data.lock();
    }

    public final boolean isLocked() {
        return data.isLocked();
    }

    public final int getFrame() {
        return frame;
    }

    public final boolean isTimeUp() {
        return data.timeLimit > 0 && data.timeLimit <= frame;
    }

    public final boolean isShown() {
        return data.shown;
    }
}
