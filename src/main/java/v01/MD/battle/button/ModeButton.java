/*
 * A toggle button for the game scene's fast mode. Each press, while the scene's updates are
 * enabled, flips fastMode and the button's pressed flag together. Release puts pressed back to its
 * value from before the release, so the button keeps showing its toggled state.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.ImageResources;
import app.core.GameState;
import app.text.draw.SpriteLayer;
import v01.MD.scene.SceneManager;

public class ModeButton extends UiWidget {
	/**
	 * The image id is chosen once, when the class loads, from busyCount at that time.
	 */
	private static final int size = ImageResources.battleFastButtons[GameState.busyCount];
	
public ModeButton(SpriteLayer spriteLayer)
// ============================================================
{
	super(spriteLayer, size, R.drawable.battle_button_overlay_big);

	this.layer = 1;
}
 // end of constructor()

@Override
public final boolean
onPress(TouchPoint vTouch)
// ============================================================
{
	//画面が有効な場合のみ
	if(SceneManager.getGameScene().updatesEnabled)
	{
		//状態変更
		boolean newPress = this.pressed;
		// pressed is saved before the base press handler runs, and the toggle is applied from that
		// saved value, so the toggle follows the state from before the press.
		super.onPress(vTouch);

		//押すたびにUIロックを切り替える
		if (!newPress)
		{
			SceneManager.getGameScene().fastMode = true;
			this.pressed = true;
		}
		else
		{
			SceneManager.getGameScene().fastMode = false;
			this.pressed = false;
		}
	}

	// Both handlers report the touch as handled, even while updates are off.
	return true;
}
// ============================================================
 // end
 
@Override
 public final boolean
 onRelease(TouchPoint vTouch)
 // ============================================================
{
	//画面が有効な場合のみ
	if (SceneManager.getGameScene().updatesEnabled)
	{
		//状態変更
		boolean newRelease = this.pressed;
		super.onRelease(vTouch);
		this.pressed = newRelease;
	}

	return true;
}
 // end of onRelease()
 // ============================================================
}
