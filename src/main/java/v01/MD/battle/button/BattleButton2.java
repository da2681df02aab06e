/*
 * A battle-screen button that switches the current scene's wave spawner between paused and running
 * on each press, then passes the touch to the base widget's press handling. Nothing happens while
 * MapBattle.mode is 11, and the toggle only applies when the game scene's type is 2.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import v01.MD.wave.WaveSpawner;

/**
 * Pause / resume battle button
 */
public class BattleButton2 extends UiWidget
{
    /**
     * Chosen once, when the class loads, from the enemy-info button images by the value
     * GameState.busyCount has at that moment; later changes to busyCount do not affect it.
     */
    private static final int overlayIcon = ImageResources.battleEnemyInfoButtons[GameState.busyCount];


    // ************** constructor **************************************************************

    public BattleButton2( SpriteLayer renderer )
    {
        super( renderer, overlayIcon, R.drawable.battle_button_overlay );

        layer = 1;
    }


    // ************** function ******************************************************************

    /**
     * Toggle pause of the battle on press
     * @return true if clicked
     */
    @Override
    public final boolean onPress( TouchPoint touch )
    {
        if( MapBattle.mode == 11 )
        {
            // Returns before the base handler runs, so the press is fully ignored in this mode.
            return false;
        }


        if( SceneManager.getGameScene().type == 2 )
        {
            WaveSpawner spawner = SceneManager.getGameScene().spawner;

            // The paused flag is written before pause() or resume() is called, so each press flips
            // both the flag and the spawner to the opposite state.
            if( !spawner.paused )
            {
                // pause game
                spawner.paused = true;
                spawner.pause();
            }
            else
            {
                // resume game
                spawner.paused = false;
                spawner.resume();
            }
        }

        // release
        return super.onPress( touch );

    }


}
