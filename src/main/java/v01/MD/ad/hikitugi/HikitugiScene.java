/*
 * Runs a four-step carry-over flow: unit selection, weapon and tower selection, enchant selection,
 * then a final confirmation screen. The mode field decides which panel is laid out, drawn and
 * receives touches in update, draw and touch. The OK button only opens the owner's confirmDialog;
 * setMode installs that dialog's confirm and cancel actions, so confirming advances one step.
 * Confirming on the last step discards unselected towers and enchants, resets progress and
 * purchase lists, restores the selected items, writes preferences, then saves, reloads and
 * switches to TitleScene. Cancelling on the last step starts the selection over through
 * initSelectors.
 */
package v01.MD.ad.hikitugi;

import java.util.Iterator;

import v01.MD.R;
import v01.MD.achievement.AchievementData;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import app.util.VisibleRange;
import v01.MD.ad.gem.PurchaseTracker;
import app.text.draw.BitmapLabel;
import ui.fusion.Enhancement;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import shop2.ShopPanel;
import game.fighter.frames.Unit;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import v01.MD.scene.IntermissionScene;
import shop.EquipmentScreen;
import shop.ShopController;
import app.core.GameState;
import app.core.GlobalState;
import app.core.MessageQueue;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;

/**
 * Carry-over mode screen: selects the units, weapons, towers and enchants
 * to keep, then resets the game.
 */
public final class HikitugiScene {
	/**
	 * Selection panels, recreated by initSelectors, which discards any earlier selections.
	 */
	UnitPanel unitSelect;
	WeaponPanel itemSelect;
	EnchantPanel enchantSelect;
	/** Preparation state of carry over. */
	public WorldState carryOverState;
	public ClickAction nextListener;
	public ClickAction backListener;

	/** The visibility-culling range of the list. */
	VisibleRange visibleRange = new VisibleRange();

	TouchPoint touchPoint;

	EquipmentScreen owner;

	/** Title display. */
	BitmapLabel titleLabel;

	/** Selection limit display */
	BitmapLabel infoLabel;

	/** It is a hint text display at selection. */
	BitmapLabel hintLabel;

	/** Buttons to OK */
	private ChainButton okButton;

	/** Unit list for the confirmation screen. */
	public BitmapLabel unitListLabel;

	/** Weapons list for the confirmation screen. */
	public BitmapLabel weaponListLabel;

	/** Tower list for the confirmation screen. */
	public BitmapLabel towerListLabel;

	/** Enchant list for the confirmation screen. */
	public BitmapLabel enchantListLabel;

	/**
	 * Holds one of the Mode constants and is assigned only through setMode, which also rewires the
	 * dialog actions.
	 */
	int mode;

	/**
	 * Int constants instead of an enum, so switch statements compare plain ints; values returns a
	 * clone so callers cannot alter the shared array.
	 */
	public static final class Mode {
		public static final int UNIT_SELECT = 1;
		public static final int ITEM_SELECT = 2;
		public static final int ENCHANT_SELECT = 3;
		public static final int BEFORE_END = 4;

		private static final int[] VALUES = {UNIT_SELECT, ITEM_SELECT, ENCHANT_SELECT, BEFORE_END};

		public static int[] values() {
			return VALUES.clone();
		}

		protected Mode() {}
	}

