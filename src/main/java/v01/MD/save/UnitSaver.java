/*
 * Writes each tower in GameState.parties into SaveData.buffer as a fixed sequence of 4-byte ints,
 * 8-byte doubles and float bits, and loadUnits rebuilds the towers from that sequence. The record
 * holds level, type, subtype, rank, slot, ammo, ammoMax, an upgrade flag, rarity, modifiers, two
 * accumulators, two variants, the card list, talents, element and two padding values. Loading also
 * rebuilds GameState.towerSlots ordered by slot. The number of records read comes from
 * SaveData.unitCount.
 */
package v01.MD.save;

import java.util.Iterator;

import app.balance.StateDispatcher;
import app.core.GameTypes.Rarity;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import v01.MD.game.GameState;
import soul.SkillIds;
import soul.SoulStone;
import app.tower.Tower;
import v01.MD.m.skill.SkillEffects;
import app.util.Bytes;

/**
 * Every write and read goes through SaveData.buffer at SaveData.offset, and each advances
 * position by the width it handled. saveUnits and loadUnits must therefore list the same fields in
 * the same order and widths.
 */
public final class UnitSaver {
   public static void saveUnits() {
      Iterator towers = GameState.parties.iterator();

      while(towers.hasNext()) {
         Tower tower = (Tower)towers.next();
         writeInt(tower.level.getValue());
         writeInt(tower.type.getValue());
         writeInt(tower.subtype.getValue());
         writeInt(tower.rank.getValue());
         writeInt(tower.slot.getValue());
         writeInt(tower.ammo.getValue());
         writeInt(tower.ammoMax.getValue());
         // Booleans are stored as int 1 or 0, and the loader treats any nonzero value as true.
         if (tower.upgraded) {
            writeInt(1);
         } else {
            writeInt(0);
         }

         // tower.rarity must be non-null, because a switch on a null enum throws
         // NullPointerException. Each named case writes its own ordinal, and any other constant is
         // written as 0.
         switch(tower.rarity) {
         case NORMAL:
            writeInt(Rarity.NORMAL.ordinal());
            break;
         case RARE:
            writeInt(Rarity.RARE.ordinal());
            break;
         case LEGENDARY:
            writeInt(Rarity.LEGENDARY.ordinal());
            break;
         case ULTIMATE:
            writeInt(Rarity.ULTIMATE.ordinal());
            break;
         case GOD:
            writeInt(Rarity.GOD.ordinal());
            break;
         default:
            writeInt(0);
         }

         writeInt(tower.modifiers.getValue());
         writeDouble(tower.costAccumulator.getValue());
         writeDouble(tower.goldAccumulator.getValue());
         writeInt(tower.variantA.getValue());
         writeInt(tower.variantB.getValue());
         CardStack cards = tower.view;
         // The card count comes before the cards, so the loader knows how many five-part card
         // records follow.
         writeInt(cards.size());
         Iterator cardIterator = cards.getCards().iterator();

         while(cardIterator.hasNext()) {
            Enhancement card = (Enhancement)cardIterator.next();
            writeInt(card.skillId.getValue());
            writeInt(card.rarity.ordinal());
            writeInt(card.getLevel());
            // Writes the float's raw bits as four bytes, the same as
            // writeInt(Float.floatToIntBits(exp)) would; the loader reads them back with
            // readFloat.
            byte[] expBytes = Bytes.toBytes(Float.floatToIntBits(card.getExp()));
            SaveData.buffer[SaveData.offset] = expBytes[0];
            ++SaveData.offset;
            SaveData.buffer[SaveData.offset] = expBytes[1];
            ++SaveData.offset;
            SaveData.buffer[SaveData.offset] = expBytes[2];
            ++SaveData.offset;
            SaveData.buffer[SaveData.offset] = expBytes[3];
            ++SaveData.offset;
            if (card.boostApplied) {
               writeInt(1);
            } else {
               writeInt(0);
            }
         }

         // The talent table is written here for every tower.
         LevelCodec.writeTable(tower.talents);
         // A tower with no buffs is written as -1, which the loader reads as having no element.
         if (tower.buffs == null) {
            writeInt(-1);
         } else {
            writeInt(tower.buffs.owner.ordinal());
         }

         // Two 4-byte padding values; the loader skips them as two floats.
         writeInt(-1);
         writeInt(-1);
      }

   }

