/*
 * Shows a fusion preview inside the equipment compare panel: the chosen weapon or tower with its
 * current stat rows on the left and, once a fusion target is picked, the post-fusion values in a
 * magenta column to the right. setWeapon or setTower picks the source and builds the stat rows;
 * setTarget then adds the result column and hides it and the fuse button when the combined rank
 * would pass the limit. The owning EquipCompareWindow calls refresh to draw and onTouch to route
 * input while its stage is in mode 5, and calls reset when it closes. After a successful apply,
 * one of selectedWeapon and selectedTower is set and the other is null.
 */
package v01.MD.window;

import java.util.ArrayList;

import v01.MD.R;
import app.balance.Modifier;
import app.balance.Stat;
import app.balance.UnitRules;
import app.core.GameState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import battle.effects.Game.StatKind;
import game.fighter.frames.StatLookup;
import game.fighter.frames.Unit;
import game.fighter.frames.UnitStatLookup;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.HelpButton;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.scene.SceneManager;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import app.game.task.AttributeGroup;
import app.game.task.LabelView;
import app.game.task.ValueFormatter;

/**
 * 素材を比較し、合成方法のヘルプを表示するウィンドウ
 *
 * Fusion-compare window showing current and result stats.
 */
public final class CompareFusionWindow
{
	/** Parent panel that owns this window. */
	EquipCompareWindow parent;

	/**
	 * The weapon and the tower are alternative sources: each apply method sets one and clears the
	 * other, and EquipCompareWindow.clearTarget clears both.
	 */
	public Weapon2 selectedWeapon;
	public Tower selectedTower;
	/**
	 * Fusion target; while it is set the fuse button accepts touches, and its locked flag is reset
	 * to false when it is replaced or on reset.
	 */
	public BattleItem selectedTarget;

	// Display templates.
	public Vector2 weaponPos;
	/**
	 * Anchor for the item icon, derived in the constructor as weaponPos plus (50, 60), which gives
	 * (60, 378).
	 */
	public Vector2 weaponInfoPos;
	public Vector2 statsPos;
	public Vector2 levelPos;
	/**
	 * Top stat row; each further row sits 44 lower in y, so rows land at 280, 236, 192 and so on.
	 */
	public Vector2 listPos;

	public Vector2 fusionPos;

	private BitmapLabel typeLabel;
	private BitmapLabel levelLabel;

	private HelpButton weaponHelpButton;

	/**
	 * Raised by EquipCompareWindow.setReinforceTarget after it applies a new source, and lowered
	 * by reset.
	 */
	public boolean pendingRefresh;

	private SpriteLayer renderer;
	private int layer;

	private BaseSprite fusionImage;
	private ChainButton fuseButton;
	private BaseSprite resultImage;

	private FloatRect iconRect;
	private String displayName;

	/**
	 * Unit the panel showed before the switch to compare view; EquipCompareCloseAction uses it to
	 * go back to that unit.
	 */
	private Unit selectedUnit;

	/**
	 * One row per effect of the source; valueLabels holds the matching post-fusion value at the
	 * same index, so it can only be filled while statGroups has at least as many rows.
	 */
	private ArrayList<AttributeGroup> statGroups;
	private ArrayList<BitmapLabel> valueLabels;
	private HelpButton armorHelpButton;

