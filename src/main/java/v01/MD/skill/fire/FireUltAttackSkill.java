/*
 * Defines the only ULTIMATE-rarity fire skill among these, with one effect on stat 0 rising evenly
 * from 0.01 to 0.10. Its upgrade cost comes from ultimateCosts, and getRequiredCost gives 100000
 * per level.
 */
package v01.MD.skill.fire;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.R;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.dungeon.Element;
import v01.MD.d.battle.Skill;
import v01.MD.d.battle.SkillFactory.SkillType;
import app.util.EncryptedFloat;

public final class FireUltAttackSkill extends Skill {

  /**
   * Needs GlobalState.activity for the name and descriptions. The effect list is rebuilt before
   * the description lines are generated.
   */
  public FireUltAttackSkill() {
    type = SkillType.fire_ult_attack_up;
    element = Element.Fire;
    rarity = GameTypes.Rarity.ULTIMATE;
    displayName = GlobalState.activity.getString(R.string.att_item_fire_ult_attack);
    iconRes = R.drawable.att_item_fire__ult_crow;
    loadDescriptions();

    // Replaces the base list, leaving only the stat 0 effect below.
    effects = new ArrayList<>();

    {
      addEffect(
          0,
          new ArrayList<EncryptedFloat>(
              Arrays.asList(
                  new EncryptedFloat(0.01F), new EncryptedFloat(0.02F),
                  new EncryptedFloat(0.03F), new EncryptedFloat(0.04F),
                  new EncryptedFloat(0.05F), new EncryptedFloat(0.06F),
                  new EncryptedFloat(0.07F),
                  new EncryptedFloat(0.08F), new EncryptedFloat(0.09F),
                  new EncryptedFloat(0.10F))));
    }

    // Must come after addEffect so that the stat 0 line appears.
    refreshDescriptionLines();
  }

  @Override
  public final void loadDescriptions() {
    descriptions.clear();
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_ult_attack_desc1));
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_ult_attack_desc2));
  }
}
