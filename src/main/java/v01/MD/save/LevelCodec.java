/*
 * Serializes weapon records, with their enhancement cards and soul stones, into the shared
 * SaveData.buffer at SaveData.offset, and rebuilds them from it. Every write and read advances
 * that single offset, so fields must be read in exactly the order they were written. The reader
 * checks SaveData.version to accept older layouts. resetRegistries reloads seven weapon lists from
 * the buffer using counts held in SaveData, and links each weapon to its unit in
 * GameState.allUnits, so that list must be filled first.
 */
package v01.MD.save;

import java.util.ArrayList;

import app.balance.KindDispatcher;
import app.core.GameTypes.Rarity;
import v01.MD.game.GameState;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import soul.SkillIds;
import soul.StoneHand;
import soul.SoulStone;
import app.util.Bytes;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;

public final class LevelCodec {

    /**
     * Writes each weapon as one record: nine ints, two 8-byte doubles, a card count with 20 bytes
     * per card, the stone table and two -1 ints. Nothing marks where a record starts or how long
     * it is, so the reader depends on this exact order.
     */
    public static void writeCards(ArrayList<Weapon2> weapons) {
        for (Weapon2 weapon : weapons) {
            writeInt(weapon.level.getValue());
            writeInt(weapon.category.getValue());
            writeInt(weapon.subCategory.getValue());
            // A weapon without an attached unit is stored as -1, which readCards treats as none.
            // Otherwise the unit's id is stored, and the reader uses it as an index into
            // GameState.allUnits.
            if (weapon.effects != null) {
                writeInt(weapon.effects.unitId.getValue());
            } else {
                writeInt(-1);
            }
            writeInt(weapon.upgradeCount.getValue());
            writeInt(weapon.counter.getValue());
            if (weapon.dirty) {
                writeInt(1);
            } else {
                writeInt(0);
            }

            // Rarity is stored as its ordinal. readCards maps 0 to 4 back to NORMAL through GOD
            // and turns any other value into NORMAL, matching the 0 written by the default here.
            switch (weapon.rarity) {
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

            writeInt(weapon.rankBonus.getValue());
            // The reader decodes these two fields with readDouble or readFloat, depending on the
            // save version.
            writeDouble(weapon.bankedGold.getValue());
            writeDouble(weapon.pendingGold.getValue());
            CardStack cards = weapon.listeners;
            writeInt(cards.size());

            // Each card takes 20 bytes: skill id, rarity ordinal, level, the raw float bits of its
            // experience and a 0/1 boost flag.
            for (Enhancement card : cards.getCards()) {
                writeInt(card.skillId.getValue());
                writeInt(card.rarity.ordinal());
                writeInt(card.getLevel());
                // Experience is written as the float's int bits so that readFloat can reinterpret
                // the same four bytes.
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

            writeTable(weapon.skillStats);
            // Two trailing placeholder ints; readCards consumes these four-byte slots with
            // readFloat and discards them.
            writeInt(-1);
            writeInt(-1);
        }

    }

    /**
     * Writes the stone count, then a pair of ints per stone. typeId is stored minus one because
     * the reader uses it directly as an index into SkillIds.SkillId.values(), so a stone with
     * typeId 3 is read back as values()[2].
     */
    public static void writeTable(StoneHand slots) {
        writeInt(slots.count());

        for (SoulStone stone : slots.getStones()) {
            writeInt(stone.typeId - 1);
            writeInt(stone.tier.ordinal());
        }

    }

    /**
     * Clears all seven weapon lists before refilling them so a reload never appends to stale
     * entries. The buffer is consumed sequentially, so the lists are read back to back in this
     * order. Each SaveData count must equal the number of records stored for that list, or every
     * later field is misaligned.
     */
    public static void resetRegistries() {
        GameState.commonCards.clear();
        GameState.uncommonCards.clear();
        GameState.rareCards.clear();
        GameState.epicCards.clear();
        GameState.legendCards.clear();
        GameState.mythicCards.clear();
        GameState.legendaryCards.clear();
        readCards(GameState.commonCards, SaveData.commonCount);
        readCards(GameState.uncommonCards, SaveData.uncommonCount);
        readCards(GameState.rareCards, SaveData.rareCount);
        readCards(GameState.epicCards, SaveData.epicCount);
        readCards(GameState.legendCards, SaveData.legendCount);
        readCards(GameState.mythicCards, SaveData.mythicCount);
        readCards(GameState.legendaryCards, SaveData.legendaryCount);
    }

    /**
     * Rebuilds count weapons from the buffer in the field order writeCards uses, with version
     * checks for layouts that have float stock values or no soul stones.
     */
    private static void readCards(ArrayList<Weapon2> weapons, int count) {

        for (int i = 0; i < count; ++i) {
            Weapon2 weapon = new Weapon2();

            weapon.level.setValue(readInt());
            weapon.category.setValue(readInt());
            weapon.subCategory.setValue(readInt());
            // The icon index is looked up from category and subcategory, so out-of-range stored
            // values throw here.
            weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
            int unitIndex = readInt();
            if (unitIndex != -1) {
                // The unit is both stored on the weapon and told to attach to it, which links them
                // in both directions.
                weapon.effects = GameState.allUnits.get(unitIndex);
                GameState.allUnits.get(unitIndex).attachTo(weapon, true);
            } else {
                weapon.effects = null;
            }

            weapon.upgradeCount.setValue(readInt());
            weapon.counter.setValue(readInt());
            if (readInt() == 0) {
                weapon.dirty = false;
            } else {
                weapon.dirty = true;
            }

            switch (readInt()) {
                case 0:
                    weapon.rarity = Rarity.NORMAL;
                    break;
                case 1:
                    weapon.rarity = Rarity.RARE;
                    break;
                case 2:
                    weapon.rarity = Rarity.LEGENDARY;
                    break;
                case 3:
                    weapon.rarity = Rarity.ULTIMATE;
                    break;
                case 4:
                    weapon.rarity = Rarity.GOD;
                    break;
                default:
                    weapon.rarity = Rarity.NORMAL;
            }

            weapon.rankBonus.setValue(readInt());
            // The stock values are encoded differently depending on the save version.
            if (SaveData.versions.stockFormat - 1 <= SaveData.version - 1) {
                weapon.bankedGold.setValue(SaveData.readDouble());
                weapon.pendingGold.setValue(SaveData.readDouble());
            } else {
                // Older saves hold each value as a 4-byte float, so this part of the record is 8
                // bytes instead of 16.
                weapon.bankedGold.setValue(readFloat());
                weapon.pendingGold.setValue(readFloat());
            }

            int cardCount = readInt();

            for (int j = 0; j < cardCount; ++j) {
                int kind = readInt();
                // An out-of-range stored rarity throws ArrayIndexOutOfBoundsException here.
                Rarity rarity = Rarity.values()[readInt()];
                int level = readInt();
                float exp = readFloat();
                boolean enabled;
                if (readInt() != 0) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                // The card is built from its kind and rarity first; its saved level, experience
                // and boost flag are then set over the defaults.
                Enhancement card = SkillTable.createSkill(kind, rarity);
                card.setLevel(level);
                card.setExp(exp);
                card.boostApplied = enabled;
                weapon.listeners.addCard(card);
            }

            // refresh runs once after all cards are added rather than once per card.
            weapon.listeners.refresh();
            // Soul stones are only present in saves from the stone format version on.
            if (SaveData.versions.stoneFormat - 1 <= SaveData.version - 1) {
                // Stones already on the new weapon are cleared so that only the saved stones
                // remain.
                weapon.skillStats.getStones().clear();
                int stoneCount = readInt();

                for (int j = 0; j < stoneCount; ++j) {
                    int typeIndex = readInt();
                    int tierIndex = readInt();
                    SoulStone stone = SkillIds.create(SkillIds.SkillId.values()[typeIndex], Rarity.values()[tierIndex]);
                    weapon.skillStats.setStone(stone);
                }
            }

            // These two reads skip the trailing slots that writeCards fills with -1.
            readFloat();
            readFloat();
            // Implausible levels fall back to 10.
            if (100000 < weapon.level.getValue()) {
                weapon.level.setValue(10);
            }

            // These steps run only after every field, including the capped level, is set, so they
            // work from the loaded values.
            KindDispatcher.dispatchByKind(weapon);
            LevelGrowth.reapplyGrowth(weapon, weapon.level.getValue());
            weapon.toSaveBytes();
            weapon.resetSubtype();
            weapon.updateName();
            weapons.add(weapon);
        }

    }

    /**
     * Copies the four bytes from Bytes.toBytes into the buffer and advances the offset. There is
     * no bounds check, so writing past the end of the buffer throws
     * ArrayIndexOutOfBoundsException.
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
     * Stores the 64-bit pattern of the double as eight bytes, the layout the readDouble path
     * expects.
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
     * Reads at the current offset and advances it by four, so each call consumes exactly one int
     * slot.
     */
    private static int readInt() {
        int value = Bytes.readInt(SaveData.buffer, SaveData.offset);
        SaveData.offset += 4;
        return value;
    }

    private static float readFloat() {
        float value = Bytes.readFloat(SaveData.buffer, SaveData.offset);
        SaveData.offset += 4;
        return value;
    }
}
