/*
 * Turns an enemy defeat into a possible equipment drop. Only category 11 acts: after a random roll
 * passes the drop rate, it builds a Weapon2 with fixed category, rarity and skill, stores it in
 * the level result, tells the battlefield its rarity and spawns a drop-box effect at the enemy.
 */
package survival.weekly;

import v01.MD.actor.Actor;
import v01.MD.actor.DropBoxFactory;
import v01.MD.actor.UnitManager;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import v01.MD.draw.DrawManager;
import app.tower.Limiter;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;
import v01.MD.scene.SceneManager;
import ui.fusion.SkillTable;
import app.util.EncryptedFloat;

public final class RewardDropper
{
    public static EncryptedFloat dropRate = new EncryptedFloat (0.00015f);

    public static void dropItem(final Actor enemy, final int category, final int value)
    {
        switch (category)
        {
            case 11:
            {
                final int level = Limiter.clamp(value);
                // 一定確率でのみ装備をドロップする。
                final float dropProbability = (float) GlobalState.randomGenerator.nextFloat();
                // A drop needs a roll no greater than the rate, e.g. 0.0001 drops and 0.5 returns.
                if (dropRate.getValue() < dropProbability) return;

                final Weapon2 w2 = new Weapon2 ();

                w2.category.setValue (0);
                w2.subCategory.setValue (2);
                final Rarity tempRarity = Rarity.GOD;

                w2.rarity = tempRarity;

                // Growth runs before the skill is set, and the cards are cleared after it, so only
                // the skill set below remains.
                LevelGrowth.applyGrowth (w2, level);

                w2.listeners.clearCards ();

                w2.setSkill( SkillTable.createSkill
                             (
                              6,
                              Rarity.ULTIMATE));

                // The item counts toward the result before its drop box appears.
                SceneManager.getGameScene ().levelResult.enemyUnits.add (w2);

                SceneManager.getGameScene ().battleField.notifyRarity(w2.rarity);

                UnitManager.addEffect (DropBoxFactory.createDropBox
                    (enemy,
                     DrawManager.mapLayer2, w2.rarity));

                break;
            }
        }
    }
}
