package v01.MD.ad.hikitugi;

import java.util.Iterator;

import v01.MD.R;
import v01.MD.achievement.AchievementData;
import v01.MD.util.DebugLog;
import v01.MD.common.Vec2;
import app.util.VisibleRange;
import v01.MD.common.purchase.PurchaseRecords;
import app.text.draw.BitmapLabel;
import v01.MD.enchant.Enchant;
import v01.MD.explore.Exploration;
import v01.MD.explore.ExploreNode;
import shop2.ShopPanel;
import v01.MD.inventory.Inventory;
import game.fighter.frames.Unit;
import app.tower.Tower;
import app.tower.Weapon;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import shop.EquipmentScreen;
import v01.MD.screen.ListMetrics;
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

	int mode;

	public static final class Mode {
		public static final int UNIT_SELECT = 1;
		public static final int ITEM_SELECT = 2;
		public static final int ENCHANT_SELECT = 3;
		public static final int BEFORE_END = 4;

		/**
		 * values() returns a copy so callers cannot change this order.
		 */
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
		EquipmentScreen.setupCamera();

		// Keeps the gem bar at the right edge, 10 units inside the status bar height. update
		// repeats this every frame.
		ShopPanel.getInstance().getEvilGemBar().x = GlobalState.designWidth - ShopPanel.getInstance().getStatusBarHeight() - 10.0f;

		titleLabel = new BitmapLabel(this.owner.renderer);
		titleLabel.setPosition(30, 490);
		titleLabel.fontSize = 35;

		infoLabel = new BitmapLabel(this.owner.renderer);
		infoLabel.setPosition(30, 455);
		infoLabel.fontSize = 25;

		hintLabel = new BitmapLabel(this.owner.renderer);
		hintLabel.setPosition(30, 425);
		hintLabel.fontSize = 22;

		// This must run after the three header labels exist, because setMode(UNIT_SELECT) writes
		// their text.
		initSelectors();

		// The button only opens the dialog. The mode change runs in the nextListener that setMode
		// registers with the dialog.
		okButton = new ChainButton(this.owner.renderer, new ClickAction() {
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
		}, null, 3, new Vec2(GlobalState.designWidth - 200.0f, 20.0f),
				new Vec2(), R.drawable.intermission_ok);

		unitListLabel = new BitmapLabel(this.owner.renderer, "", 18, false, false);
		weaponListLabel = new BitmapLabel(this.owner.renderer, "", 18, false, false);
		towerListLabel = new BitmapLabel(this.owner.renderer, "", 18, false, false);
		enchantListLabel = new BitmapLabel(this.owner.renderer, "", 18, false, false);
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
		setMode(Mode.UNIT_SELECT);
	}

	/**
	 * Updates.
	 */
	public final void update() {

		ShopPanel.getInstance().getEvilGemBar().x = GlobalState.designWidth - ShopPanel.getInstance().getStatusBarHeight() - 10.0f;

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

		switch (mode) {
			case Mode.UNIT_SELECT: {
				unitSelect.update();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.update();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.update();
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
		// Only the first touch point is used.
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
				unitSelect.handleTouch();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.handleTouch();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.handleTouch();
				break;
			}
			case Mode.BEFORE_END: {
				break;
			}
		}

		// The scroll bar gets the touch in every mode, unless the dialog or the OK button consumed
		// it.
		owner.scrollBar.handleTouch(touchPoint);
	}

	/**
	 * Displays.
	 */
	public final void draw() {
		titleLabel.draw(Vec2.ZERO);
		infoLabel.draw(Vec2.ZERO);
		hintLabel.draw(Vec2.ZERO);

		owner.messageBox.draw();
		owner.alertBox.draw();
		owner.confirmDialog.draw();

		okButton.draw();

		ShopPanel.getInstance().draw();

		switch (mode) {
			case Mode.UNIT_SELECT: {
				unitSelect.draw();
				break;
			}
			case Mode.ITEM_SELECT: {
				itemSelect.draw();
				break;
			}
			case Mode.ENCHANT_SELECT: {
				enchantSelect.draw();
				break;
			}
			case Mode.BEFORE_END: {
				// Unit
				unitListLabel.draw(Vec2.ZERO);

				// Weapons
				weaponListLabel.draw(Vec2.ZERO);

				// Towers
				towerListLabel.draw(Vec2.ZERO);

				// Enchant
				enchantListLabel.draw(Vec2.ZERO);
				break;
			}
		}
	}

	/**
	 * Change the mode.
	 * @param mode The mode type.
	 */
	final void setMode(final int mode) {
		// The mode is stored before the switch. The listeners read HikitugiScene.this.mode when
		// clicked, so each confirm advances exactly one step.
		this.mode = mode;

		switch (mode) {
			case Mode.UNIT_SELECT: {
				DebugLog.log("modechange unit_select");
				// Only the unit step sets selectMode and refreshes the visible range. Later steps
				// leave both as they were.
				EquipmentScreen.selectMode = 5;
				owner.visibleRange.refresh(unitSelect.unitItems, owner.scrollBar.getOffset());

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

				owner.scrollBar.setRange(owner.scrollBar.position,
						ListMetrics.getContentHeight(Inventory.units.size()));
				owner.scrollBar.setLength(ListMetrics.getContentHeight(Inventory.units.size()));
				titleLabel.setText("引き継ぎモード　ユニット選択");
				// The limits shown in these labels are only displayed here. Nothing in this class
				// enforces them.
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

				owner.scrollBar.setRange(owner.scrollBar.position,
						ListMetrics.getContentHeight(Inventory.weaponCount() + Inventory.towerCount()));
				owner.scrollBar.setLength(ListMetrics.getContentHeight(Inventory.weaponCount() + Inventory.towerCount()));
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

				owner.scrollBar.setRange(owner.scrollBar.position,
						ListMetrics.getContentHeight(Inventory.pendingEvents.size()));
				owner.scrollBar.setLength(ListMetrics.getContentHeight(Inventory.pendingEvents.size()));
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

						// Selected towers are taken out first, so the loop below collects rewards
						// for the unselected ones only. Afterwards the parties list is empty, and
						// the kept towers survive only in selectedTowers.
						for (Tower tower : itemSelect.selectedTowers) { Inventory.parties.remove(tower); }
						Iterator<Tower> iter3 = Inventory.parties.iterator();
						while (iter3.hasNext()) { (iter3.next()).collectReward(); iter3.remove(); }

						// Enchants follow the same order: selected ones are removed first, the
						// rest are processed, and pendingEvents ends up empty.
						for (Enchant enchant : enchantSelect.selectedEnchants) { Inventory.pendingEvents.remove(enchant); }
						Iterator<Enchant> iter5 = Inventory.pendingEvents.iterator();
						while (iter5.hasNext()) { (iter5.next()).getMagicPower(); iter5.remove(); }

						// State of world
						carryOverState.clear();

						// achievement
						AchievementData.initAchievements();

						// Exploration
						for (ExploreNode node : Exploration.nodes) {
							// Only main nodes get their handler set to -1. Side nodes keep theirs.
							node.normalClears.set(0);
							node.rareClears.set(0);
							node.handler.set(-1);
						}

						// Exploration (side)
						for (ExploreNode node : Exploration.sideNodes) {
							node.normalClears.set(0);
							node.rareClears.set(0);
						}

						// Tower upgrading
						for (int i = 0; i < 100; i++) {
							Exploration.towerLevels.set(i, 0);
						}
						Exploration.updateTower();

						// Razing
						for (int i = 0; i < 100; i++) {
							Exploration.towerCounts.set(i, 0);
						}

						// The restore calls below must come after resetAll, or the reset would
						// wipe what they put back.
						Inventory.resetAll();

						// Reset the purchase lists
						PurchaseRecords.pendingPurchases.clear();
						PurchaseRecords.gemAmounts.clear();

						DebugLog.log("hikitugi weapon no = " + itemSelect.selectedWeapons.size());
						DebugLog.log("hikitugi tower  no = " + itemSelect.selectedTowers.size());
						HikitugiUtil.rebuildStock(unitSelect.selectedUnits);
						HikitugiUtil.restoreWeapons(itemSelect.selectedWeapons);
						HikitugiUtil.restoreTowers(itemSelect.selectedTowers);
						HikitugiUtil.restoreCharacters(enchantSelect.selectedEnchants);
						DebugLog.log("hikitugi weapon2 no = " + Inventory.weaponCount());
						DebugLog.log("hikitugi tower2  no = " + Inventory.towerCount());

						final WorldState woldState = carryOverState;

						// Gold
						Inventory.setMoney(woldState.physics.getValue());

						// Dark matter, capped at 1500 plus a base of 500
						int darkMatter = Math.min(woldState.effects.getValue(), 1500) + 500;

						Inventory.darkMatter.set(darkMatter);

						// ID and key
						GlobalState.putIntPref("game_id", GameState.pendingCount);
						GlobalState.putIntPref("game_key", GameState.activeCount);

						// It is the hikitugi NO received now.
						GlobalState.putIntPref("hikitugi_done_ver", HikitugiManager.Mode.MODE_CONTINUE - 1);
						GameState.hikitugiDoneVer.set(HikitugiManager.Mode.MODE_CONTINUE - 1);

						// Reception status of the juuzin
						GlobalState.putIntPref("hikitugi_juuzin_uketori", 2);
						GameState.juuzinReceiveState.set(2);

						// These flags are set before SaveManager.save so the saved state carries
						// them.
						GlobalState.isResetMode = true;
						GlobalState.loadFlag = false;
						GlobalState.syncFlag = false;
						DebugLog.log("Hikitugi:  isResetMode = true");

						DebugLog.log("Hikitugi:  lastSave start");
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

				// This local shadows the field. Entries are appended to the current WorldState,
				// which initSelectors replaces when the player starts over.
				final WorldState carryOverState = this.carryOverState;

				for (Unit unit : unitSelect.selectedUnits) {
					carryOverState.units.add(unit);
				}

				for (Weapon weapon : itemSelect.selectedWeapons) {
					// Only tiers 0 to 6 are recorded in carryOverState. A weapon with any other
					// tier still appears in the label and in selectedWeapons.
					if (weapon.tier.get() == 0) {
						carryOverState.weaponsTier0.add(weapon);
					} else if (weapon.tier.get() == 1) {
						carryOverState.weaponsTier1.add(weapon);
					} else if (weapon.tier.get() == 2) {
						carryOverState.weaponsTier2.add(weapon);
					} else if (weapon.tier.get() == 3) {
						carryOverState.weaponsTier3.add(weapon);
					} else if (weapon.tier.get() == 4) {
						carryOverState.weaponsTier4.add(weapon);
					} else if (weapon.tier.get() == 5) {
						carryOverState.weaponsTier5.add(weapon);
					} else if (weapon.tier.get() == 6) {
						carryOverState.weaponsTier6.add(weapon);
					}
				}

				for (Tower tower : itemSelect.selectedTowers) {
					carryOverState.towers.add(tower);
				}

				for (Enchant enchant : enchantSelect.selectedEnchants) {
					// Unlike the other lists, enchants is reached through the class, so a new
					// WorldState from initSelectors does not replace it.
					WorldState.enchants.add(enchant);
				}

				// Building a unit label.
				String unitLabel = "引き継ぐユニット：";
				for (Unit unit : unitSelect.selectedUnits) {
					// Each unit adds "label-Lv<level> ", for example "name-Lv12 ".
					unitLabel += unit.label + "-Lv" + unit.level.get();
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
		String weaponLabel = "引き継ぐ武器：";
		for (Weapon weapon : itemSelect.selectedWeapons) {
			weaponLabel += weapon.name + "-Lv" + weapon.level.getValue();
			weaponLabel += " ";
		}
		weaponListLabel.setText(weaponLabel);
	}

	/**
	 * Builds a tower label.
	 */
	private void buildTowerLabel() {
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
		for (Enchant enchant : enchantSelect.selectedEnchants) {
			// Each entry reads "name-TYPE-Lv<level> ", using the enum constant name for the type.
			enchantLabel += enchant.getName() + "-" + enchant.type.name() + "-Lv" + enchant.getLevel();
			enchantLabel += " ";
		}
		enchantListLabel.setText(enchantLabel);
	}
}
