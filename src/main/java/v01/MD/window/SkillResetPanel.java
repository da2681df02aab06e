/*
 * A window showing six skill upgrade cards for one unit, a reset button and a skill point title.
 * The constructor builds the title, the reset button and the confirm and cancel actions.
 * createSkillCards must run before refresh(unit) binds the cards and recomputes the remaining
 * points. While active, onUpdate fades in a white overlay and disables a map layer, and
 * drawMessages draws the controls. onUnhandledTouch routes touches to the reset button and cards
 * before swallowing presses inside the panel.
 */
package v01.MD.window;

import java.util.ArrayList;

import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import app.mastery.SkillFactory;
import game.fighter.frames.Unit;
import shop.EquipmentScreen;
import v01.MD.R;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OkButton;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;

public final class SkillResetPanel extends BaseWindow{
	
	private ArrayList<SkillUpgradeWindow> skillCards;

	/**
	 * The unit whose skills are shown; set by refresh and read by ConfirmResetSkillAction when it
	 * zeroes levels.
	 */
	public Unit skill;
	
	public BitmapLabel titleLabel;
	
	private Color overlayColor;
	
	public static int lastSelected = -1;
	
	private float targetAlpha;
	private ChainButton resetButton;

	public EquipmentScreen uiContext;
	
	public static final float panelTop = GlobalState.designHeight - 100;
	
	private OkButton dialog;

	/**
	 * Package-private so ResetSkillAction can install them as the confirm dialog's confirm and
	 * cancel actions.
	 */
	ClickAction confirmListener;
	ClickAction refreshListener;
	
	public SkillResetPanel(SpriteLayer mn, EquipmentScreen equipmentUi) {
		super(mn, 1, 1, 480, 540, 1f, true);
		

		SkillFactory.loadIcons();
		
		renderer = mn;
		
		targetAlpha = 1f;
		
		position = new Vector2();
		
		this.uiContext = equipmentUi;
		
		active = false;
		
		overlayColor = new Color(Color.WHITE);
		overlayColor.alpha = 0f;
		
		titleLabel = new BitmapLabel(mn);
		titleLabel.depth = mn.getSlotCount() - 3;
		titleLabel.position.set(240, 470);
		titleLabel.fontSize = 40;
		titleLabel.alignCenter = true;
		titleLabel.bold = true;
		titleLabel.setTextAndRefresh("");
		this.attachEffect(titleLabel);
		
		skillCards = new ArrayList<SkillUpgradeWindow>();

		this.layer = 1;
		
		resetButton = new ChainButton(mn, new ResetSkillAction(SkillResetPanel.this), null, 1, new Vector2(235, 482), new Vector2(0, 0), R.drawable.upgrade_btn_skill_reset);
		attachInputHandler(resetButton);
		resetButton.scaleX = 0.4f;
		resetButton.scaleY = 0.4f;
		resetButton.updateCollider();
		resetButton.pressed = false;
		resetButton.visible = false;

		position.set(480 - 2, -4);
		
		confirmListener = new ConfirmResetSkillAction(SkillResetPanel.this);
		refreshListener = new RefreshSkillAction(SkillResetPanel.this);
	}

	@Override
	public final void open()
	{
		super.open();
		
	}
	
	/**
	 * Lays the cards out two per row in three rows: x = (i % 2) * 220 + 34 and y = 310 - (i / 2) *
	 * 150, so card 5 sits at (254, 10). Each call appends six more cards to the list.
	 */
	public final void createSkillCards()
	{

		for (int i = 0; i < 6; i++)
		{
			int driveIndex = i;
			int scrollIconX = (driveIndex % 2) * 220 + 34;
			int scrollIconY = 310 - (driveIndex / 2) * 150;

			SkillUpgradeWindow slot = new SkillUpgradeWindow(renderer, this.layer,
					driveIndex, uiContext);
			slot.offset.set(scrollIconX, scrollIconY);
			slot.open();
			
			slot.setParentWindow(uiContext.attachPanel);
			skillCards.add(slot);
		}
	}
	
