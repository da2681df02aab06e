/*
 * Builds the item buttons for each inventory list of the equipment screen from global game state,
 * lays them out on a grid, and drives the screen's lock and sell modes. The create methods make
 * one BattleItem per weapon card, party tower, enhancement event or soul slot, each starting at x
 * -5000. The rebuild and load methods store such a list on the screen and then call layoutItems.
 * layoutItems fills screen.placedSlots with the buttons to show, gives each an offScreen grid
 * position, and finishes with screen.layoutPlacedSlots. In sell mode, items are marked through
 * their flipped flag; cancelSell asks for confirmation and confirmSell consumes the flipped items.
 */
package shop;

import java.util.ArrayList;
import java.util.HashMap;

import v01.MD.actor.Actor;
import app.balance.Equality;
import v01.MD.input.DragBar;
import v01.MD.battle.button.BattleItem;
import v01.MD.button.slot.UnitSlotButton;
import v01.MD.button.slot.UnitSlotIconButton;
import app.core.GameTypes;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.fusion.control.FusionManager;
import soul.SoulSlot;
import v01.MD.game.GameState;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.SubSceneEquip;
import app.util.Vector2;

/**
 * Controls data layout and inventory state of EquipmentScreen.
 */
public final class ShopController {
	/**
	 * Holds the items gathered from the three slot lists by the latest confirmSell; each call
	 * replaces it with a new list.
	 */
	private static ArrayList<BattleItem> pendingSold;
	/**
	 * Scratch flag shared by the reset and compare methods. It becomes true only when a call
	 * really switches a mode, so the reset methods show their end message only on an actual
	 * change.
	 */
	private static boolean modeChanged = false;

	/**
	 * Scroll length for a grid of count items: 240 for the header plus 130 per row, minus the
	 * design height, clamped at 0. Rows are (count - 1) / listColumns + 1 with truncating
	 * division. With 4 columns and 10 items this gives 9/4 + 1 = 3 rows, so 240 + 390 = 630 before
	 * subtracting. A count of 0 gives -1/4 + 1 = 1 row.
	 */
	public static int getContentHeight(int count) {
		int height = (int) (240 + (130 * ((count - 1) / EquipmentScreen.listColumns + 1)) - GlobalState.designHeight);
		return height < 0 ? 0 : height;
	}

	/**
	 * Makes one button per card across the seven card lists, in key order 0 to 6. As a result, a
	 * card's button index equals its list's offset (see getGroupOffset) plus its index inside that
	 * list. layoutItems and layoutMatchingItems index weaponSlots by this order.
	 */
	public static ArrayList<BattleItem> createEquipmentItems(SpriteLayer layer, EquipmentScreen screen) {
		ArrayList<BattleItem> list = new ArrayList<BattleItem>();
		HashMap<Integer, ArrayList<Weapon2>> hash = new HashMap<>();
		hash.put(0, GameState.commonCards);
		hash.put(1, GameState.uncommonCards);
		hash.put(2, GameState.rareCards);
		hash.put(3, GameState.epicCards);
		hash.put(4, GameState.legendCards);
		hash.put(5, GameState.mythicCards);
		hash.put(6, GameState.legendaryCards);
		for (int key = 0; key < hash.size(); key++) {
			for (int i = 0; i < hash.get(key).size(); i++) {
				Weapon2 unit = hash.get(key).get(i);
				BattleItem obj = new BattleItem(layer, 3, unit, screen, new Vector2(0.0F, 0.0F));
				// Layout methods assign only offScreen, so position stays at this x of -5000 until
				// something else moves the button.
				obj.position.set(-5000.0F, 0.0F);
				// Card buttons carry a weapon and no tower; createMaterialItems does the reverse.
				obj.assignUnit(unit, (Tower) null);
				list.add(obj);
			}
		}
		return list;
	}

