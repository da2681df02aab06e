/*
 * Defines a GOD-rarity fire skill with a single effect on stat 39, whose ten values rise evenly
 * from 0.01 to 0.10. SkillFactory builds it for fire_god_all_up.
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

public final class FireGodAllUpSkill extends Skill {

  /**
   * Sets the identity fields first, then rebuilds the effects, and last the description lines.
   * GlobalState.activity must be available, since the name and both descriptions come from its
   * string resources.
   */
  public FireGodAllUpSkill() {
    type = SkillType.fire_god_all_up;
    element = Element.Fire;
    rarity = GameTypes.Rarity.GOD;
    displayName = GlobalState.activity.getString(R.string.att_item_fire_god_attack_ex);
    iconRes = R.drawable.att_item_fire__god_star;
    loadDescriptions();

    // Replaces the list the base constructor made, so only the effect added below remains.
    effects = new ArrayList<>();

    {
      addEffect(
          39,
          new ArrayList<EncryptedFloat>(
              Arrays.asList(
                  new EncryptedFloat
                      (0.01F), new EncryptedFloat(0.02F),
                  new EncryptedFloat(0.03F), new EncryptedFloat(0.04F),
                  new EncryptedFloat(0.05F), new EncryptedFloat(0.06F),
                  new EncryptedFloat(0.07F), new EncryptedFloat(0.08F),
                  new EncryptedFloat(0.09F), new EncryptedFloat(0.10F))));
    }

    refreshDescriptionLines();
  }

  @Override
  public final void loadDescriptions() {
    descriptions.clear();
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_ex_desc1));
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_ex_desc2));
  }
}
