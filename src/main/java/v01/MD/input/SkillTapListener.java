/*
 * Pauses the game scene and shows the static skill gauge when the option button is tapped; while
 * the scene's battleState is 7 the tap does nothing.
 */
package v01.MD.input;

import v01.MD.scene.SceneManager;

final class SkillTapListener extends ClickAction
{
    final BattleScene owner;

    SkillTapListener(final BattleScene owner)
    {
        this.owner = owner;
    }

    @Override
    final public void perform()
    {
        if(SceneManager.getGameScene().battleState != 7)
        {
            SceneManager.getGameScene().pause();
            BattleScene.skillGauge.show();
        }
    }
}