	@Override
	public final void onUpdate() {
		if(active)
		{
			
			
			// Steps by 0.3 per update, so alpha reaches 1.2 on the fourth update and is clamped to
			// 1; only at that moment is the map layer disabled.
			if(overlayColor.alpha < targetAlpha)
			{
				overlayColor.alpha += 0.3f;
				if(overlayColor.alpha > 1)
				{
					overlayColor.alpha = 1f;
					if(DrawManager.mapLayer4 != null)
					{
						DrawManager.mapLayer4.enabled = false;
					}
				}
			}
		
			for (SkillUpgradeWindow driveSlot : skillCards) {
				driveSlot.update();
			}
			
			resetButton.update();
		}
		else
		{
			// Re-enabled on every inactive update, independently of the overlay fade-out.
			if(DrawManager.mapLayer4 != null)
			{
				DrawManager.mapLayer4.enabled = true;
			}
			if(overlayColor.alpha > 0)
			{
				overlayColor.alpha -= 0.3f;
				if(overlayColor.alpha < 0)
					overlayColor.alpha = 0f;
			}
		}

	}
	
	@Override
	public final boolean onUnhandledTouch(TouchPoint ev) {
		
		if(dialog != null)
		{
			dialog.update();
			if(dialog.handleTouch(ev)){
				return true;
			}
		}
		
		// A touch taken by the reset button is consumed through the else branch; the cards are
		// tried only when the button declines it.
		if(!resetButton.handleTouch(ev))
		{
			for (SkillUpgradeWindow driveSlot : skillCards) {
				if (driveSlot.handleTouch(ev)) {
					return true;
				}
			}

		// Consume touches that land inside the panel area
		if (ev.down) {
			int px = (int) ev.x;
			int py = (int) ev.y;
			Vector2 topLeftPos = GlobalState.unlockManager.obtain();
			Vector2 bottomRightPos = GlobalState.unlockManager.obtain();
			GlobalState.unlockManager.release(topLeftPos);
			GlobalState.unlockManager.release(bottomRightPos);
			
			topLeftPos.set(0, 10);
			topLeftPos.add(0, 540);
			topLeftPos.add(position);

			bottomRightPos.set(0, -10);
			bottomRightPos.add(480, 0);
			bottomRightPos.add(position);
			if (px > topLeftPos.x && px < bottomRightPos.x && py < topLeftPos.y
					&& py > bottomRightPos.y) {
				return true;
			}
		}
		
	} else {
		return true;
	}
		return false;

	}
	
	@Override
	public final void drawMessages()
	{
		if(active)
		{
			resetButton.draw();
			for (SkillUpgradeWindow driveSlot : skillCards) {
				driveSlot.draw();

			} 
			titleLabel.draw(Vector2.ZERO);
		}
	}

	@Override
	public final void startClose() {
		super.startClose();

		if(DrawManager.mapLayer4 != null)
		{
			DrawManager.mapLayer4.enabled = true;
		}
		
		active = false;
		
		uiContext.attachPanel.startClose();
		uiContext.refreshUnitSlots();
	}
	
	/**
	 * Remaining points are skillPoints minus levelPoints, so 10 and 4 give "Skill Point : 6".
	 * Cards exist only after createSkillCards, so calling this earlier binds nothing.
	 */
	public final void refresh(Unit skillList) {
		
		skill = skillList;
		
		for(SkillUpgradeWindow card : this.skillCards){
			card.bindPlayer(this.skill);
		}
		
		int points = skillList.skillPoints.getValue() - skillList.levelPoints.getValue();

		titleLabel.setTextAndRefresh("Skill Point : " + points);

		uiContext.refreshUnitSlots();
	}
	
	@Override
	public final void onClosed()
	{
		super.onClosed();
		
		titleLabel.setTextAndRefresh("");
	}

	/**
	 * Valid indices are 0 to 5 once createSkillCards has run; before that, get throws
	 * IndexOutOfBoundsException.
	 */
	public final SkillUpgradeWindow getSkillCard(int index) {
		return skillCards.get(index);
	}

	public final SkillUpgradeWindow getFirstSkillCard() {
		return skillCards.get(0);
	}
}
