/*
 * Holds the setup of one tutorial step: its category, a type that picks the drawing layer, a start
 * point, arrow positions, text lines and flags. Setters fill it in, and TutorialPlayer reads it to
 * build and drive the step; lock, show and hideHint only flip flags that other code checks.
 */
package v01.MD.ad.tutorial;

import app.core.GameState;
import app.util.Vector2;
import java.util.ArrayList;

public final class TutorialData {

    public TutorialManager.TutorialStep category;
    /**
     * Starts false; only lock sets it, and nothing here clears it.
     */
    private boolean locked;

    public int type;
    /**
     * Counted in frames against TutorialPlayer's frame counter; 0 means no limit, since isTimeUp
     * needs a positive value.
     */
    public int timeLimit;
    public Vector2 start;
    public ArrayList<Vector2> waypoints;
    public ArrayList<Vector2> obstacles;
    public ArrayList<String> texts;
    public Vector2 arrowStart;
    public Vector2 arrowEnd;
    public boolean shown;
    public boolean hintVisible = true;

    public TutorialData(TutorialManager.TutorialStep category) {
        this.category = category;
        locked = false;

        waypoints = new ArrayList<>();
        obstacles = new ArrayList<>();
        texts = new ArrayList<>();

        shown = false;
    }

    /**
     * Int constants for type; TutorialPlayer maps each of the seven to one map layer, and values
     * returns a copy so callers cannot change ALL.
     */
    public static final class Kind {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;
        public static final int FIVE = 5;
        public static final int SIX = 6;
        public static final int SEVEN = 7;

        private static final int[] ALL = new int[]{ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN};

        public static int[] values() {
            return (int[]) ALL.clone();
        }

        protected Kind() {
        }
    }

    public final void setType(int forInt) {
        this.type = forInt;
    }

    public final void setStart(float x, float y) {
        start = new Vector2(x, y);
    }

    public final void addWaypoint(float x, float y) {
        Vector2 next = new Vector2(x, y);
        waypoints.add(next);
    }

    public final void addObstacle(float x, float y) {
        Vector2 next = new Vector2(x, y);
        obstacles.add(next);
    }

    public final void setArrows(float startX, float startY, float endX, float endY) {
        arrowStart = new Vector2(startX, startY);
        arrowEnd = new Vector2(endX, endY);
    }

    // only one of the three texts is kept, chosen by GameState.busyCount
    public final void addText(String story, String battle, String end) {
        // For example busyCount 0 keeps story, 2 keeps end, and 1 or any other value keeps battle.
        if (GameState.busyCount == 0) {
            texts.add(story);
        } else if (GameState.busyCount == 2) {
            texts.add(end);
        } else {
            texts.add(battle);
        }
    }

    public final void lock() {
        locked = true;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void show() {
        shown = true;
    }

    public final void setTimeLimit() {
        timeLimit = 1500;
    }

    public final void hideHint() {
        hintVisible = false;
    }
}
