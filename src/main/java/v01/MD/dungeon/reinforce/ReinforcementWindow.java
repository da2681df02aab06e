/*
 * A 480 by 500 window, centred in the design area, that hosts a ReinforcementPanel and passes
 * touches, per-frame updates and message drawing to it. The panel is created in the constructor,
 * so the branches over children run only while panel is null. Both open and onClosed set visible
 * to false; onClosed also deactivates the window and empties the text of every child label.
 */
package v01.MD.dungeon.reinforce;

import java.util.ArrayList;

import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.window.BaseWindow;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;

public final class ReinforcementWindow extends BaseWindow{
	public boolean visible = false;
	private ArrayList<BitmapLabel> children = new ArrayList<BitmapLabel>();
	private int delay = 30;
	public float speed = 10f;

	private ReinforcementPanel panel;

	public ReinforcementWindow(SpriteLayer layer){
		super(layer,
				1,
				0,
				480,
				500,
				1f,				
				true);
		this.fadeSpeed = 0.3f;
		this.resetScale();

		// Centres the window; with a design width of 720, the left edge sits at (720 - 480) / 2 =
		// 120.
		this.position.x = (GlobalState.designWidth - 480.0f) / 2.0f;
		this.position.y = (GlobalState.designHeight - 500.0f) / 2.0f;

		// Created after the position is set, with this window as owner, which the panel uses as
		// parent for its buttons and visibility provider for its labels.
		panel = new ReinforcementPanel(layer,this);

		this.visible = true;
	}

	@Override
	public boolean onUnhandledTouch(TouchPoint tp){
		// Without a panel the touch is reported as unhandled.
		if(panel != null)
			return panel.onTouch(tp);
		else
			return false;
	}

	@Override
	public void onUpdate(){
		if(panel != null)
			panel.show();
		else{
			for(BitmapLabel l:children){
				l.update();
			}
		}
	}

	@Override
	public void drawMessages(){
		if(panel != null)
			panel.update();
		else{
			for(BitmapLabel l:children){
				l.draw(Vector2.ZERO);
			}
		}
	}

	@Override
	public void open(){
		super.open();
		// visible is cleared after the base open has run, and then the panel gets its render call.
		visible = false;
		if(panel != null){
			panel.render();
		}
	}
	
	@Override
	public void onClosed(){
		this.active = false;
		this.visible = false;
		if(panel != null){
			panel.hide();
		}
		for(BitmapLabel l:children){
			// Child labels stay in the list, but their text is set to empty.
			l.setTextAndRefresh("");
		}
	}

	/**
	 * Lets the panel rebuild its contents for the record just set (ReinforceController.setRecord).
	 */
	public void drawContext(){
		if(panel != null){
			panel.render();
		}
	}

	public void addButton(ClickAction action){
		// Sets the given action as the left link of the panel's reinforce button, so the panel
		// must already exist.
		panel.reinButton.setLeftLink(action);
	}
}
