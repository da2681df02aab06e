/*
 * Defines a GOD-rarity fire skill with two effects, on stat 0 and stat 4. Both use the same ten
 * values, from 0.01 to 0.15, so each level raises both stats by the same amount. SkillFactory
 * builds it for fire_god_attack_push.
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

public final class FireGodPushSkill extends Skill {

  /**
   * The order matters: identity and descriptions first, then both effects, then the lines.
   * GlobalState.activity must be set, because every string comes from its resources.
   */
  public FireGodPushSkill() {
    type = SkillType.fire_god_attack_push;
    element = Element.Fire;
    rarity = GameTypes.Rarity.GOD;
    displayName = GlobalState.activity.getString(R.string.att_item_fire_god_attack_push);
    iconRes = R.drawable.att_item_fire__god_uroko;
    loadDescriptions();

    // Drops the base constructor's list so that only the two effects below are kept.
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
                  new EncryptedFloat(0.09F), new EncryptedFloat(0.12F),
                  new EncryptedFloat(0.15F))));
    }

    {
      // The second effect; since it is added after stat 0, its description line comes second.
      addEffect(4,
          new ArrayList<EncryptedFloat>(Arrays
              .asList(new EncryptedFloat(0.01F), new EncryptedFloat(0.02F),
                  new EncryptedFloat(0.03F), new EncryptedFloat(0.04F),
                  new EncryptedFloat(0.05F), new EncryptedFloat(0.06F),
                  new EncryptedFloat(0.07F), new EncryptedFloat(0.09F),
                  new EncryptedFloat(0.12F), new EncryptedFloat(0.15F))));
    }

    // Produces two lines, one per effect, at the current level.
    refreshDescriptionLines();
  }

  @Override
  public final void loadDescriptions() {
    descriptions.clear();
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_push_desc1));
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_attack_push_desc2));
  }
}