	/**
	 * Makes one button per entry of GameState.parties, in the same order, so armorSlots index i
	 * matches parties index i. layoutMaterials and layoutMatchingItems index both lists with the
	 * same counter.
	 */
	public static ArrayList<BattleItem> createMaterialItems(SpriteLayer layer, EquipmentScreen screen) {
		ArrayList<BattleItem> list = new ArrayList<BattleItem>();
		for (int i = 0; i < GameState.parties.size(); i++) {
			Tower unit = GameState.parties.get(i);
			BattleItem obj = new BattleItem(layer, unit, screen, new Vector2(0.0F, 0.0F));
			obj.position.set(-5000.0F, 0.0F);
			obj.assignUnit((Weapon2) null, unit);
			list.add(obj);
		}
		return list;
	}

	/**
	 * One button per enhancement event index; the result is stored as accessorySlots by
	 * loadStockItems and loadLegendaryItems.
	 */
	public static ArrayList<BattleItem> createStockItems(SpriteLayer layer, EquipmentScreen screen) {
		ArrayList<BattleItem> list = new ArrayList<BattleItem>();
		for (int i = 0; i < GameState.eventCount(); i++) {
			Enhancement skill = GameState.getEvent(i);
			BattleItem obj = new BattleItem(layer, skill, screen, new Vector2(0.0F, 0.0F));
			obj.position.set(-5000.0F, 0.0F);
			list.add(obj);
		}
		return list;
	}

	/**
	 * One button per soul slot of the event log; the result is stored as skillSlots by
	 * loadShopProducts.
	 */
	public static ArrayList<BattleItem> createShopProducts(SpriteLayer layer, EquipmentScreen screen) {
		ArrayList<BattleItem> list = new ArrayList<BattleItem>();
		for (SoulSlot entry : GameState.eventLog.slots) {
			BattleItem obj = new BattleItem(layer, entry, screen, new Vector2(0.0F, 0.0F));
			obj.position.set(-5000.0F, 0.0F);
			list.add(obj);
		}
		return list;
	}

	/**
	 * Toggles lock mode and shows the matching message, but only while sell mode is off.
	 * cancelSell likewise ignores calls while lock mode is on, so these two toggles cannot turn
	 * both modes on together.
	 */
	public static void confirmEnchant(EquipmentScreen screen) {
		if (!screen.sellMode) {
			if (screen.lockMode) {
				screen.lockMode = false;
				showLockModeMessage(screen);
			} else {
				screen.lockMode = true;
				showLockModeMessage(screen);
			}
		}
	}

	/**
	 * Turns lock mode off and unlocks the left panel; the end message appears only if lock mode
	 * had been on.
	 */
	public static void resetLockMode(EquipmentScreen screen) {
		modeChanged = false;
		if (screen.lockMode) {
			modeChanged = true;
		}
		screen.lockMode = false;
		screen.leftPanel.locked = false;
		if (modeChanged) {
			showLockModeMessage(screen);
		}
	}

	/**
	 * Reads the flag after the caller has changed it, so it must run after the change. The start
	 * message has a title and an extra line; the end message has only a title.
	 */
	private static void showLockModeMessage(EquipmentScreen screen) {
		if (screen.lockMode) {
			screen.alertBox.setTitle(Messages.getText(UiMessage.SUB_LOCKMODE_START1));
			screen.alertBox.addLine(Messages.getText(UiMessage.SUB_LOCKMODE_START2));
			screen.alertBox.open();
		} else {
			screen.alertBox.setTitle(Messages.getText(UiMessage.SUB_LOCKMODE_END));
			screen.alertBox.open();
		}
	}