	/**
	 * Initialize compare-window layout.
	 */
	public CompareFusionWindow(SpriteLayer renderer, EquipCompareWindow parent)
	{
		weaponPos = new Vector2(10, 318);
		weaponInfoPos = new Vector2(weaponPos.x + 50, weaponPos.y + 60);
		statsPos = new Vector2(130, 375);
		levelPos = new Vector2(130, 343);
		listPos = new Vector2(20, 280);
		fusionPos = new Vector2(260, 200);
		statGroups = new ArrayList<AttributeGroup>();
		valueLabels = new ArrayList<BitmapLabel>();
		pendingRefresh = false;
		displayName = new String();
		selectedUnit = null;

		this.parent = parent;
		layer = 1;
		this.renderer = renderer;

		typeLabel = new BitmapLabel(renderer);
		typeLabel.depth = 1;
		typeLabel.position.set(statsPos);
		typeLabel.fontSize = 40;
		typeLabel.alignRight = false;
		typeLabel.bold = true;

		typeLabel.setTextAndRefresh("iei");

		levelLabel = new BitmapLabel(renderer);
		levelLabel.depth = 1;
		levelLabel.position.set(levelPos);
		levelLabel.fontSize = 32;
		levelLabel.alignRight = false;
		levelLabel.bold = true;

		levelLabel.setTextAndRefresh("Lv:"); //$NON-NLS-1$

		// Prepare the placeholder help button.
		int weaponImageId = R.drawable.weapon_sword1;
		// Starts with a fixed sword image; applyWeapon and applyTower swap in the item's own
		// image.
		weaponHelpButton = new HelpButton(renderer, 2, weaponImageId, null, 1.5f, UiMessage.HOW_TO_EQUIP);
		weaponHelpButton.position.set(weaponInfoPos);

		fusionImage = new BaseSprite(R.drawable.win_128x128, renderer, 1);
		fusionImage.position.set(weaponInfoPos);
		fusionImage.position.add(-40, -30);
		fusionImage.baseScale = 0.8f;

		// The fuse button opens the equipment screen's confirmation dialog through
		// CompareFusionSubmitAction, and it stays half transparent until showWeaponInfo or
		// showTowerInfo sets full opacity.
		fuseButton = new ChainButton(renderer, new CompareFusionSubmitAction(this), null, 1, new Vector2(135, 2), new Vector2(0, 0), ImageResources.enchantFusionLevelUpButtons[GameState.busyCount]);
		fuseButton.setScale(0.8f, 0.8f);
		fuseButton.color.alpha = 0.5f;

		resultImage = new BaseSprite(R.drawable.fusion_img_gouseikekka2, renderer, 1);
		resultImage.position.set(110, 440);

		armorHelpButton = new HelpButton(renderer, 1, UpgradePanel.iconRes, null, 1.0f, UiMessage.PARAMETER_TYPE_ARMOR_CRUSH);
		armorHelpButton.position.set(fusionPos);

		// Attach the labels and buttons to the parent window.
		levelLabel.setVisibilityProvider(parent);
		typeLabel.setVisibilityProvider(parent);

		fuseButton.setParent(parent);
		resultImage.setParent(parent);
		armorHelpButton.setParent(parent);
	}

	/**
	 * Re-render the compare view contents.
	 */
	public final void refresh()
	{
		// Nothing is drawn until a weapon or tower has been applied.
		if ((selectedWeapon != null) || (selectedTower != null))
		{
			weaponHelpButton.draw();
			fusionImage.draw();

			typeLabel.draw(Vector2.ZERO);
			levelLabel.draw(Vector2.ZERO);

			fuseButton.draw();
			resultImage.draw();
			armorHelpButton.render();

			// Rows are drawn before the value labels, which sit 420 pixels to the right of the row
			// with the same index.
			for (AttributeGroup group : statGroups)
			{
				group.render();
			}

			for (BitmapLabel valueLabel : valueLabels)
			{
				valueLabel.draw(Vector2.ZERO);
			}
		}

	}

	/**
	 * Handle touches for compare-fusion controls.
	 *
	 * @param touch Touch point to process.
	 * @return True if the touch was consumed.
	 */
	public final boolean onTouch(TouchPoint touch)
	{
		boolean handled = false;
		// The fuse button ignores touches until a fusion target is chosen.
		if (selectedTarget != null)
		{
			boolean consumed = fuseButton.handleTouch(touch);
			if (consumed)
			{
				handled = true;
			}
		}
		if (!handled)
		{
			// A touch the button did not consume makes every stat row refresh its views, and false
			// is still returned so the parent panel keeps routing the touch.
			for (AttributeGroup group : statGroups)
			{
				group.refreshViews();
			}

		}
		return handled;
	}


	/**
	 * Set the selected weapon from an item slot.
	 */
	public final void setWeapon(Weapon2 weapon)
	{
		// Clearing the target first makes applyWeapon skip its limit alert and leaves the fuse
		// button ignoring touches until a new target is picked.
		selectedTarget = null;
		applyWeapon(weapon);
	}

	/**
	 * Set the selected tower from an item slot.
	 */
	public final void setTower(Tower tower)
	{
		// As in setWeapon, clearing the target skips the limit alert and blocks touches on the
		// fuse button.
		selectedTarget = null;
		applyTower(tower);
	}