	/**
	 * Initiates things.
	 */
	public HikitugiScene(final EquipmentScreen owner) {
		this.owner = owner;
		IntermissionScene.setupCamera();

		// Right-aligns the shop panel with a 10-unit margin; update repeats this on every frame.
		ShopPanel.getInstance().getPosition().x = GlobalState.designWidth - ShopPanel.getInstance().getWidth() - 10.0f;

		titleLabel = new BitmapLabel(this.owner.spriteDrawer);
		titleLabel.setPosition(30, 490);
		titleLabel.fontSize = 35;

		infoLabel = new BitmapLabel(this.owner.spriteDrawer);
		infoLabel.setPosition(30, 455);
		infoLabel.fontSize = 25;

		hintLabel = new BitmapLabel(this.owner.spriteDrawer);
		hintLabel.setPosition(30, 425);
		hintLabel.fontSize = 22;

		// Must run after the three header labels are created, because setMode(UNIT_SELECT) sets
		// their text and touches the owner's dialog and scroll bar.
		initSelectors();

		// The button only opens the dialog with a prompt for the current mode; the actual
		// transition happens in the confirm action that setMode installed.
		okButton = new ChainButton(this.owner.spriteDrawer, new ClickAction() {
			@Override
			public final void perform() {
				// Ask for confirmation before leaving the current mode
				switch (mode) {
					case Mode.UNIT_SELECT: {
						owner.confirmDialog.open();
						owner.confirmDialog.replaceText("これでよろしいですか？");
						break;
					}
					case Mode.ITEM_SELECT: {
						owner.confirmDialog.open();
						owner.confirmDialog.replaceText("これでよろしいですか？");
						break;
					}
					case Mode.ENCHANT_SELECT: {
						owner.confirmDialog.open();
						owner.confirmDialog.replaceText("これでよろしいですか？");
						break;
					}
					case Mode.BEFORE_END: {
						owner.confirmDialog.open();
						owner.confirmDialog.replaceText("引き継いでよろしいですか？");
						owner.confirmDialog.addMessage("「Cancel」でやりなおせます。");
						break;
					}
				}
			}
		}, null, 3, new Vector2(GlobalState.designWidth - 200.0f, 20.0f),
				new Vector2(), R.drawable.intermission_ok);

		// These four labels are filled and drawn only in BEFORE_END.
		unitListLabel = new BitmapLabel(this.owner.spriteDrawer, "", 18, false, false);
		weaponListLabel = new BitmapLabel(this.owner.spriteDrawer, "", 18, false, false);
		towerListLabel = new BitmapLabel(this.owner.spriteDrawer, "", 18, false, false);
		enchantListLabel = new BitmapLabel(this.owner.spriteDrawer, "", 18, false, false);
		unitListLabel.position.set(20, 400);
		weaponListLabel.position.set(20, 320);
		towerListLabel.position.set(20, 240);
		enchantListLabel.position.set(20, 160);
	}

	/**
	 * Initializes fields.
	 */
	public final void initSelectors() {
		unitSelect = new UnitPanel();
		itemSelect = new WeaponPanel();
		enchantSelect = new EnchantPanel();
		carryOverState = new WorldState();
		// Entering UNIT_SELECT here installs that mode's dialog actions and scroll range.
		setMode(Mode.UNIT_SELECT);
	}

	/**
	 * Updates.
	 */
	public final void update() {

		ShopPanel.getInstance().getPosition().x = GlobalState.designWidth - ShopPanel.getInstance().getWidth() - 10.0f;

		titleLabel.update();
		infoLabel.update();
		hintLabel.update();

		okButton.update();

		owner.messageBox.update();
		owner.alertBox.update();
		owner.confirmDialog.update();

		unitListLabel.update();
		weaponListLabel.update();
		towerListLabel.update();
		enchantListLabel.update();

		// BEFORE_END has no panel to lay out; its labels are already updated above.
		switch (mode) {
			case Mode.UNIT_SELECT: {
				unitSelect.layout();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.layout();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.layout();
				break;
			}
			case Mode.BEFORE_END: {
				break;
			}
		}

	}

	/**
	 * Processes touch events.
	 */
	public final void touch() {
		// Only the first touch point is handled.
		touchPoint = TouchInput.points[0];

		// Abort the operation if there is a confirmation message
		if (owner.confirmDialog.isVisible()) {
			owner.confirmDialog.handleTouch(touchPoint);
			return;
		}

		// OK button
		if (okButton.handleTouch(touchPoint)) {
			return;
		}

		switch (mode) {
			case Mode.UNIT_SELECT: {
				unitSelect.toggleSelection();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.toggleSelection();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.toggleSelection();
				break;
			}
			case Mode.BEFORE_END: {
				break;
			}
		}

		// The scroll bar sees every touch that reaches this point, in every mode, including
		// touches that also toggled an entry.
		owner.scrollBar.handleTouch(touchPoint);
	}

	/**
	 * Displays.
	 */
	public final void draw() {
		titleLabel.draw(Vector2.ZERO);
		infoLabel.draw(Vector2.ZERO);
		hintLabel.draw(Vector2.ZERO);

		owner.messageBox.draw();
		owner.alertBox.draw();
		owner.confirmDialog.draw();

		okButton.draw();

		ShopPanel.getInstance().draw();

		// Each selection mode draws only its own panel; BEFORE_END draws the four summary labels
		// instead.
		switch (mode) {
			case Mode.UNIT_SELECT: {
				unitSelect.update();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.show();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.show();
				break;
			}
			case Mode.BEFORE_END: {
				// Unit
				unitListLabel.draw(Vector2.ZERO);

				// Weapons
				weaponListLabel.draw(Vector2.ZERO);

				// Towers
				towerListLabel.draw(Vector2.ZERO);

				// Enchant
				enchantListLabel.draw(Vector2.ZERO);
				break;
			}
		}
	}

