package v01.MD.scene;

import v01.MD.game.GameState;

/**
 * A new player's first scene: sets up the new game's data, then hands on to the first stage's
 * battle. The battle itself is a BattleScene, because the battle code tells it apart by its exact
 * class (SceneManager.isGameScene, getCurrentView, the equipment screen's parent checks).
 */
public final class NewGameScene extends Scene {
    private final int level;
    private final int mode;

    public NewGameScene(int level, int mode) {
        this.level = level;
        this.mode = mode;
        GameState.loadNewGame();
    }

    @Override
    public final void update() {
        if (SceneManager.getNext() == null) {
            SceneManager.setScene(new BattleScene(level, mode));
        }
    }

    @Override
    public final void draw() {
    }
}
