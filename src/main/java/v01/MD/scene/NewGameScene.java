package v01.MD.scene;

import v01.MD.game.GameState;

/** A new player's first scene: sets up the new game's data and plays the first stage. */
public final class NewGameScene extends BattleScene {

    public NewGameScene(int level, int mode) {
        super(level, mode);
        GameState.loadNewGame();
    }
}