	/**
	 * Set the selected unit that will receive the upgrades.
	 */
	public final void setTarget(BattleItem battleTarget)
	{
		// Release the lock on the previous target before replacing it.
		if (selectedTarget != null)
		{
			this.selectedTarget.locked = false;
		}

		selectedTarget = battleTarget;
		// battleTarget must be non-null; a vehicle target reads selectedWeapon and a soldier
		// target reads selectedTower, so the matching source must already be applied. Because
		// selectedTarget is set first, applyWeapon or applyTower also runs its over-limit alert,
		// and it rebuilds the rows that the two-argument addStatRows pairs with.
		if (selectedTarget.vehicle != null)
		{
			showWeaponInfo();
			addStatRows(selectedWeapon.modifiers, selectedTarget.vehicle.rankBonus.getValue());
		}
		else if (selectedTarget.soldier != null)
		{
			showTowerInfo();
			addStatRows(selectedTower.effects, selectedTarget.soldier.modifiers.getValue());
		}
		// Shown by default, then hidden below when the fusion would pass the limit.
		setValueLabelsVisible(true);
		fuseButton.visible = true;
		if (selectedTarget.vehicle != null)
		{
			// The combined level is item + target + 1, e.g. a weapon at 2 and a target at 3 are
			// checked at 6. When exceedsLimit is true, the preview and button are hidden.
			final int result = (UnitRules.exceedsLimit(selectedWeapon, selectedWeapon.rankBonus.getValue() + selectedTarget.vehicle.rankBonus.getValue() + 1)) ? -1 : 0;
			if (result == -1)
			{
				setValueLabelsVisible(false);
				fuseButton.visible = false;
			}
		}
		else if (selectedTarget.soldier != null)
		{
			// The tower's modifiers take the place of the weapon's rank bonus here and in every
			// other limit check.
			if (UnitRules.exceedsLimit(selectedTower, selectedTower.modifiers.getValue() + selectedTarget.soldier.modifiers.getValue() + 1))
			{
				setValueLabelsVisible(false);
				fuseButton.visible = false;
			}
		}
		armorHelpButton.visible = true;
	}

	/**
	 * Show information for the currently selected weapon.
	 */
	private void showWeaponInfo()
	{
		applyWeapon(selectedWeapon);
		fuseButton.color.alpha = 1.0f;
	}

	private void showTowerInfo()
	{
		applyTower(selectedTower);
		fuseButton.color.alpha = 1.0f;
	}

	/**
	 * Clear the fusion target and show the current item again.
	 */
	public final void clearSelection()
	{
		// Reapplying the source rebuilds statGroups and empties valueLabels, which removes the
		// post-fusion column; with no source only the target is cleared.
		selectedTarget = null;
		if (selectedWeapon != null)
		{
			showWeaponInfo();
		}
		else if (selectedTower != null)
		{
			showTowerInfo();
		}
	}

	/**
	 * Show or hide all stat value labels.
	 */
	private void setValueLabelsVisible(boolean visible)
	{
		for (BitmapLabel valueLabel : valueLabels)
		{
			valueLabel.visible = visible;
		}
	}

