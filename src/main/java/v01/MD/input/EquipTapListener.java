/*
 * Handles a tap on the HUD's mercenary button. In challenge modes it shows a banner refusing
 * equipment. Otherwise it sets the game scene's drag layer to mode 1, opens the stage layer and
 * stops the battlefield taking input.
 */
package v01.MD.input;

import app.ui.challenge.ButtonKeys;
import app.core.UiMessage;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;

final class EquipTapListener extends ClickAction
{
	final BattleScene owner;

	EquipTapListener(final BattleScene owner)
	{
		this.owner = owner;
	}

	@Override
    final public void perform()
    {
		
		if(ButtonKeys.isChallengeKey(MapBattle.mode))
		{
			BattleScene.showBanner(UiMessage.BATTLE_TOAST_CANT_OPEN_EQUIP_IN_CHALLENGE);
		}else{
			v01.MD.scene.BattleScene instance = SceneManager.getGameScene();
			instance.stageLayer.dragLayer.setMode(1);
			instance.stageLayer.open();
			instance.battleField.interactive = false;
		}
    }
}
