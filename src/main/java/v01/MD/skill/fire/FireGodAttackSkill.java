/*
 * Defines a GOD-rarity fire skill with a single effect on stat 0, whose ten values go from 0.02 to
 * 0.2. The steps widen after 0.07.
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

public final class FireGodAttackSkill extends Skill {

  /**
   * GlobalState.activity must exist before construction, because the name and descriptions are
   * read from its resources.
   */
  public FireGodAttackSkill() {
    type = SkillType.fire_god_attack;
    element = Element.Fire;
    rarity = GameTypes.Rarity.GOD;
    displayName = GlobalState.activity.getString(R.string.att_item_fire_god_attack);
    iconRes = R.drawable.att_item_fire__god_ruby;
    loadDescriptions();
    // This fresh list discards the base constructor's list before the one effect is added.
    effects = new ArrayList<>();

    {
      addEffect(
          0,
          new ArrayList<EncryptedFloat>(
              Arrays.asList(
                  new EncryptedFloat(0.02F), new EncryptedFloat(0.03F),
                  new EncryptedFloat(0.04F), new EncryptedFloat(0.05F),
                  new EncryptedFloat(0.06F), new EncryptedFloat(0.07F),
                  new EncryptedFloat(0.09F),
                  new EncryptedFloat(0.12F), new EncryptedFloat(0.16F),
                  new EncryptedFloat(0.2F))));
    }

    // Must follow addEffect; called earlier, it would leave descriptionLines empty.
    refreshDescriptionLines();
  }

  @Override
  public final void loadDescriptions() {
    descriptions.clear();
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_desc1));
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_desc2));
  }
}