	/**
	 * Apply weapon data to the compare window labels.
	 */
	private void applyWeapon(Weapon2 value)
	{
		if (value == null)
		{
			DebugLog.log("WindowCompareFusion", "weapon=null");// $NON-NLS-1$ $NON-NLS-2$
			return;
		}
		this.selectedWeapon = value;
		selectedTower = null;

		typeLabel.outlineColor.copyFrom(RarityStyle.colorOf(value.rarity));
		typeLabel.shadowColor.copyFrom(RarityStyle.shadeOf(value.rarity));

		displayName = value.name;
		// The suffix is added only for a bonus above zero, so an unranked item shows its bare
		// name.
		if (value.rankBonus.getValue() > 0)
		{
			displayName += "+" + value.rankBonus; //$NON-NLS-1$
		}

		typeLabel.setTextVisible(displayName);
		typeLabel.setScale((int) parent.getWidth() - 200);
		typeLabel.position.set(statsPos);
		levelLabel.setTextAndRefresh("Lv:" + value.level); //$NON-NLS-1$
		levelLabel.position.set(levelPos);

		weaponHelpButton.setImage(false, value.index);
		weaponHelpButton.position.set(weaponInfoPos);

		iconRect = TextureManager.getTexture(value.index).region;
		// Shift the icon left by two thirds of its region width and by half its height; a 48 by 48
		// region moves it by (-32, -24).
		weaponHelpButton.position.add(-iconRect.width / 1.5f, -iconRect.height / 2.0f);

		weaponHelpButton.zoom = 2.0f;

		fusionImage.setImageIdAndReload(RarityStyle.iconOf(value.rarity));

		// Warn when fusing with the current target would exceed the limit.
		if (selectedTarget != null)
		{
			// Uses the same combined rank as the check in setTarget and reads
			// selectedTarget.vehicle, so this path expects a vehicle target; the alert opens on
			// the current view with size 180.
			if (UnitRules.exceedsLimit(value, selectedTarget.vehicle.rankBonus.getValue() + 1 + value.rankBonus.getValue()))
			{
				SceneManager.getCurrentView().alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_CANT_FUSION_WHEN_MAX), 180);
				SceneManager.getCurrentView().alertBox.open();
			}
		}
		// The left-hand rows are rebuilt last, after all labels show the new source.
		addStatRows(value.modifiers);
	}

	/**
	 * Apply tower data to the compare window labels.
	 */
	private void applyTower(Tower tower)
	{
		if (tower == null)
		{
			DebugLog.log("WindowCompareFusion", "tower=null");// $NON-NLS-1$ $NON-NLS-2$
			return;
		}
		this.selectedWeapon = null;
		this.selectedTower = tower;

		typeLabel.outlineColor.copyFrom(RarityStyle.colorOf(tower.rarity));
		typeLabel.shadowColor.copyFrom(RarityStyle.shadeOf(tower.rarity));

		displayName = tower.name;
		if (tower.modifiers.getValue() > 0)
		{
			displayName += "+" + tower.modifiers; //$NON-NLS-1$
		}

		typeLabel.setTextVisible(displayName);
		typeLabel.setScale((int) parent.getWidth() - 200);
		typeLabel.position.set(statsPos);
		levelLabel.setTextAndRefresh("Lv:" + tower.level); //$NON-NLS-1$
		levelLabel.position.set(levelPos);

		weaponHelpButton.setImage(false, tower.imageId);
		weaponHelpButton.position.set(weaponInfoPos);

		iconRect = TextureManager.getTexture(tower.imageId).region;
		weaponHelpButton.position.add(-iconRect.width / 1.5f, -iconRect.height / 2.0f);

		weaponHelpButton.zoom = 2.0f;

		fusionImage.setImageIdAndReload(RarityStyle.iconOf(tower.rarity));

		// Warn when fusing with the current target would exceed the limit.
		if (selectedTarget != null)
		{
			// Same limit check as the weapon path, reading the soldier's modifiers and the
			// tower's.
			if (UnitRules.exceedsLimit(tower, selectedTarget.soldier.modifiers.getValue() + 1 + tower.modifiers.getValue()))
			{
				SceneManager.getCurrentView().alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_CANT_FUSION_WHEN_MAX), 180);
				SceneManager.getCurrentView().alertBox.open();
			}
		}
		addStatRows(tower.effects);
	}

	/**
	 * Build stat rows for the selected source item.
	 */
	private void addStatRows(ArrayList<Stat> effects)
	{
		// Both lists are cleared, so any earlier post-fusion column is dropped whenever the source
		// rows are rebuilt.
		statGroups.clear();
		valueLabels.clear();

		for (Stat effect : effects)
		{
			AttributeGroup group = new AttributeGroup(renderer, effect.getKindLabel(), layer);
			group.expandOffset();
			// Row n lands at listPos.y - 44n, so the third row (n = 2) sits at y 192.
			group.setPosition(listPos.x, listPos.y - 44 * statGroups.size());
			String displayValue;
			if (selectedWeapon != null)
			{
				final Weapon2 weapon = selectedWeapon;
				float statValue = UnitStatLookup.getUnitStatValue(weapon, effect.getKind());
				// The current value is the base stat for this kind with the effect applied at the
				// item's own rank.
				statValue = Modifier.applyModifier(effect.getTarget(), statValue, effect.getAmount(), weapon.rankBonus.getValue());
				// StatKind.A values are capped at 1 before formatting, so 1.3 is formatted as 1.
				if ((effect.getKind() == StatKind.A) && (1 < statValue))
				{
					statValue = 1;
				}
				displayValue = ValueFormatter.formatValue(effect.getSource(), statValue);
			}
			else
			{
				final Tower tower = selectedTower;
				float statValue = StatLookup.getStatValue(tower, effect.getKind());
				statValue = Modifier.applyModifier(effect.getTarget(), statValue, effect.getAmount(), tower.modifiers.getValue());
				if ((effect.getKind() == StatKind.A) && (1 < statValue))
				{
					statValue = 1;
				}
				displayValue = ValueFormatter.formatValue(effect.getSource(), statValue);
			}

			group.setLabel(displayValue);

			statGroups.add(group);
		}
	}

	/**
	 * Build post-fusion stat values when a target unit is selected.
	 */
	private void addStatRows(ArrayList<Stat> effects, int extraLevel)
	{
		// Only valueLabels is cleared; the rows from the one-argument overload stay and give each
		// label its anchor.
		valueLabels.clear();

		for (Stat effect : effects)
		{
			// The n-th effect pairs with the n-th row, so effects must be the same list the rows
			// were built from.
			Vector2 targetPos = statGroups.get(valueLabels.size()).getVector();

			LabelView group = new LabelView(renderer, " ", layer, targetPos);

			group.position.x += 420;
			group.outlineColor.copyFrom(Color.MAGENTA);
			group.alignRight = true;
			// Starts hidden; setTarget makes all labels visible unless the fusion passes the
			// limit.
			group.visible = false;

			String displayValue;
			if (selectedWeapon != null)
			{
				float statValue = UnitStatLookup.getUnitStatValue(selectedWeapon, effect.getKind());
				// The projected rank is the item's bonus plus the target's plus one, so a bonus of
				// 2 with an extraLevel of 1 evaluates the effect at rank 4.
				statValue = Modifier.applyModifier(effect.getTarget(), statValue, effect.getAmount(), selectedWeapon.rankBonus.getValue() + extraLevel + 1);
				if ((effect.getKind() == StatKind.A) && (1 < statValue))
				{
					statValue = 1;
				}
				displayValue = ValueFormatter.formatValue(effect.getSource(), statValue);
			}
			else
			{
				float statValue = StatLookup.getStatValue(selectedTower, effect.getKind());
				statValue = Modifier.applyModifier(effect.getTarget(), statValue, effect.getAmount(), selectedTower.modifiers.getValue() + extraLevel + 1);
				if ((effect.getKind() == StatKind.A) && (1 < statValue))
				{
					statValue = 1;
				}
				displayValue = ValueFormatter.formatValue(effect.getSource(), statValue);
			}
			group.setTextAndRefresh(displayValue);

			valueLabels.add(group);
		}
	}

	/**
	 * Reset the compare window state and clear labels.
	 */
	public final void reset()
	{
		// Unlocks and forgets the target and blanks every label while keeping the row and label
		// objects; selectedWeapon and selectedTower are left as they are.
		if (selectedTarget != null)
		{
			selectedTarget.locked = false;
		}

		this.selectedTarget = null;
		selectedUnit = null;

		typeLabel.setTextAndRefresh(""); //$NON-NLS-1$
		levelLabel.setTextAndRefresh(""); //$NON-NLS-1$

		for (BitmapLabel valueLabel : valueLabels)
		{
			valueLabel.setTextAndRefresh(""); //$NON-NLS-1$
		}

		for (AttributeGroup group : statGroups)
		{
			group.setLabel(""); //$NON-NLS-1$
		}

		pendingRefresh = false;
	}

	/**
	 * Switch the equipment screen state for the current selection.
	 */
	public final ChainButton getFuseButton()
	{
		return fuseButton;
	}

	/**
	 * Pushes screen state 1 for a weapon source and 2 for a tower, and does nothing when neither
	 * is set; EquipCompareCloseAction calls it when the panel closes in mode 5.
	 */
	public final void submitFusion()
	{
		if (selectedWeapon != null)
		{
			parent.stage.pushState(1);
		}
		else if (selectedTower != null)
		{
			parent.stage.pushState(2);
		}
	}

	/**
	 * Cache the unit that was selected before opening compare view.
	 */
	public final void setSelectedUnit(Unit value)
	{
		selectedUnit = value;
	}

	/**
	 * Return the cached selected unit.
	 */
	public final Unit getSelectedUnit()
	{
		return selectedUnit;
	}

	/**
	 * Returns true when a unit is cached for reselection.
	 */
	public final boolean hasSelectedUnit()
	{
		return selectedUnit != null;
	}

	public final HelpButton getWeaponButton()
	{
		return weaponHelpButton;
	}

	public final BaseSprite getFusionImage()
	{
		return fusionImage;
	}
}
