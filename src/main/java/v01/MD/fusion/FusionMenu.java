/*
 * Builds a two-button menu on an EquipmentScreen: a reinforce button handled by ReinforceClick and
 * a fusion button handled by FusionClick, each with a column of centred description labels. Both
 * handlers read game and listener back from this menu, so those fields must be set before any tap.
 * show() advances the buttons and labels, and update() draws them. onTouch offers a touch to the
 * reinforce button first, and to the fusion button only when GlobalState.adsEnabled is true.
 */
package v01.MD.fusion;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import shop.EquipmentScreen;
import app.util.Vector2;
import v01.MD.window.MessagePopup;
import v01.MD.window.WindowHandler;

/*
 * 1. 강화 버튼
 * 2. 합성 버튼
 * */
public final class FusionMenu implements WindowHandler {
	// 이미지 정보
	private final int[] reinforceIcons = ImageResources.reinforceLevelUpButtons;
	private final int[] fusionIcons = ImageResources.doFusionButtons;

	// 좌표
	private final Vector2 reinforceButtonPos = new Vector2(140, 260);
	private final Vector2 fusionButtonPos = new Vector2(140, 10);
	private final Vector2 reinforceListPos = new Vector2(240, 430);
	private final Vector2 fusionListPos = new Vector2(240, 190);

	private final int fontSize = 26;
	/**
	 * Each added description row sits 32 units (26 + 6) lower in y than the one before it.
	 */
	private final int rowSpacing = fontSize + 6;
	
	public ArrayList<BitmapLabel> reinforceDescs = new ArrayList<>();
	public ArrayList<BitmapLabel> fusionDescs = new ArrayList<>();
	public boolean ready = false;

	// 버튼
	public ChainButton reinforceButton;
	public ChainButton fusionButton;
	
	public EquipmentScreen game;
	public MessagePopup listener;
	private SpriteLayer surface;
	
	public FusionMenu(SpriteLayer surface, EquipmentScreen game, MessagePopup listener) {
		this.game = game;
		this.listener = listener;
		this.surface = surface;
		ReinforceClick reinforceHandler;
		reinforceHandler = new ReinforceClick(this);
		// The button image is picked from the icon array by GameState.busyCount, so that value
		// must be a valid index into both icon arrays.
		reinforceButton = new ChainButton(surface, reinforceHandler, null,
			5, new Vector2(reinforceButtonPos), new Vector2(), 
			reinforceIcons[GameState.busyCount]);
		reinforceButton.setParent(listener);
		
		FusionClick fusionHandler;
		fusionHandler = new FusionClick(this);
		fusionButton = new ChainButton(surface, fusionHandler, null,
			5, new Vector2(fusionButtonPos), new Vector2(), 
			fusionIcons[GameState.busyCount]);
		fusionButton.setParent(listener);
		
		// Call order sets the layout: the reinforce labels land at y 430 and 398, and the fusion
		// labels at 190, 158 and 126.
		addReinforceDesc(Messages.getText(UiMessage.SUB_REIN_DESC1));
		addReinforceDesc(Messages.getText(UiMessage.SUB_REIN_DESC2));
		
		addFusionDesc(Messages.getText(UiMessage.SUB_FUSION_DESC1));
		addFusionDesc(Messages.getText(UiMessage.SUB_FUSION_DESC2));
		addFusionDesc(Messages.getText(UiMessage.SUB_FUSION_DESC3));
	}
	
	private void addReinforceDesc(String text) {
		BitmapLabel label = new BitmapLabel( 
			surface, text,
			fontSize, true, false);
		label.depth = 5;
		// The list size is read before this label is added, so the first label sits exactly at the
		// list position.
		label.setPosition(
			reinforceListPos.x,
			reinforceListPos.y - (reinforceDescs.size() * rowSpacing)
		);
		label.alignCenter = true;
		label.setVisibilityProvider(listener);
		reinforceDescs.add(label);
	}
	
	private void addFusionDesc(String text) {
		BitmapLabel label = new BitmapLabel( 
			surface, text,
			fontSize, true, false);
		label.depth = 5;
		label.setPosition(
			fusionListPos.x,
			fusionListPos.y - (fusionDescs.size() * rowSpacing)
		);
		label.alignCenter = true;
		label.setVisibilityProvider(listener);
		fusionDescs.add(label);
	}

	@Override
	public void show() {
		fusionButton.update();
		reinforceButton.update();
		
		for (BitmapLabel label : reinforceDescs) {
			label.update();
		}
		for (BitmapLabel label : fusionDescs) {
			label.update();
		}
	}
	@Override
	public void hide() {
	}
	@Override
	public void render() {
	}
	@Override
	public boolean onTouch(TouchPoint touch) {
		boolean consumed = false;
		if (reinforceButton.handleTouch(touch)) {
			consumed = true;
		} else if (GlobalState.adsEnabled && fusionButton.handleTouch(touch)) {
			consumed = true;
		}
		return consumed;
	}
	@Override
	public void update() {
		// Drawing happens here, not in render(), which is empty.
		reinforceButton.draw();
		fusionButton.draw();
		for (BitmapLabel label : reinforceDescs) {
			label.draw(Vector2.ZERO);
		}
		for (BitmapLabel label : fusionDescs) {
			label.draw(Vector2.ZERO);
		}
	}
}
