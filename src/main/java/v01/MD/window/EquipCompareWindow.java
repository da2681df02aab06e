package v01.MD.window;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import ui.fusion.CompareFusionPanel;
import ui.fusion.FusionWindow;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ItemSlotButton;
import v01.MD.battle.button.TriggerButton;
import v01.MD.button.slot.UnitSlotIconButton;
import app.tower.Tower;
import app.tower.Weapon2;
import shop.EquipmentScreen;
import app.util.Vector2;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;

/**
 * Side panel for fusion and compare flows.
 * Groups the equip, compare, and specialized fusion windows with scene state control.
 *
 * <p>Central container for fusion, compare, and weapon-fusion views.
 */
public final class EquipCompareWindow extends BaseWindow
{
	public EquipmentScreen stage;

	public UpgradePanel fusionPanel;
	public CompareFusionWindow compareWindow;
	public FusionWindow fusionWindow;
	public CompareFusionPanel enchantWindow;
	public v01.MD.x.fusion.FusionWindow masteryWindow;

	public Unit target;
	private ItemSlotButton slotButton;
	private TriggerButton triggerButton;

	/**
	 * Initialize the compare panel.
	 *
	 * @param renderer Active sprite layer.
	 * @param width Panel width in pixels.
	 */
	public EquipCompareWindow(SpriteLayer renderer, int width, EquipmentScreen stage)
	{
		super(renderer, 1, 1, width, 520, 1, true);

		this.stage = stage;

		// Fade step per update for this panel.
		fadeSpeed = 0.1f;

		fusionPanel = new UpgradePanel(renderer, this);

		compareWindow = new CompareFusionWindow(renderer, this);

		fusionWindow = new FusionWindow(renderer, this);

		enchantWindow = new CompareFusionPanel(renderer, this);

		masteryWindow = new v01.MD.x.fusion.FusionWindow(renderer, this);

		// Both buttons sit 100 pixels from the right edge of the given width.
		slotButton = new ItemSlotButton(renderer, new EquipCompareItemAction(this), new Vector2(width - 100, 200));
		slotButton.setParent(this);

		triggerButton = new TriggerButton(this.renderer, new EquipCompareSelectAction(this), new Vector2(width - 100, 100));
		triggerButton.setParent(this);

		// Replaces the default close handling with the mode-aware close action.
		closeButton.clickAction = new EquipCompareCloseAction(this);

		position = new Vector2(10, 10);
	}

	/**
	 * Update panel contents each frame.
	 */
	@Override
	public final void onUpdate()
	{
		fusionPanel.resetScroll();
		fusionWindow.show();

		triggerButton.update();

		slotButton.update();

		// The shared translate is overwritten with position + panelX while
		// UpgradePanel.updateShared runs, then written back. Mode 5 skips the update.
		Vector2 screenTranslate = GlobalState.unlockManager.obtain();
		screenTranslate.set(position);
		screenTranslate.add(stage.panelX, 0);
		if (stage.mode != 5)
		{
			UpgradePanel.initStatics();
		}
		GlobalState.unlockManager.release(screenTranslate);
	}

	/**
	 * Handle touch events for the compare panel.
	 *
	 * @param touch Touch point to process.
	 * @return True if the touch was consumed by this panel.
	 */
	@Override
	public final boolean onUnhandledTouch(TouchPoint touch)
	{
		// The slot button has priority over every mode. It only takes touches when the target has
		// a real id (not -1) and that unit has a battle target, the same rule drawMessages uses.
		if ((target != null) && (target.unitId.getValue() != -1) && (GameState.allUnits.get(target.unitId.getValue()).battleTarget != null) && slotButton.handleTouch(touch))
			return true;

		// Modes: 5 compare, 8 fusion, 9 enchant, 11 mastery. Any other mode uses the trigger
		// button and upgrade panel.
		if (stage.mode == 5)
		{
			if (compareWindow.onTouch(touch))
				return true;
		}
		else if (stage.mode == 8)
		{
			if (fusionWindow.onTouch(touch))
				return true;
		}
		else if (stage.mode == 9)
		{
			if (enchantWindow.onTouch(touch))
				return true;
		}
		else if (stage.mode == 11)
		{
			if (masteryWindow.onTouch(touch))
				return true;
		}
		else
		{
			if (triggerButton.handleTouch(touch))
				return true;

			if (fusionPanel.onTouch(touch))
				return true;
		}

		return false;
	}

