/*
 * Saves and restores the skills held in EquipmentRegistry.equipments. The format is a count
 * followed by five values per skill: type ordinal, level, base value, count and slot. loadRewards
 * reads them back in the same order and widths.
 */
package v01.MD.save;

import v01.MD.d.battle.EquipmentRegistry;
import v01.MD.d.battle.Skill;
import v01.MD.d.battle.SkillFactory;

public final class RewardSaver {
   public static void saveRewards() {
      // The count goes first so the loader knows how many five-value records follow.
      SaveData.writeInt(EquipmentRegistry.equipments.size());

      for(Skill skill : EquipmentRegistry.equipments) {
         // The type is stored as an ordinal, so reordering SkillFactory.SkillType changes which
         // type an existing save loads as.
         SaveData.writeInt(skill.type.ordinal());
         SaveData.writeInt(skill.level.getValue());
         SaveData.writeFloat(skill.baseValues.getValue());
         SaveData.writeInt(skill.count.getValue());
         SaveData.writeInt(skill.slot.getValue());
      }
   }

   public static void loadRewards() {
      // Clears the list first, so loading replaces the previous equipment rather than appending to
      // it.
      EquipmentRegistry.equipments.clear();
      int count = SaveData.readInt();

      for(int i = 0; i < count; ++i) {
         int typeIndex = SaveData.readInt();
         // An ordinal outside SkillType.values() throws ArrayIndexOutOfBoundsException before
         // anything is added.
         Skill skill = SkillFactory.createSkill(SkillFactory.SkillType.values()[typeIndex]);
         skill.level.setValue(SaveData.readInt());
         skill.baseValues.setValue(SaveData.readFloat());
         skill.count.setValue(SaveData.readInt());
         skill.slot.setValue(SaveData.readInt());
         EquipmentRegistry.equipments.add(skill);
         // Bonuses are recomputed after each add, using that skill's element, so the registry is
         // updated as each skill is restored.
         EquipmentRegistry.recomputeBonuses(skill.getElement());
      }
   }
}
