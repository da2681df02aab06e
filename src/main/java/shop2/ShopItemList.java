/*
 * Builds the catalogue of ShopItem entries for one shop tab, chosen by the integer passed to the
 * constructor, and exposes it as a public list. Tab 0 holds unit hires paid in gold whose prices
 * come from computePrice. Tab 1 holds gem and blue-gem purchases (weapon, tower and soul draws,
 * unit hires, and gold or storage upgrades) with literal prices. Tab 2 holds real-money gem
 * bundles and packs. Each entry follows the same steps: a fresh ShopItem gets its kind, an id
 * through nameList, localized texts, an image and a price, and is then appended, so the list order
 * is the order of the blocks. GameState.busyCount is read during construction and decides which
 * tab 2 items appear, the bundle prices, and which storage images tab 1 uses.
 */
package shop2;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.draw.TextureCuttingTable;
import misc.flags.Toggle;
import v01.MD.ad.billing.BillingCatalog;
import game.fighter.frames.Unit;

public final class ShopItemList {
	private final int maxRows = 6, maxCols = 10;
	/**
	 * Filled only by the constructor, which only appends, so an index here is the position of its
	 * block. Every nameList value set in this class is distinct.
	 */
	public ArrayList<ShopItem> items;

	/**
	 * The list is created before the switch so it exists even when kind is not 0, 1 or 2. Nothing
	 * is sorted or filtered after the entries are appended.
	 */
	public ShopItemList(final int kind) {
		items = new ArrayList<>();
		switch (kind) {
		// These braces limit name and item to this case, which lets case 1 declare variables with
		// the same names. Each nested block reuses both variables for one unit hire.
		case 0: {
			String name;
			ShopItem item;

			 {
				// The unit name is fetched first because the same string is formatted into the
				// title, the first choice line and the confirmation text. Unit 9 is paired with
				// nameList 60, and the following blocks pair units 10, 11, 12 and 8 with 61 to 64.
				name = Unit.getUnitName(9);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GOLD;
				item.nameList.setValue(60);
				// ITEM_EMPLOY_UNIT is used as a format template. String.format ignores extra
				// arguments, so a template without a specifier would show no name and would not
				// throw.
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				// choices receives the lines built from the DES messages: the line with the name
				// first, then the gold-hire line. descriptions receives the single CONF text.
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend2_gold;
				// Every unit hire in tabs 0 and 1 uses tile region [0][0] at scale 2.0f. The
				// picture that differs per unit comes from imageId.
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(9);
				// This tab sets no literal price. computePrice is called last, after kind, unitId
				// and the other fields are assigned, and the gold hires cost whatever it sets.
				item.computePrice();
				items.add(item);
			}

			 {
				name = Unit.getUnitName(10);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GOLD;
				item.nameList.setValue(61);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend3_gold;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(10);
				item.computePrice();
				items.add(item);
			}

			 {
				name = Unit.getUnitName(11);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GOLD;
				item.nameList.setValue(62);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend4_gold;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(11);
				item.computePrice();
				items.add(item);
			}

			 {
				name = Unit.getUnitName(12);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GOLD;
				item.nameList.setValue(63);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend5_gold;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(12);
				item.computePrice();
				items.add(item);
			}

			 {
				// Unit 8 is listed after unit 12 even though its id is smaller. Its nameList 64
				// continues the run from 60 to 63, so the listing follows nameList, not unit id.
				name = Unit.getUnitName(8);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GOLD;
				item.nameList.setValue(64);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend8_gold;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(8);
				item.computePrice();
				items.add(item);
			}

		}

		// Ends case 0. Without it, control would fall into case 1 and append the gem items as
		// well.
		break;

		// Gem tab. Prices are literals, mostly in pairs: a single draw at 50 and a tenfold draw at
		// 500, which is ten times the single price.
		case 1: {
			String name;
			ShopItem item;
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(13);
				item.name = Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON);
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha;
				// setPrice fixes the price directly, unlike the computePrice call used in tab 0.
				item.setPrice(50);
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(14);
				item.name = Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10);
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gachax10;
				item.setPrice(500);
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				// This is the only BLUE_GEM item in this class. It has two choice lines and a
				// price of 100, unlike the 50 or 500 of the weapon draws around it.
				item.kind = ShopItem.ItemKind.BLUE_GEM;
				item.nameList.setValue(10025);
				item.name = Messages.getText(UiMessage.ITEM_GACHA_SOUL);
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_SOUL_DESC1));
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_SOUL_DESC2));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.shop_gacha_soul_x3;
				item.setPrice(100);
				items.add(item);
			}
			
			// cost is the argument formatted into the titles and choice lines of the draws that
			// follow. With cost 10, each format specifier in those templates receives 10.
			final int cost = 10;
			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10015);
				// The title and both choice lines take cost, but setPrice stays at 50. Changing
				// cost therefore alters only the text, not the price.
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_NISHIKI_8bai), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM1),cost));
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_nishiki;
				item.setPrice(50);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10016);
				// This is the tenfold version of the block above. It uses the 10_bai template for
				// its first line, the x10 image and a price of 500, and shares CUSTOM2 as its
				// second line.
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10_NISHIKI_8bai), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10_bai_CUSTOM),cost));
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_nishiki_x10;
				item.setPrice(500);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10017);
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_GURENA_8bai_title), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM1),cost));
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_gurena;
				item.setPrice(50);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10018);
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10_GURENA_8bai_title), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10_bai_CUSTOM),cost));
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_gurena_x10;
				item.setPrice(500);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10019);
				// These pickup draws carry one choice line instead of two. PICKUP1 is paired with
				// the single draw at 50, and PICKUPx10 with the tenfold draw at 500.
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_OBORO_title), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUP1),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_oboro;
				item.setPrice(50);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10020);
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_OBORO_title_10), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUPx10),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_oboro_x10;
				item.setPrice(500);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10021);
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_AMATERASU_title), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUP1),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_amaterasu;
				item.setPrice(50);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10022);
				item.name = String.format(Messages.getText(UiMessage.ITEM_GACHA_AMATERASU_title_10), cost);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUPx10),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_amaterasu_x10;
				item.setPrice(500);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10023);
				// This title is read from Android string resources through the activity held in
				// GlobalState rather than through Messages, so GlobalState.activity must be set
				// before this tab is built. The title is not formatted, so cost only reaches the
				// choice line.
				item.name = GlobalState.activity.getString(R.string.ame_no_hashidate_pickup);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUP1),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_amenohashi;
				item.setPrice(50);
				items.add(item);
			}

			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(10024);
				item.name = GlobalState.activity.getString(R.string.ame_no_hashidate_pickup_x10);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUPx10),cost));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.weapon_gacha_amenohashi_x10;
				item.setPrice(500);
				items.add(item);
			}


			{
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				// The tower draws use nameList 15 and 16, next to the 13 and 14 of the first
				// weapon draws, even though they are listed after the group from 10015 to 10024.
				item.nameList.setValue(15);
				item.name = Messages.getText(UiMessage.ITEM_GACHA_RANDOM_TOWER);
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_TOWER_DES));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.gacha_tower;
				item.setPrice(50);
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(16);
				item.name = Messages.getText(UiMessage.ITEM_GACHA_RANDOM_TOWER_10);
				item.choices.add(Messages.getText(UiMessage.ITEM_GACHA_RANDOM_TOWER_DES_10));
				item.descriptions.add(Messages.getText(UiMessage.ITEM_GACHA_WEAPON_CONF));
				item.imageId = R.drawable.gacha_tower_x10;
				item.setPrice(500);
				items.add(item);
			}
			
			 {
				// Gem unit hires cost a fixed 300 rather than a computePrice result. Unit 13 takes
				// nameList 57, while the units that follow take 50 to 56 in listing order.
				name = Unit.getUnitName(13);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(57);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GEM_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend9;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(13);
				item.setPrice(300);
				// Each of the eight gem hire blocks calls Toggle.disable after setting the price
				// and before appending the item.
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(1);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(50);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				// Units 1, 2, 3, 4 and 7 get two SEIEI lines after the name line, so their choices
				// list has three entries. Units 13, 5 and 6 get a single GEM_DES1 line, which
				// gives two entries.
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend2;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(1);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(2);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(51);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend3;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(2);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(3);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(52);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend4;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(3);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(4);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(53);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend5;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(4);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				// Unit 7 comes before units 5 and 6 and takes nameList 54, so nameList 50 to 56
				// stays in listing order.
				name = Unit.getUnitName(7);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(54);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend8;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(7);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(5);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(55);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GEM_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend6;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(5);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				name = Unit.getUnitName(6);
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(56);
				item.name = String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT), name);
				item.choices.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_DES),
						name));
				item.choices.add(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_GEM_DES1));
				item.descriptions.add(String.format(Messages.getText(UiMessage.ITEM_EMPLOY_UNIT_CONF),
						name));
				item.imageId = R.drawable.unit_friend7;
				item.texture = TextureCuttingTable.tile48.regions[0][0];
				item.scale = 2.0f;
				item.unitId.setValue(6);
				item.setPrice(300);
				Toggle.disable();
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(101);
				item.name = Messages.getText(UiMessage.SHOP_GOLD_UP_NAME);
				item.choices.add(Messages.getText(UiMessage.SHOP_GOLD_UP_DESCRIPTION));
				// The empty string still gives descriptions exactly one entry, as every other item
				// in this tab has.
				item.descriptions.add("");
				item.imageId = R.drawable.gold;
				item.scale = 1.5f;
				item.setPrice(50);
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(104);
				item.name = Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON);
				item.choices.add(Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON_DESC));
				item.descriptions.add("");
				// The image is chosen by indexing with GameState.busyCount, so that value must be
				// a valid index of shopWeaponStorageImages. Otherwise construction throws
				// ArrayIndexOutOfBoundsException. For example, busyCount 0 picks the first image.
				item.imageId = ImageResources.shopWeaponStorageImages[GameState.busyCount];
				item.scale = 1.0f;
				item.setPrice(50);
				items.add(item);
			}
			
			 {
				item = new ShopItem();
				item.kind = ShopItem.ItemKind.GEM;
				item.nameList.setValue(105);
				item.name = Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_TOWER);
				item.choices.add(Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_TOWER_DESC));
				item.descriptions.add("");
				// The same indexing rule applies here, against shopTowerStorageImages, with the
				// same exception on an out-of-range busyCount.
				item.imageId = ImageResources.shopTowerStorageImages[GameState.busyCount];
				item.scale = 1.0f;
				item.setPrice(50);
				items.add(item);
			}

		}


		// Ends case 1 so that control does not continue into the cash items of case 2.
		break;

		case 2:
			// busyCount decides the contents of the cash tab. A value of 0 yields the four gem
			// bundles, 1 yields only the two packs, and any other value leaves the list empty.
			// Toggle.disable runs on both branches of this if.
			if (GameState.busyCount != 0)
				Toggle.disable();
			else{
			
			{
				// Each bundle block declares its own final item, and the braces allow the name to
				// repeat. The title is the gem count followed by the localized GEM text, for
				// example 140 and then that text.
				final ShopItem item = new ShopItem();
				item.nameList.setValue(200);
				item.name = "" + 140 + Messages.getText(UiMessage.GEM);
				item.iconInfo = BillingCatalog.ProductId.consume_gem_100yen;
				// The first argument to addGemItem becomes the price and the second is the gem
				// count written into the first choice line. Here those are 100 and 140.
				addGemItem(100, 140, item);
				items.add(item);
			}
			
			 {
				final ShopItem item = new ShopItem();
				item.nameList.setValue(201);
				item.name = "" + 750 + Messages.getText(UiMessage.GEM);
				item.iconInfo = BillingCatalog.ProductId.consume_gem_500yen;
				// Gems grow faster than price across the bundles: 140 for 100, 750 for 500, 1650
				// for 1000 and 3500 for 2000.
				addGemItem(500, 750, item);
				items.add(item);
			}
			
			 {
				final ShopItem item = new ShopItem();
				item.nameList.setValue(202);
				item.name = "" + 1650 + Messages.getText(UiMessage.GEM);
				item.iconInfo = BillingCatalog.ProductId.consume_gem_1000yen;
				addGemItem(1000, 1650, item);
				items.add(item);
			}
			
			 {
				final ShopItem item = new ShopItem();
				item.nameList.setValue(203);
				item.name = "" + 3500 + Messages.getText(UiMessage.GEM);
				item.iconInfo = BillingCatalog.ProductId.consume_gem_2000yen;
				addGemItem(2000, 3500, item);
				items.add(item);
			}
			
			Toggle.disable();
			}
			
			// Packs are added only when busyCount is exactly 1. In that case the gem bundles above
			// were skipped, so the tab holds just these two entries.
			if (GameState.busyCount == 1) {
				ShopItem item;
				
				
				{
					item = new ShopItem();
					item.nameList.setValue(300);
					// The pack titles are fixed English strings rather than texts from Messages,
					// so they are the same in every language.
					item.name = "Weapon Pack";
					item.iconInfo = BillingCatalog.ProductId.consume_booster_weapon;
					item.imageId = R.drawable.weapon_gacha;
					// addPackItem sets kind, choices, texture and price. It does not touch
					// imageId, so the image assigned just above remains.
					addPackItem(item, Messages.getText(UiMessage.ITEM_BILLING_DES_PACK_WEAPON));
					items.add(item);
				}
				
				 {
					item = new ShopItem();
					item.nameList.setValue(301);
					item.name = "Tower Pack";
					item.iconInfo = BillingCatalog.ProductId.consume_booster_tower;
					item.imageId = R.drawable.gacha_tower;
					addPackItem(item, Messages.getText(UiMessage.ITEM_BILLING_DES_PACK_TOWER));
					items.add(item);
				}
			}
			break;

		// Any kind other than 0, 1 or 2 leaves items empty but not null.
		default:
			break;
		}

	}

	/**
	 * Fills the fields shared by every gem bundle; the caller sets nameList, name and iconInfo
	 * beforehand. The gem argument only feeds the first choice line through ITEM_BILLING_DES, and
	 * the price comes from money.
	 */
	private static void addGemItem(final int money, final int gem, final ShopItem item) {
		int g = money;
		// This uses integer division. When busyCount is 1, money 500 gives a price of 5 and 100
		// gives 1. Otherwise the price equals money unchanged.
		if (GameState.busyCount == 1)
			g = money / 100;
		item.kind = ShopItem.ItemKind.CASH;
		item.choices.add(String.format(Messages.getText(UiMessage.ITEM_BILLING_DES),gem));
		item.choices.add(Messages.getText(UiMessage.ITEM_BILLING_DES2));
		item.choices.add(Messages.getText(UiMessage.ITEM_BILLING_DES3));
		item.imageId = R.drawable.gem;
		// texture is set to null rather than the tile region used by unit hires, and imageId is
		// set to the gem image together with scale 1.5f.
		item.texture = null;
		item.scale = 1.5f;
		item.setPrice(g);		
	}
	
	/**
	 * Fills the shared fields of a cash pack. The caller's description line comes first, followed
	 * by the rarity-count line and the generic billing line. The price is a fixed 5 regardless of
	 * busyCount, and imageId keeps whatever the caller set.
	 */
	private static void addPackItem(final ShopItem item,final String mes) {
		item.kind = ShopItem.ItemKind.CASH;
		item.choices.add(mes);
		item.choices.add(Messages.getText(UiMessage.ITEM_BILLING_DES_PACK_RARITY_NUMS));
		item.choices.add(Messages.getText(UiMessage.ITEM_BILLING_DES2));
		item.texture = null;
		item.setPrice(5);		
	}

}
