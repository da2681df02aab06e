/*
 * Builds and runs the contents of a ReinforcementWindow: a reinforce button and a fusion button,
 * each with a stack of centred text labels. Button images come from resource id arrays indexed by
 * GameState.busyCount. The window drives the panel through the WindowHandler calls: show advances
 * the buttons and labels, update draws them, and onTouch offers a touch to the reinforce button
 * first and to the fusion button only when ads are enabled. The buttons use the window as parent
 * and the labels use it as visibility provider, so owner must be set before either is created.
 */
package v01.MD.dungeon.reinforce;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.battle.button.ChainButton;
import v01.MD.window.WindowHandler;
import v01.MD.input.TouchPoint;

public final class ReinforcementPanel implements WindowHandler{
	/**
	 * Both arrays are indexed by GameState.busyCount when the buttons are built, so busyCount must
	 * be a valid index into each.
	 */
	private final int[] reinforceButtonIds = ImageResources.reinforceLevelUpButtons;
	private final int[] fusionButtonIds = ImageResources.doFusionButtons;

	private final int REIN_DISPLAY_X = 140;
	private final int REIN_DISPLAY_Y = 260;
	private final Vector2 reinPos = new Vector2(REIN_DISPLAY_X, REIN_DISPLAY_Y);
	private final int FUSION_DISPLAY_X = 140;
	private final int FUSION_DISPLAY_Y = 10;
	private final Vector2 fusionButtonPos = new Vector2(FUSION_DISPLAY_X, FUSION_DISPLAY_Y);
	/**
	 * Each label block starts at a greater y than its button: 430 against 260 for reinforce, 190
	 * against 10 for fusion.
	 */
	private final int REIN_LABEL_DISPLAY_X = 240;
	private final int REIN_LABEL_DISPLAY_Y = 430;
	private final Vector2 reinLabelPos = new Vector2(REIN_LABEL_DISPLAY_X, REIN_LABEL_DISPLAY_Y);
	private final int FUSION_LABEL_DISPLAY_X = 240;
	private final int FUSION_LABEL_DISPLAY_Y = 190;
	private final Vector2 fusionLabelPos = new Vector2(FUSION_LABEL_DISPLAY_X, FUSION_LABEL_DISPLAY_Y);

	private final int labelFontSize = 26;
	private final int labelSpacing = 32;
	/**
	 * Kept in insertion order; each label's position comes from the list size at the moment it is
	 * added.
	 */
	public ArrayList<BitmapLabel> reinLabels = new ArrayList<BitmapLabel>();
	public ArrayList<BitmapLabel> fusionLabels = new ArrayList<BitmapLabel>();
	
	public boolean isClosed = false;
	
	public ReinforcementWindow owner;
	public ChainButton reinButton;
	public ChainButton fusionButton;

	private SpriteLayer drawContext;
	
	public ReinforcementPanel(SpriteLayer layer, ReinforcementWindow window){
		// Assigned first because setParent on the buttons and setVisibilityProvider on every label
		// read it.
		this.owner = window;
		this.drawContext = layer;
		reinButton = new ChainButton
			(layer,
					new ReinforceButton(this),
					null,
					1,
					new Vector2(reinPos),
					new Vector2(),
					reinforceButtonIds[GameState.busyCount]);
		reinButton.setParent(owner);
		fusionButton = new ChainButton
			(layer,
					new FusionButton(this),
					null,
					1,
					new Vector2(fusionButtonPos),
					new Vector2(),
					fusionButtonIds[GameState.busyCount]);
		fusionButton.setParent(owner);
		// The fusion button is drawn at 40% alpha, dimmer than the reinforce button.
		fusionButton.color.alpha = 0.4f;
		
		//Create Labels
		addReinforceLabel(Messages.getText(UiMessage.SUB_REIN_DESC1));
		addReinforceLabel(Messages.getText(UiMessage.SUB_REIN_DESC2));

		addFusionLabel(Messages.getText(UiMessage.SUB_FUSION_DESC1));
		addFusionLabel(Messages.getText(UiMessage.SUB_FUSION_DESC2));
		addFusionLabel(Messages.getText(UiMessage.SUB_FUSION_DESC3));
	}
	
	private void addReinforceLabel(String text){
		BitmapLabel l = new BitmapLabel(drawContext, text, labelFontSize, true, false);
		l.depth = 1;
		// Each new label sits labelSpacing below the previous one: reinforce labels at y 430 and
		// 398, fusion labels at 190, 158 and 126.
		l.setPosition(reinLabelPos.x, reinLabelPos.y - (reinLabels.size() * labelSpacing));
		l.alignCenter = true;
		l.setVisibilityProvider(owner);
		reinLabels.add(l);
	}
	
	private void addFusionLabel(String text){
		BitmapLabel l = new BitmapLabel(drawContext, text, labelFontSize, true, false);
		l.depth = 1;
		l.setPosition(fusionLabelPos.x, fusionLabelPos.y - (fusionLabels.size() * labelSpacing));
		l.alignCenter = true;
		l.setVisibilityProvider(owner);
		fusionLabels.add(l);
	}
	
	@Override
	public void show(){
		// Called from the window's onUpdate; this only advances state, and drawing happens in
		// update.
		fusionButton.update();
		reinButton.update();
		for(BitmapLabel l:reinLabels){
			l.update();
		}
		for(BitmapLabel l:fusionLabels){
			l.update();
		}
	}
	
	@Override
	public boolean onTouch(TouchPoint tp){
		// The reinforce button gets the touch first; the fusion button is tried only when
		// GlobalState.adsEnabled is true, otherwise an unclaimed touch returns false. A true
		// result means one of the buttons consumed the touch.
		if(!reinButton.handleTouch(tp)){
			if(GlobalState.adsEnabled){
				if(!fusionButton.handleTouch(tp)){
					return false;
				}
			}else{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void update(){
		// Called from the window's drawMessages; draws both buttons, then every label with a zero
		// offset.
		reinButton.draw();
		fusionButton.draw();
		for(BitmapLabel l:reinLabels){
			l.draw(Vector2.ZERO);
		}
		for(BitmapLabel l:fusionLabels){
			l.draw(Vector2.ZERO);
		}
	}
	
	@Override
	public void render(){
	}
	
	@Override
	public void hide(){
	}

}
