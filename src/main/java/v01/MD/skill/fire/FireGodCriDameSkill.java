/*
 * Defines a GOD-rarity fire skill with a single effect on stat 26, rising from 0.03 to 0.25 over
 * ten values. The last three steps jump by 0.05 each.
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

public final class FireGodCriDameSkill extends Skill {

  /**
   * Identity fields and descriptions come first, then the effect list is rebuilt. The description
   * lines are generated last, so they reflect the added effect at level 1.
   */
  public FireGodCriDameSkill() {
    type = SkillType.fire_god_cridame;
    element = Element.Fire;
    rarity = GameTypes.Rarity.GOD;
    displayName = GlobalState.activity.getString(R.string.att_item_fire_god_cri_dame);
    iconRes = R.drawable.att_item_fire__god_feather;
    loadDescriptions();

    // Resets effects so only the stat 26 entry below is present.
    effects = new ArrayList<>();

    {
      addEffect(
          26,
          new ArrayList<EncryptedFloat>(
              Arrays.asList(
                  new EncryptedFloat(0.03F), new EncryptedFloat(0.04F),
                  new EncryptedFloat(0.05F), new EncryptedFloat(0.06F),
                  new EncryptedFloat(0.07F), new EncryptedFloat(0.08F),
                  new EncryptedFloat(0.1F),
                  new EncryptedFloat(0.15F), new EncryptedFloat(0.20F),
                  new EncryptedFloat(0.25F))));
    }

    // Runs after the effect is added; an earlier call would produce no lines.
    refreshDescriptionLines();
  }

  @Override
  public final void loadDescriptions() {
    descriptions.clear();
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_cri_dame_desc1));
    descriptions.add(
        GlobalState.activity.getString(R.string.att_item_fire_god_cri_dame_desc2));
  }
}