	/**
	 * Draw compare panel visuals.
	 */
	@Override
	public final void drawMessages()
	{
		if ((target != null) && (target.unitId.getValue() != -1) && (GameState.allUnits.get(target.unitId.getValue()).battleTarget != null))
		{
			slotButton.draw();
		}

		final int mode = stage.mode;
		if (mode == 5)
		{
			compareWindow.refresh();
		}
		else if (mode == 8)
		{
			fusionWindow.update();
		}
		else if (mode == 9)
		{
			enchantWindow.update();
		}
		else if (mode == 11)
		{
			masteryWindow.update();
		}
		else
		{
			fusionPanel.draw();

			if (target != null)
			{
				triggerButton.draw();
			}
		}
	}

	/**
	 * Reset panel state once the panel is closed.
	 */
	@Override
	public final void onClosed()
	{
		// The target is dropped here, so actions that read owner.target must not run after close.
		active = false;
		compareWindow.reset();
		fusionWindow.hide();
		enchantWindow.hide();
		masteryWindow.hide();
		target = null;
		fusionPanel.clearTexts();
	}

	/**
	 * Handle unit selection from the roster list.
	 */
	public final void setUnitSlot(UnitSlotIconButton slotIcon)
	{
		setUnit(slotIcon.getUnit());
	}

	/**
	 * Set the target unit and refresh the panel.
	 */
	public final void setUnit(Unit value)
	{
		// With ads disabled, every selection marks these tutorial events as done.
		if (!GlobalState.adsEnabled)
		{
			GlobalState.saveData.checkStep(TutorialStep.stage1_inter_reiforce_weapon2);
			GlobalState.saveData.checkStep(TutorialStep.stage3_inter_get_mastery1);
			GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_equip2);
		}

		// Selecting the unit already shown closes the panel and pushes state 1 only when ads are
		// enabled. Otherwise it is ignored.
		if (active && (target == value))
		{
			if (GlobalState.adsEnabled)
			{
				startClose();
				stage.pushState(1);
			}
			return;
		}

		target = value;
		clearTarget(target);

		// The slot button's action is replaced on every selection. selectTarget installs the retry
		// variant instead.
		slotButton.slotUnit = new EquipCompareConfirmAction(this);

		open();
	}

	/**
	 * Refresh the currently selected unit data.
	 */
	public final void refreshTarget()
	{
		clearTarget(target);
	}

	/**
	 * Apply weapon or tower selection to the compare window.
	 */
	public final void setReinforceTarget(Weapon2 weapon, Tower tower)
	{
		if (active)
		{
			// Compared by identity: tapping the same weapon or tower object again closes the
			// panel.
			boolean sameWeapon = (weapon != null) && (compareWindow.selectedWeapon != null)
					&& (weapon == compareWindow.selectedWeapon);
			boolean sameTower = (tower != null) && (compareWindow.selectedTower != null)
					&& (tower == compareWindow.selectedTower);
			if (sameWeapon || sameTower)
			{
				startClose();
				stage.pushState(1);
				return;
			}
		}

		if (weapon != null)
		{
			// Only the weapon path caches the unit, so closing can return to it. The tower path
			// drops it without caching.
			compareWindow.setSelectedUnit(target);
			target = null;

			compareWindow.setWeapon(weapon);
		}
		else if (tower != null)
		{
			target = null;

			compareWindow.setTower(tower);
		}

		open();
		compareWindow.pendingRefresh = true;
	}

	/**
	 * Reset panel state and clear cached weapon/tower selection.
	 */
	public final void clearTarget(Unit unit)
	{
		// Clears the compare selection but not its labels; reset does that.
		target = unit;

		fusionPanel.showUnit(target);

		setEquipment(null);
		compareWindow.selectedWeapon = null;
		compareWindow.selectedTower = null;
	}

	/**
	 * Switch the panel to weapon-focused state for the given weapon.
	 */
	public final void setEquipment(Weapon2 value)
	{
		fusionPanel.setHero(value);
	}

	/**
	 * Swap the panel target to a different unit when needed.
	 */
	public final void selectTarget(Unit unit)
	{
		target = unit;
		clearTarget(target);
		slotButton.slotUnit = new EquipCompareRetryAction(this);

		// State 4 is pushed after swapping, with the retry unequip action installed.
		stage.pushState(4);
	}

	/**
	 * Getter for the target toggle button.
	 */
	public final TriggerButton getTowerButton()
	{
		return triggerButton;
	}
}
