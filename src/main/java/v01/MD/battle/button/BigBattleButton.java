/*
 * A large battle button that, when pressed in a scene of type 2, marks the scene's wave as started
 * and, if ads are disabled, checks three tutorial steps in the save data; the press is then passed
 * to the base widget handler in every case.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import v01.MD.scene.SceneManager;
import v01.MD.ad.tutorial.TutorialManager;

/**
 * Start wave (big)
 */
public class BigBattleButton extends UiWidget
{
    /**
     * Picked once at class load from the next-wave button images by the busyCount current at that
     * time.
     */
    private static final int bigOverlayIcon = ImageResources.battleNextWaveButtons[ GameState.busyCount ];
    

    // ************** constructor **************************************************************

    public BigBattleButton( SpriteLayer renderer )
    {
        super( renderer, bigOverlayIcon, R.drawable.battle_button_overlay_big );

        layer = 1;
    }


    // ************** function ******************************************************************

    @Override
    public final boolean onPress( TouchPoint touch )
    {
        // handle for battle mode
        if( SceneManager.getGameScene().type == 2 )
        {
            // switch on
            SceneManager.getGameScene().waveStarted = true;

            // no ad
            if(!GlobalState.adsEnabled) {
                // All three steps are checked on every qualifying press while ads are off; whether
                // each one advances is decided inside checkStep, so repeated presses are left to
                // it.
                GlobalState.saveData.checkStep( TutorialManager.TutorialStep.stage1_wave_start1);
                GlobalState.saveData.checkStep( TutorialManager.TutorialStep.stage1_wave_start3);
                GlobalState.saveData.checkStep( TutorialManager.TutorialStep.stage2_wave_start1);
            }

        }

        // release
        return super.onPress( touch );

    }


}