   public static void loadUnits() {
      int slotIndex = 0;
      // Both lists are cleared first, so loading replaces the current party instead of adding to
      // it.
      GameState.parties.clear();
      GameState.towerSlots.clear();

      for(int i = 0; i < SaveData.unitCount; ++i) {
         int level = readInt();
         int type = readInt();
         int subtype = readInt();
         int rank = readInt();
         int slot = readInt();
         // level and rank are read here but applied to the tower only near the end of the loop,
         // after updateStats and dispatchByState.
         Tower tower = new Tower(type, subtype, slot);
         tower.ammo.setValue(readInt());
         tower.ammoMax.setValue(readInt());
         if (readInt() == 0) {
            tower.upgraded = false;
         } else {
            tower.upgraded = true;
         }

         // 0 to 4 map to NORMAL through GOD. For example, 3 gives ULTIMATE, and any other value
         // falls back to NORMAL.
         switch(readInt()) {
         case 0:
            tower.rarity = Rarity.NORMAL;
            break;
         case 1:
            tower.rarity = Rarity.RARE;
            break;
         case 2:
            tower.rarity = Rarity.LEGENDARY;
            break;
         case 3:
            tower.rarity = Rarity.ULTIMATE;
            break;
         case 4:
            tower.rarity = Rarity.GOD;
            break;
         default:
            tower.rarity = Rarity.NORMAL;
         }

         tower.modifiers.setValue(readInt());
         tower.costAccumulator.setValue(SaveData.readDouble());
         tower.goldAccumulator.setValue(SaveData.readDouble());
         tower.variantA.setValue(readInt());
         tower.variantB.setValue(readInt());
         int cardCount = readInt();

         for(int j = 0; j < cardCount; ++j) {
            // The card's rarity index must lie within Rarity.values(), or
            // ArrayIndexOutOfBoundsException is thrown. The two reads run left to right, matching
            // the skillId-then-rarity write order.
            Enhancement card = SkillTable.createSkill(readInt(), Rarity.values()[readInt()]);
            card.setLevel(readInt());
            card.setExp(readFloat());
            if (readInt() == 0) {
               card.boostApplied = false;
            } else {
               card.boostApplied = true;
            }

            tower.view.addCard(card);
         }

         // refresh runs once, after all the cards are added.
         tower.view.refresh();
         // Talent data is only read for saves at or past the configured talent version
         if(SaveData.versions.talentVersion - 1 <= SaveData.version - 1) {
            // Clears the stones the new Tower starts with, so the saved talents replace them.
            tower.talents.getStones().clear();
            int talentCount = readInt();

            for(int k = 0; k < talentCount; ++k) {
               int skillIndex = readInt();
               int rarityIndex = readInt();
               SoulStone stone = SkillIds.create(SkillIds.SkillId.values()[skillIndex], Rarity.values()[rarityIndex]);
               tower.talents.getStones().add(stone);
            }
         }

         int elementIndex = readInt();
         // Types 0, 1 and 2 get a random element in place of -1; every other type gets
         // Element.Nothing.
         if (elementIndex == -1) {
            switch(tower.type.getValue()) {
            case 0:
            case 1:
            case 2:
               tower.buffs = ElementRegistry.randomElement();
               break;
            default:
               tower.buffs = ElementRegistry.get(Element.Nothing);
            }
         } else {
            tower.buffs = ElementRegistry.get(Element.values()[elementIndex]);
         }

         // Two unused float slots
         readFloat();
         readFloat();
         // This checks whatever level the newly built Tower holds, before the saved level is
         // applied further down.
         if(100000 < tower.level.getValue()) {
            tower.level.setValue(10);
         }

         tower.updateStats();
         StateDispatcher.dispatchByState(tower);
         // Applied after updateStats and dispatchByState, so those two calls see the Tower's own
         // level rather than the saved one.
         tower.level.setValue(level);
         tower.rank.setValue(rank);
         SkillEffects.refreshByType(tower, tower.level.getValue());
         tower.serialize();
         GameState.parties.add(tower);
      }

      // Fills towerSlots in slot order. For example, units with slots 2, 0 and 1 are added as 0,
      // 1, 2. A unit whose slot is outside 0 to party size minus 1 is never added, and units
      // sharing a slot are all added.
      while(slotIndex < GameState.parties.size()) {
         Iterator iterator = GameState.parties.iterator();

         while(iterator.hasNext()) {
            Tower unit = (Tower)iterator.next();
            if (unit.slot.getValue() == slotIndex) {
               GameState.towerSlots.add(unit);
            }
         }

         ++slotIndex;
      }

   }

   /**
    * Copies the four bytes from Bytes.toBytes in index order and advances offset by 4. The buffer
    * must have room, or ArrayIndexOutOfBoundsException is thrown partway through the write.
    */
   private static void writeInt(int value) {
      byte[] bytes = Bytes.toBytes(value);
      SaveData.buffer[SaveData.offset] = bytes[0];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[1];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[2];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[3];
      ++SaveData.offset;
   }

   /**
    * Converts the double to its long bit pattern and writes the eight bytes in index order,
    * advancing offset by 8. The loader reads these back with SaveData.readDouble.
    */
   private static void writeDouble(double value) {
      byte[] bytes = Bytes.toBytes(Double.doubleToLongBits(value));
      SaveData.buffer[SaveData.offset] = bytes[0];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[1];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[2];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[3];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[4];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[5];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[6];
      ++SaveData.offset;
      SaveData.buffer[SaveData.offset] = bytes[7];
      ++SaveData.offset;
   }

   /**
    * Reads four bytes at the current offset, then advances offset by 4, the mirror of writeInt.
    */
   private static int readInt() {
      int value = Bytes.readInt(SaveData.buffer, SaveData.offset);
      SaveData.offset += 4;
      return value;
   }

   /**
    * Reads four bytes as a float and advances offset by 4. It pairs with the float-bit writes for
    * card exp, and also skips the two int padding values.
    */
   private static float readFloat() {
      float value = Bytes.readFloat(SaveData.buffer, SaveData.offset);
      SaveData.offset += 4;
      return value;
   }
}