	/**
	 * Change the mode.
	 * @param mode The mode type.
	 */
	final void setMode(final int mode) {
		// Stored before the switch so that listeners created below compare against the new mode.
		this.mode = mode;

		switch (mode) {
			case Mode.UNIT_SELECT: {
				DebugLog.log("modechange unit_select");
				owner.dragController.mode = 5;
				// Recomputes the visible range of the unit list from the current scroll offset.
				owner.listScroller.computeRange(unitSelect.unitList, owner.scrollBar.getOffset());

				// Reads the mode when clicked rather than capturing it, so the same body advances
				// one step from whichever selection mode is active and then closes the dialog.
				nextListener = new ClickAction() {
					@Override
					public final void perform() {
						if (HikitugiScene.this.mode == Mode.UNIT_SELECT) {
							setMode(Mode.ITEM_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ITEM_SELECT) {
							setMode(Mode.ENCHANT_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ENCHANT_SELECT) {
							setMode(Mode.BEFORE_END);
						}

						owner.confirmDialog.startClose();
					}
				};

				backListener = new ClickAction() {
					@Override
					public final void perform() {
						owner.confirmDialog.startClose();
					}
				};

				owner.confirmDialog.setConfirmAction(nextListener);
				owner.confirmDialog.setCancelAction(backListener);

				// Scroll range and length are sized from the number of all units, one content row
				// each.
				owner.scrollBar.setRange(owner.scrollBar.position,
						ShopController.getContentHeight(v01.MD.game.GameState.allUnits.size()));
				owner.scrollBar.setLength(ShopController.getContentHeight(v01.MD.game.GameState.allUnits.size()));
				titleLabel.setText("引き継ぎモード　ユニット選択");
				infoLabel.setText("最大４人まで");
				hintLabel.setText("選択を間違っても、終了前確認から戻れます。");
				break;
			}
			case Mode.ITEM_SELECT: {
				DebugLog.log("modechange item_select");
				nextListener = new ClickAction() {
					@Override
					public final void perform() {

						if (HikitugiScene.this.mode == Mode.UNIT_SELECT) {
							setMode(Mode.ITEM_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ITEM_SELECT) {
							setMode(Mode.ENCHANT_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ENCHANT_SELECT) {
							setMode(Mode.BEFORE_END);
						}
						owner.confirmDialog.startClose();
					}
				};

				backListener = new ClickAction() {
					@Override
					public final void perform() {
						owner.confirmDialog.startClose();
					}
				};

				owner.confirmDialog.setConfirmAction(nextListener);
				owner.confirmDialog.setCancelAction(backListener);

				// Weapons and towers share one list, so the content height covers the total card
				// count plus the owned tower count.
				owner.scrollBar.setRange(owner.scrollBar.position,
						ShopController.getContentHeight(v01.MD.game.GameState.totalCardCount() + v01.MD.game.GameState.ownedTowerCount()));
				owner.scrollBar.setLength(ShopController.getContentHeight(v01.MD.game.GameState.totalCardCount() + v01.MD.game.GameState.ownedTowerCount()));
				titleLabel.setText("引き継ぎモード　武器、タワー選択");
				infoLabel.setText("最大２つまで");
				hintLabel.setText("選択を間違っても、終了前確認から戻れます。");
				break;
			}
			case Mode.ENCHANT_SELECT: {
				DebugLog.log("modechange enchant_select");
				nextListener = new ClickAction() {
					@Override
					public final void perform() {

						if (HikitugiScene.this.mode == Mode.UNIT_SELECT) {
							setMode(Mode.ITEM_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ITEM_SELECT) {
							setMode(Mode.ENCHANT_SELECT);
						} else if (HikitugiScene.this.mode == Mode.ENCHANT_SELECT) {
							setMode(Mode.BEFORE_END);
						}
						owner.confirmDialog.startClose();
					}
				};

				backListener = new ClickAction() {
					@Override
					public final void perform() {
						owner.confirmDialog.startClose();
					}
				};

				owner.confirmDialog.setConfirmAction(nextListener);
				owner.confirmDialog.setCancelAction(backListener);

				// The enchant list is sized from the pendingEvents count.
				owner.scrollBar.setRange(owner.scrollBar.position,
						ShopController.getContentHeight(v01.MD.game.GameState.pendingEvents.size()));
				owner.scrollBar.setLength(ShopController.getContentHeight(v01.MD.game.GameState.pendingEvents.size()));
				titleLabel.setText("引き継ぎモード　エンチャント選択");
				infoLabel.setText("最大２つまで");
				hintLabel.setText("選択を間違っても、終了前確認から戻れます。");
				break;
			}
			case Mode.BEFORE_END: {
				DebugLog.log("modechange before_end");
				nextListener = new ClickAction() {
					@Override
					public final void perform() {

						// Keep only the selected items and release the rest
						HikitugiUtil.removeWeapons(itemSelect.selectedWeapons);

						// Selected towers are removed from parties first, so the loop below calls
						// collectReward only on unselected ones; iterator removal avoids a
						// ConcurrentModificationException while emptying the list.
						for (Tower tower : itemSelect.selectedTowers) { v01.MD.game.GameState.parties.remove(tower); }
						Iterator<Tower> iter3 = v01.MD.game.GameState.parties.iterator();
						while (iter3.hasNext()) { (iter3.next()).collectReward(); iter3.remove(); }

						// Same pattern for enchants: selected ones are taken out first, then every
						// remaining one has payCost called and is removed.
						for (Enhancement enchant : enchantSelect.selectedEnchants) { v01.MD.game.GameState.pendingEvents.remove(enchant); }
						Iterator<Enhancement> iter5 = v01.MD.game.GameState.pendingEvents.iterator();
						while (iter5.hasNext()) { (iter5.next()).payCost(); iter5.remove(); }

						// State of world
						carryOverState.clear();

						// achievement
						AchievementData.initAchievements();

						// Exploration
						for (StageProgress node : StageMap.nodes) {
							// Main-route nodes also get timeSpent set to -1; side nodes below keep
							// their time.
							node.normalClears.setValue(0);
							node.rareClears.setValue(0);
							node.timeSpent.setValue(-1);
						}

						// Exploration (side)
						for (StageProgress node : StageMap.sideNodes) {
							node.normalClears.setValue(0);
							node.rareClears.setValue(0);
						}

						// Tower upgrading
						for (int i = 0; i < 100; i++) {
							StageMap.towerLevels.set(i, 0);
						}
						// Called after the levels are zeroed but before the counts are zeroed.
						StageMap.updateTower();

						// Razing
						for (int i = 0; i < 100; i++) {
							StageMap.towerCounts.set(i, 0);
						}

						v01.MD.game.GameState.resetAll();

						// Reset the purchase lists
						PurchaseTracker.pendingPurchases.clear();
						PurchaseTracker.gemAmounts.clear();

						DebugLog.log("hikitugi weapon no = " + itemSelect.selectedWeapons.size());
						DebugLog.log("hikitugi tower  no = " + itemSelect.selectedTowers.size());
						// Selected items are restored only after resetAll and the purchase-list
						// clears, so the restore is not wiped by the reset.
						HikitugiUtil.rebuildStock(unitSelect.selectedUnits);
						HikitugiUtil.restoreWeapons(itemSelect.selectedWeapons);
						HikitugiUtil.restoreTowers(itemSelect.selectedTowers);
						HikitugiUtil.restoreCharacters(enchantSelect.selectedEnchants);
						DebugLog.log("hikitugi weapon2 no = " + v01.MD.game.GameState.totalCardCount());
						DebugLog.log("hikitugi tower2  no = " + v01.MD.game.GameState.ownedTowerCount());

						final WorldState woldState = carryOverState;

						// Gold
						v01.MD.game.GameState.setMoney(woldState.physics.getValue());

						// Dark matter, capped at 1500 plus a base of 500
						int darkMatter = Math.min(woldState.effects.getValue(), 1500) + 500;

						v01.MD.game.GameState.redGems.setValue(darkMatter);

						// ID and key
						GlobalState.putIntPref("game_id", GameState.pendingCount);
						GlobalState.putIntPref("game_key", GameState.activeCount);

						// It is the hikitugi NO received now.
						GlobalState.putIntPref("hikitugi_done_ver", HikitugiManager.Mode.MODE_CONTINUE - 1);
						GameState.primaryTable.setValue(HikitugiManager.Mode.MODE_CONTINUE - 1);

						// Reception status of the juuzin
						GlobalState.putIntPref("hikitugi_juuzin_uketori", 2);
						GameState.secondaryTable.setValue(2);

						// These global flags are set before the save below, so the save runs with
						// reset mode on.
						GlobalState.isResetMode = true;
						GlobalState.loadFlag = false;
						GlobalState.syncFlag = false;
						DebugLog.log("Hikitugi:  isResetMode = true");

						DebugLog.log("Hikitugi:  lastSave start");
						// The reset state is written and then reloaded before the scene switch, so
						// TitleScene starts from the stored data.
						SaveData.save();
						SaveData.saveTimes += 100000000L;
						SaveData.load();
						DebugLog.log("Hikitugi:  lastSave end");

						// 次のシーンに、遷移
						SceneManager.setScene(new TitleScene());

						MessageQueue.addTimedMessage("End", 360);

						owner.confirmDialog.startClose();
					}
				};

				// Cancelling the final check starts over: initSelectors creates empty panels and a
				// new WorldState and returns to UNIT_SELECT.
				backListener = new ClickAction() {
					@Override
					public final void perform() {
						// Start the selection over
						initSelectors();
						owner.confirmDialog.startClose();
					}
				};

				owner.confirmDialog.setConfirmAction(nextListener);
				owner.confirmDialog.setCancelAction(backListener);

				titleLabel.setText("引き継ぎモード　終了前確認");
				infoLabel.setText("「OK」で引き継ぐか、やり直すか選べます。");
				hintLabel.setText("");

				// Shadows the field; the selections are copied into it each time BEFORE_END is
				// entered.
				final WorldState carryOverState = this.carryOverState;

				for (Unit unit : unitSelect.selectedUnits) {
					carryOverState.units.add(unit);
				}

				// Weapons are bucketed by tier 0 to 6; a weapon with any other tier joins no
				// bucket but still appears in the label.
				for (Weapon2 weapon : itemSelect.selectedWeapons) {
					if (weapon.tier.getValue() == 0) {
						carryOverState.weaponsTier0.add(weapon);
					} else if (weapon.tier.getValue() == 1) {
						carryOverState.weaponsTier1.add(weapon);
					} else if (weapon.tier.getValue() == 2) {
						carryOverState.weaponsTier2.add(weapon);
					} else if (weapon.tier.getValue() == 3) {
						carryOverState.weaponsTier3.add(weapon);
					} else if (weapon.tier.getValue() == 4) {
						carryOverState.weaponsTier4.add(weapon);
					} else if (weapon.tier.getValue() == 5) {
						carryOverState.weaponsTier5.add(weapon);
					} else if (weapon.tier.getValue() == 6) {
						carryOverState.weaponsTier6.add(weapon);
					}
				}

				for (Tower tower : itemSelect.selectedTowers) {
					carryOverState.towers.add(tower);
				}

				for (Enhancement enchant : enchantSelect.selectedEnchants) {
					// The enchants list is reached through the class, not through the local
					// carryOverState instance.
					WorldState.enchants.add(enchant);
				}

				// Building a unit label.
				String unitLabel = "引き継ぐユニット：";
				for (Unit unit : unitSelect.selectedUnits) {
					unitLabel += unit.label + "-Lv" + unit.level.getValue();
					unitLabel += " ";
				}
				unitListLabel.setText(unitLabel);

				// Build a weapon label
				buildWeaponLabel();

				// Build a tower label
				buildTowerLabel();

				// Build an enchant label
				buildEnchantLabel();

				break;
			}
		}
	}

	/**
	 * Builds a weapon label.
	 */
	private void buildWeaponLabel() {
		// Same format as the unit label, built from weapon names and levels, each entry followed
		// by a space.
		String weaponLabel = "引き継ぐ武器：";
		for (Weapon2 weapon : itemSelect.selectedWeapons) {
			weaponLabel += weapon.name + "-Lv" + weapon.level.getValue();
			weaponLabel += " ";
		}
		weaponListLabel.setText(weaponLabel);
	}

	/**
	 * Builds a tower label.
	 */
	private void buildTowerLabel() {
		// Lists the selected towers as "name-LvN ".
		String towerLabel = "引き継ぐタワー：";
		for (Tower tower : itemSelect.selectedTowers) {
			towerLabel += tower.name + "-Lv" + tower.level.getValue();
			towerLabel += " ";
		}
		towerListLabel.setText(towerLabel);
	}

	/**
	 * Builds a enchant label.
	 */
	private void buildEnchantLabel() {
		String enchantLabel = "引き継ぐエンチャント：";
		for (Enhancement enchant : enchantSelect.selectedEnchants) {
			// Each entry is name, rarity constant name and level joined with hyphens, followed by
			// a space.
			enchantLabel += enchant.getName() + "-" + enchant.rarity.name() + "-Lv" + enchant.getLevel();
			enchantLabel += " ";
		}
		enchantListLabel.setText(enchantLabel);
	}
}