	/**
	 * With sell mode off, turns it on. With it on and no flipped item in any of the three lists,
	 * sell mode simply ends. If at least one item is flipped, a confirm dialog shows the item
	 * count and the gold before and after the sale, and the right panel is locked; resetSellMode
	 * unlocks it.
	 */
	public static void cancelSell(EquipmentScreen screen) {
		if (!screen.lockMode) {
			if (screen.sellMode) {
				boolean hasSelection = false;
				// Each break leaves only its own loop; the later lists are still scanned, but a
				// scan can only set the flag, never clear it.
				for (BattleItem item : screen.weaponSlots) {
					if (item.flipped) {
						hasSelection = true;
						break;
					}
				}
				for (BattleItem item : screen.armorSlots) {
					if (item.flipped) {
						hasSelection = true;
						break;
					}
				}
				for (BattleItem item : screen.accessorySlots) {
					if (item.flipped) {
						hasSelection = true;
						break;
					}
				}
				if (hasSelection) {
					screen.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_SELL_QUESTION));
					screen.confirmDialog.addMessage("");
					// The count covers flipped weapon slots holding a vehicle, flipped armor
					// slots holding a soldier and flipped stock items.
					screen.confirmDialog.addMessage(Messages.getText(UiMessage.SUB_SELL_QUESTION_ITEMNUM)
							+ (countSelectedEquipment(screen) + countSelectedStock(screen) + countSelectedMaterials(screen)));
					// The new amount is current money plus getSelectedTotalPrice, which sums only
					// weapon and armor items, so flipped accessory items add to the count but not
					// to this total.
					screen.confirmDialog.addMessage("[ Gold : " + GameState.getMoney() + " → "
							+ (GameState.getMoney() + getSelectedTotalPrice(screen)) + " ]");
					// The dialog's confirm is bound to the screen's unitButton and its cancel to
					// equipButton.
					screen.confirmDialog.setConfirmAction(screen.unitButton);
					screen.confirmDialog.setCancelAction(screen.equipButton);
					screen.confirmDialog.open();
					screen.rightPanel.locked = true;
				} else {
					screen.sellMode = false;
					showSellModeMessage(screen);
				}
			} else {
				screen.sellMode = true;
				showSellModeMessage(screen);
			}
		}
	}

	/**
	 * Clears sell mode, unlocks the right panel and resets the sell state of every weapon, armor
	 * and accessory item. The end message is shown only if sell mode had been on.
	 */
	public static void resetSellMode(EquipmentScreen screen) {
		modeChanged = false;
		if (screen.sellMode) {
			modeChanged = true;
		}
		screen.sellMode = false;
		screen.rightPanel.locked = false;
		for (BattleItem item : screen.weaponSlots) {
			item.resetSellState();
		}
		for (BattleItem item : screen.armorSlots) {
			item.resetSellState();
		}
		for (BattleItem item : screen.accessorySlots) {
			item.resetSellState();
		}
		if (modeChanged) {
			showSellModeMessage(screen);
		}
	}

	/**
	 * Like showLockModeMessage: it reads the already updated flag, with a two-part start message
	 * and a title-only end message.
	 */
	private static void showSellModeMessage(EquipmentScreen screen) {
		if (screen.sellMode) {
			screen.alertBox.setTitle(Messages.getText(UiMessage.SUB_SELLMODE_START1));
			screen.alertBox.addLine(Messages.getText(UiMessage.SUB_SELLMODE_START2));
			screen.alertBox.open();
		} else {
			screen.alertBox.setTitle(Messages.getText(UiMessage.SUB_SELLMODE_END));
			screen.alertBox.open();
		}
	}

	/**
	 * modeChanged records whether multiSelect really changed. Every weapon and armor item is
	 * unlocked, while accessory items keep their locked flag.
	 */
	public static void setCompareMode(EquipmentScreen screen, boolean enabled) {
		modeChanged = false;
		if (screen.multiSelect != enabled) {
			modeChanged = true;
		}
		screen.multiSelect = enabled;
		for (BattleItem item : screen.weaponSlots) {
			item.locked = false;
		}
		for (BattleItem item : screen.armorSlots) {
			item.locked = false;
		}
	}

	/**
	 * Sums over flipped weapon and armor items. An item with a vehicle adds vehicle.finalDamage's
	 * value; otherwise, an item with a soldier adds soldier.targetValue's value; an item with
	 * neither adds nothing. Two flipped items worth 120 and 80 give 200.
	 */
	private static long getSelectedTotalPrice(EquipmentScreen screen) {
		long total = 0L;
		for (BattleItem item : screen.weaponSlots) {
			if (item.flipped) {
				if (item.vehicle != null) {
					total = total + item.vehicle.finalDamage.getValue();
				} else if (item.soldier != null) {
					total = total + item.soldier.targetValue.getValue();
				}
			}
		}
		for (BattleItem item : screen.armorSlots) {
			if (item.flipped) {
				if (item.vehicle != null) {
					total = total + item.vehicle.finalDamage.getValue();
				} else if (item.soldier != null) {
					total = total + item.soldier.targetValue.getValue();
				}
			}
		}
		return total;
	}

	/**
	 * Counts flipped weapon items that hold a vehicle.
	 */
	private static int countSelectedEquipment(EquipmentScreen screen) {
		int count = 0;
		for (BattleItem item : screen.weaponSlots) {
			if (item.flipped) {
				count = count + (item.vehicle != null ? 1 : 0);
			}
		}
		return count;
	}

	/**
	 * Counts flipped armor items that hold a soldier.
	 */
	private static int countSelectedMaterials(EquipmentScreen screen) {
		int count = 0;
		for (BattleItem item : screen.armorSlots) {
			if (item.flipped) {
				count = count + (item.soldier != null ? 1 : 0);
			}
		}
		return count;
	}

	/**
	 * Counts every flipped accessory item, whatever it holds.
	 */
	private static int countSelectedStock(EquipmentScreen screen) {
		int count = 0;
		for (BattleItem item : screen.accessorySlots) {
			if (item.flipped) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Gathers flipped items in weapon, armor, accessory order and clears each flag while
	 * gathering. consume then runs on each gathered item, only after all three lists have been
	 * walked.
	 */
	public static void confirmSell(EquipmentScreen screen) {
		pendingSold = new ArrayList<BattleItem>();
		for (BattleItem item : screen.weaponSlots) {
			if (item.flipped) {
				pendingSold.add(item);
				item.flipped = false;
			}
		}
		for (BattleItem item : screen.armorSlots) {
			if (item.flipped) {
				pendingSold.add(item);
				item.flipped = false;
			}
		}
		for (BattleItem item : screen.accessorySlots) {
			if (item.flipped) {
				pendingSold.add(item);
				item.flipped = false;
			}
		}
		for (BattleItem item : pendingSold) {
			item.consume();
		}
	}

	/**
	 * Rebuilds placedSlots for one category. 1 shows all cards, 4 only the card list chosen by sub
	 * (0 to 6), 2 free party towers, 5 items mergeable with the compare selection, 7 and 8
	 * accessories, 9 legendary accessories, and 10 and 11 skill slots. Each branch sets the scroll
	 * length, and layoutPlacedSlots runs last for every category.
	 */
	public static void layoutItems(EquipmentScreen screen, int category, int sub) {
		// Cleared first because the append methods take placedSlots.size() as their first grid
		// cell.
		screen.placedSlots.clear();
		if (category == 1 || category == 4) {
			int start = 0;
			HashMap<Integer, ArrayList<Weapon2>> hash = new HashMap<>();
			// The full list starts at weaponSlots index 0, because the map holds the lists in the
			// same order as createEquipmentItems.
			if (category == 1) {
				hash.put(0, GameState.commonCards);
				hash.put(1, GameState.uncommonCards);
				hash.put(2, GameState.rareCards);
				hash.put(3, GameState.epicCards);
				hash.put(4, GameState.legendCards);
				hash.put(5, GameState.mythicCards);
				hash.put(6, GameState.legendaryCards);
				screen.scrollBar.setLength(getContentHeight(GameState.countIdleCards()));
				start = 0;
			} else {
				// The idle count of the chosen list only sizes the scroll bar; the walk below
				// still visits every card of that list.
				int count = 0;
				DragBar sb2 = screen.scrollBar;
				switch (sub) {
				case 0:
					count = GameState.countIdleCommon();
					break;
				case 1:
					count = GameState.countIdleUncommon();
					break;
				case 2:
					count = GameState.countIdleRare();
					break;
				case 3:
					count = GameState.countIdleEpic();
					break;
				case 4:
					count = GameState.countIdleLegend();
					break;
				case 5:
					count = GameState.countIdleMythic();
					break;
				case 6:
					count = GameState.countIdleLegendary();
					break;
				}
				sb2.setLength(getContentHeight(count));
				// Only key 0 is filled. start becomes the weaponSlots index where that list's
				// buttons begin, since weaponSlots holds every list back to back.
				switch (sub) {
				case 0:
					hash.put(0, GameState.commonCards);
					start = getGroupOffset(sub);
					break;
				case 1:
					hash.put(0, GameState.uncommonCards);
					start = getGroupOffset(sub);
					break;
				case 2:
					hash.put(0, GameState.rareCards);
					start = getGroupOffset(sub);
					break;
				case 3:
					hash.put(0, GameState.epicCards);
					start = getGroupOffset(sub);
					break;
				case 4:
					hash.put(0, GameState.legendCards);
					start = getGroupOffset(sub);
					break;
				case 5:
					hash.put(0, GameState.mythicCards);
					start = getGroupOffset(sub);
					break;
				case 6:
					hash.put(0, GameState.legendaryCards);
					start = getGroupOffset(sub);
					break;
				}
			}
			// Walks the map's lists in order: i is the next grid cell, item the index within the
			// current list, and start the matching weaponSlots index. When a list runs out, the
			// walk moves to the next key. After the last key, i and start keep advancing without
			// placing anything until i reaches totalCardCount.
			int grpIndex = 0;
			int count2 = hash.get(0).size();
			int total = GameState.totalCardCount();
			int i = 0;
			int item = 0;
			while (i < total) {
				// With 4 columns, cell 5 lands in column 1 of row 1: pX = listWidth + listSpacing
				// and pY = designHeight - 370.
				int placeX = i % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
				int pX = EquipmentScreen.listWidth + placeX;
				int placeY = i / EquipmentScreen.listColumns;
				int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
				if (item < count2) {
					Weapon2 unit = hash.get(grpIndex).get(item);
					item++;
					// A card with effects gets no cell: start moves on so later buttons stay
					// aligned, but i does not.
					if (unit.effects != null) {
						start++;
						continue;
					}
					screen.weaponSlots.get(start).offScreen.set(pX, pY);
					screen.placedSlots.add(screen.weaponSlots.get(start));
					i++;
					start++;
				} else {
					if (grpIndex + 1 < hash.size()) {
						grpIndex++;
						count2 = hash.get(grpIndex).size();
						item = 0;
						continue;
					}
					i++;
					start++;
				}
			}
		}
		// The category values in these checks do not overlap, so at most one branch runs on a
		// call.
		if (category == 2) {
			layoutMaterials(screen, category);
		}
		if (category == 5) {
			layoutMatchingItems(screen);
		}
		if (category == 7) {
			screen.scrollBar.setLength(getContentHeight(GameState.eventCount()));
			appendProducts(screen);
		}
		if (category == 8) {
			screen.scrollBar.setLength(getContentHeight(GameState.eventCount()));
			appendProducts(screen);
		}
		if (category == 9) {
			layoutLegendaryItems(screen);
		}
		if (category == 10 || category == 11) {
			screen.scrollBar.setLength(getContentHeight(GameState.eventLog.slots.size()));
			appendSpecialItems(screen);
		}
		screen.layoutPlacedSlots();
	}

	/**
	 * Places every accessory item in the cells that follow those already placed, using the same
	 * numbering. For example, with 3 items placed and 4 columns, the first goes to cell 3 and the
	 * second to cell 4, which starts row 1.
	 */
	private static void appendProducts(EquipmentScreen screen) {
		int offset = screen.placedSlots.size();
		for (int i = 0; i < screen.accessorySlots.size(); i++) {
			int slot = offset + i;
			int placeX = slot % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
			int pX = EquipmentScreen.listWidth + placeX;
			int placeY = slot / EquipmentScreen.listColumns;
			int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
			screen.accessorySlots.get(i).offScreen.set(pX, pY);
			screen.placedSlots.add(screen.accessorySlots.get(i));
		}
	}

	/**
	 * Same as appendProducts, but for skillSlots.
	 */
	private static void appendSpecialItems(EquipmentScreen screen) {
		int offset = screen.placedSlots.size();
		for (int i = 0; i < screen.skillSlots.size(); i++) {
			int slot = offset + i;
			int placeX = slot % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
			int pX = EquipmentScreen.listWidth + placeX;
			int placeY = slot / EquipmentScreen.listColumns;
			int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
			screen.skillSlots.get(i).offScreen.set(pX, pY);
			screen.placedSlots.add(screen.skillSlots.get(i));
		}
	}

	/**
	 * Walks parties in order: item is the parties index and also the armorSlots index, while i
	 * counts used cells. The method returns once parties run out, so setPageCount is reached only
	 * after 200 cells have been filled.
	 */
	private static void layoutMaterials(EquipmentScreen screen, int category) {
		if (category == 2) {
			screen.scrollBar.setLength(getContentHeight(GameState.countFreeSquads()));
			int i = 0;
			int item = 0;
			// only units without an assigned slot take a grid cell
			while (i < 200) {
				int placeX = i % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
				int pX = EquipmentScreen.listWidth + placeX;
				int placeY = i / EquipmentScreen.listColumns;
				int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
				if (item >= GameState.parties.size()) {
					return;
				}
				if (GameState.parties.get(item).slot.getValue() != -1) {
					item++;
				} else {
					screen.armorSlots.get(item).offScreen.set(pX, pY);
					screen.placedSlots.add(screen.armorSlots.get(item));
					item++;
					i++;
				}
			}
			screen.setPageCount(GameState.parties.size());
		}
	}

	/**
	 * Shows items that Equality.isMergeable matches with the compare window's selection. A
	 * selected weapon takes precedence and filters cards; otherwise a selected tower filters party
	 * towers; with neither, nothing is placed. The scroll length counts matches among idle cards
	 * or among parties.
	 */
	private static void layoutMatchingItems(EquipmentScreen screen) {
		int category;
		Tower target = screen.inventoryPanel.compareWindow.selectedTower;
		Weapon2 targetVehicle = screen.inventoryPanel.compareWindow.selectedWeapon;
		if (targetVehicle != null) {
			category = 1;
		} else {
			if (target == null) {
				return;
			}
			category = 0;
		}
		DragBar sb3 = screen.scrollBar;
		int total = 0;
		if (category != 0) {
			int countItems = 0;
			for (Weapon2 unit : GameState.getIdleCards()) {
				countItems = countItems + (Equality.isMergeable(targetVehicle, unit) ? 1 : 0);
			}
			total = countItems;
		} else {
			int countItems2 = 0;
			for (Tower unit2 : GameState.parties) {
				countItems2 = countItems2 + (Equality.isMergeable(target, unit2) ? 1 : 0);
			}
			total = countItems2;
		}
		sb3.setLength(getContentHeight(total));
		// item is the weaponSlots index and advances for every card visited, matched or not, which
		// keeps it aligned with createEquipmentItems' order. j advances only on a match. The walk
		// returns once the last list is exhausted.
		if (category != 0) {
			int grpIndex = 0;
			HashMap<Integer, ArrayList<Weapon2>> hash = new HashMap<>();
			hash.put(0, GameState.commonCards);
			hash.put(1, GameState.uncommonCards);
			hash.put(2, GameState.rareCards);
			hash.put(3, GameState.epicCards);
			hash.put(4, GameState.legendCards);
			hash.put(5, GameState.mythicCards);
			hash.put(6, GameState.legendaryCards);
			int item = 0;
			int count = hash.get(0).size();
			int cardTotal = GameState.totalCardCount();
			int start = 0;
			int j = 0;
			while (j < cardTotal) {
				int placeX = j % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
				int pX = EquipmentScreen.listWidth + placeX;
				int pY3 = (int) GlobalState.designHeight - j / EquipmentScreen.listColumns * 130 - 240;
				if (start < count) {
					Weapon2 unit3 = hash.get(grpIndex).get(start);
					start++;
					if (Equality.isMergeable(targetVehicle, unit3)) {
						screen.weaponSlots.get(item).offScreen.set(pX, pY3);
						screen.placedSlots.add(screen.weaponSlots.get(item));
						item++;
						j++;
					} else {
						item++;
					}
				} else if (grpIndex + 1 >= hash.size()) {
					return;
				} else {
					grpIndex++;
					count = hash.get(grpIndex).size();
					start = 0;
				}
			}
			return;
		}
		// item2 indexes both parties and armorSlots. The loop stops at the end of parties, or
		// after 200 matches, in which case setPageCount is called first.
		int j2 = 0;
		int item2 = 0;
		while (true) {
			if (j2 < 200) {
				int placeX2 = j2 % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
				int pX2 = EquipmentScreen.listWidth + placeX2;
				int pY4 = (int) GlobalState.designHeight - j2 / EquipmentScreen.listColumns * 130 - 240;
				if (item2 < GameState.parties.size()) {
					if (!Equality.isMergeable(target, GameState.parties.get(item2))) {
						item2++;
					} else {
						screen.armorSlots.get(item2).offScreen.set(pX2, pY4);
						screen.placedSlots.add(screen.armorSlots.get(item2));
						j2++;
						item2++;
					}
				} else {
					break;
				}
			} else {
				screen.setPageCount(GameState.parties.size());
				break;
			}
		}
	}

	/**
	 * Adds each accessory whose enhancement rarity ordinal is at least LEGENDARY's, skipping the
	 * one FusionManager has selected. It then numbers the placed items into cells from 0, since
	 * layoutItems cleared placedSlots, and sizes the scroll bar to their count.
	 */
	private static void layoutLegendaryItems(EquipmentScreen screen) {
		Enhancement skill = FusionManager.getSelectedEnchant();
		for (BattleItem obj : screen.accessorySlots) {
			if (skill == obj.skillItem
					|| GameTypes.Rarity.LEGENDARY.ordinal() > obj.skillItem.rarity.ordinal()) {
				continue;
			}
			screen.placedSlots.add(obj);
		}
		for (int i = 0; i < screen.placedSlots.size(); i++) {
			int placeX = i % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
			int pX = EquipmentScreen.listWidth + placeX;
			int placeY = i / EquipmentScreen.listColumns;
			int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
			screen.placedSlots.get(i).offScreen.set(pX, pY);
		}
		screen.scrollBar.setLength(getContentHeight(screen.placedSlots.size()));
	}

	/**
	 * Start index in weaponSlots of card list sub: the sum of the sizes of all lists before it.
	 * With 10 common and 6 uncommon cards, sub 2 gives 16. A value outside 0 to 6 gives -1.
	 */
	private static int getGroupOffset(int sub) {
		int offset = -1;
		switch (sub) {
		case 0:
			offset = 0;
			break;
		case 1:
			offset = 0 + GameState.commonCards.size();
			break;
		case 2:
			offset = 0 + GameState.commonCards.size() + GameState.uncommonCards.size();
			break;
		case 3:
			offset = 0 + GameState.commonCards.size() + GameState.uncommonCards.size() + GameState.rareCards.size();
			break;
		case 4:
			offset = 0 + GameState.commonCards.size() + GameState.uncommonCards.size() + GameState.rareCards.size()
					+ GameState.epicCards.size();
			break;
		case 5:
			offset = 0 + GameState.commonCards.size() + GameState.uncommonCards.size() + GameState.rareCards.size()
					+ GameState.epicCards.size() + GameState.legendCards.size();
			break;
		case 6:
			offset = 0 + GameState.commonCards.size() + GameState.uncommonCards.size() + GameState.rareCards.size()
					+ GameState.epicCards.size() + GameState.legendCards.size() + GameState.mythicCards.size();
			break;
		}
		return offset;
	}

	/**
	 * A slot whose unit's factionId equals groupId sits at y 0; a slot with another faction or no
	 * unit drops to y -20.
	 */
	public static void highlightCategory(EquipmentScreen screen, int groupId) {
		for (UnitSlotIconButton slot : screen.slotManager.unitSlots) {
			if (slot.getUnit() != null) {
				slot.position.y = 0.0f;
				if (slot.getUnit().factionId.getValue() == groupId) {
					continue;
				}
			}
			slot.position.y = -20.0f;
		}
	}

	/**
	 * Acts only in mode 4, with a dragged item that carries a vehicle and a target unit. A
	 * category that differs from the target's factionId opens a cannot-equip message. Otherwise
	 * equipWeapon receives the target's unitId and the vehicle of the slot argument, while the
	 * check uses the dragged item's vehicle.
	 */
	public static void tryEquip(EquipmentScreen screen, BattleItem slot) {
		if (screen.mode == 4 && screen.dragController.currentItem != null && screen.dragController.currentItem.vehicle != null
				&& screen.inventoryPanel.target != null) {
			if (screen.dragController.currentItem.vehicle.category.getValue() != screen.inventoryPanel.target.factionId.getValue()) {
				screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_EQUIP_CANNOT));
				screen.messageBox.open();
			} else {
				SubSceneEquip.equipWeapon(screen.inventoryPanel.target.unitId.getValue(), slot.vehicle);
			}
		}
	}

	/**
	 * Weapon and armor items show bonus labels and tower slots refresh their level; exitItemView
	 * swaps the pairing.
	 */
	public static void enterItemView(EquipmentScreen screen) {
		for (BattleItem slot : screen.armorSlots) {
			slot.updateBonusLabel();
		}
		for (BattleItem slot : screen.weaponSlots) {
			slot.updateBonusLabel();
		}
		for (UnitSlotButton instance : screen.slotManager.towerSlots) {
			instance.refreshLevel();
		}
	}

	public static void exitItemView(EquipmentScreen screen) {
		for (BattleItem slot : screen.armorSlots) {
			slot.updateLevel();
		}
		for (BattleItem slot : screen.weaponSlots) {
			slot.updateLevel();
		}
		for (UnitSlotButton instance : screen.slotManager.towerSlots) {
			instance.refreshLabel();
		}
	}

	/**
	 * Layout must follow the rebuild, because layoutItems indexes the new weaponSlots by card
	 * order.
	 */
	public static void rebuildItemList(EquipmentScreen screen) {
		screen.weaponSlots = createEquipmentItems(screen.spriteDrawer, screen);
		layoutItems(screen, 1, 0);
	}

	public static void rebuildTowerList(EquipmentScreen screen) {
		screen.armorSlots = createMaterialItems(screen.spriteDrawer, screen);
		layoutItems(screen, 2, 0);
	}

	/**
	 * Category 8 places all accessory buttons; loadLegendaryItems builds the same buttons but
	 * filters them through category 9.
	 */
	public static void loadStockItems(EquipmentScreen screen) {
		screen.accessorySlots = createStockItems(screen.spriteDrawer, screen);
		layoutItems(screen, 8, 0);
	}

	public static void loadLegendaryItems(EquipmentScreen screen) {
		screen.accessorySlots = createStockItems(screen.spriteDrawer, screen);
		layoutItems(screen, 9, 0);
	}

	public static void loadShopProducts(EquipmentScreen screen) {
		screen.skillSlots = createShopProducts(screen.spriteDrawer, screen);
		layoutItems(screen, 10, 0);
	}

	/**
	 * After the units were reordered: the deck slots read their unit ids again, and in mode 3 the
	 * unit page is refilled.
	 */
	public static void rebuildUnitList(EquipmentScreen screen) {
		screen.refreshUnitSlots();
		if (screen.mode == 3) {
			screen.refreshList();
		}
	}

	/**
	 * A reinforce changes levels and prices, so the current list is laid out again at its scroll
	 * position.
	 */
	public static void refreshAfterReinforce(EquipmentScreen screen) {
		screen.requestRefresh(screen.mode, screen.selectedLevel, true);
	}

	/**
	 * Returns the battleUnit of the first unit slot; an empty unitSlots list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public static Actor getFirstSlotHandle(EquipmentScreen screen) {
		return screen.slotManager.unitSlots.get(0).battleUnit;
	}
}
