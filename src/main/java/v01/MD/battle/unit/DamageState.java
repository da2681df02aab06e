/*
 * Handles an actor's defeat, with all of the work done on entry. The actor is detached from its
 * cell and a sound plays. Unless GameState.bonusChecked is set, experience is then shared among
 * player units and one drop roll is made per effect entry. The drop roll yields a tower, a Weapon2
 * or a Weapon sized to a kill-based level. After that, a skill may drop, score and coins are
 * awarded, medals are updated and the wave timer ticks. The first tick then deactivates the
 * actor's chain. The static counters are per-call scratch for the coin split, shared with
 * SpawnState, and every entry overwrites them.
 */
package v01.MD.battle.unit;

import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import v01.MD.actor.Actor;
import v01.MD.actor.BasicDropBoxFactory;
import v01.MD.actor.CoinFactory;
import v01.MD.actor.DropBoxFactory;
import v01.MD.actor.UnitManager;
import v01.MD.action.Action;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.d.battle.Skill;
import v01.MD.d.battle.SkillFactory;
import v01.MD.draw.DrawManager;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.tower.Tower;
import app.tower.Weapon;
import app.tower.Weapon2;
import v01.MD.m.skill.SkillEffects;
import equip.loadout.LevelGrowth;
import app.map.Cell;
import app.map.MapBattle;
import app.ui.challenge.ButtonKeys;
import v01.MD.result.ResultData;
import survival.weekly.RewardDropper;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import app.util.GrowthCurves;
import v01.MD.ad.drop.DropManager;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.game.sound.SoundManager;

public class DamageState extends Action {
    private static DamageState instance;
    static int bonusCount;
    static int tens;
    static int ones;
    static int coinSpawnAllowance;
    private final float radius = 10.0f;
    private final float offset = 6.0f;

    public static DamageState getInstance() {
        return DamageState.instance;
    }

    @Override
    public void onEnter(final Actor anActor) {
        // A recorded hit cell takes precedence. attackTarget is cleared only when there is no
        // lastHit and a knock-away combo is still running.
        final Cell lastHit = anActor.world.lastHit;
        if (lastHit != null) {
            lastHit.objects.remove(anActor);
            anActor.world.lastHit = null;
        }
        else if (anActor.world.comboCount > 0 && anActor.world.attackTarget != null) {
            anActor.world.attackTarget.objects.remove(anActor);
            anActor.world.attackTarget = null;
        }
        SoundManager.playSound(R.raw.se_mm_don19);
        // When bonusChecked is set, only the detach and the sound happen, with no rewards.
        if (!GameState.bonusChecked) {
            if (anActor.equals(SceneManager.getGameScene().battleField.selection.getSelected())) {
                SceneManager.getGameScene().battleField.selection.clear();
            }
            final Unit pendingUnit = anActor.world.pendingAction;
            if (pendingUnit != null) {
                final int experienceKills = anActor.world.getPhase();
                final double afterKills = anActor.world.getExperience();
                // The highest getRangeBonus among player units is taken. The start value of 0
                // means negative bonuses never lower the multiplier.
                float maxRangeBonus = 0.0f;
                for (final Actor member : UnitManager.playerUnits) {
                    maxRangeBonus = ((maxRangeBonus < member.unit.getRangeBonus()) ? member.unit.getRangeBonus() : maxRangeBonus);
                }
                // Experience is split evenly. For example, a top bonus of 0.5, experience of 120
                // and 3 units gives 1.5 × 120 / 3 = 60 each.
                final double actualExp = (maxRangeBonus + 1.0f) * afterKills / UnitManager.playerUnits.size();
                for (final Actor member : UnitManager.playerUnits) {
                    GrowthCurves.applyGain(member.unit, experienceKills, actualExp);
                }
            }
            // In challenge modes 20 and 21, the node's level is subtracted from the drop level,
            // with a floor of 1. For example, phase 5 minus a level of 7 gives -2, which is raised
            // to 1.
            int dropKills = anActor.world.getPhase();
            if (ButtonKeys.isChallengeKey(MapBattle.mode)) {
                switch (MapBattle.mode) {
                    case 20: {
                        dropKills -= StageMap.getNode(MapBattle.level.moveCounter.getValue()).calculator.levelA();
                        break;
                    }
                    case 21: {
                        dropKills -= StageMap.getNode(MapBattle.level.moveCounter.getValue()).calculator.levelB();
                        break;
                    }
                    default:
                        break;
                }
                dropKills = ((dropKills <= 0) ? 1 : dropKills);
            }
            if (MapBattle.mode == 11) {
                RewardDropper.dropItem(anActor, MapBattle.mode, dropKills);
            }
            // Each effect entry rolls independently, and a kept drop moves on to the next entry.
            for (final PlayerStats energy : anActor.world.getEffects().entries()) {
                if (!DropManager.rollDrop(energy, dropKills)) {
                    continue;
                }
                final int baseLevel = (dropKills <= 0) ? 1 : dropKills;
                // The spread widens with level, from 4 up toward 10. For baseLevel 25: 25 / 10 = 2
                // by integer division, 6 / 3.0 = 2, so ran = 8. nextInt(8) − 4 then gives −4 to
                // +3, for a level of 21 to 28.
                final int ran = (int) (10.0f - 6.0f / (baseLevel / 10 + 1.0f));
                int level = baseLevel + (GlobalState.randomGenerator.nextInt(ran) - ran / 2);
                // At baseLevel 1, ran is 4 and the offset runs from −2 to +1, so results below 1
                // are raised to 1.
                if (level <= 0) {
                    level = 1;
                }
                StageProgress node;
                // Mode 11 always draws from node 33 rather than the current stage.
                if (MapBattle.mode == 11) {
                    node = StageMap.getNode(33);
                }
                else {
                    node = StageMap.getNode(MapBattle.level.moveCounter.getValue());
                }
                // One draw chooses the category. Below dodgeRate gives a tower, below dodgeRate +
                // critRate gives a Weapon2, and anything else gives a Weapon. For example, 0.2,
                // 0.3 and a draw of 0.4 give a Weapon2.
                final float rand = (float) GlobalState.randomGenerator.nextDouble();
                if (rand < energy.getDodgeRate()) {
                    final Tower mTower = new Tower(0, 0, -1);
                    final int x = node.towerType.getValue();
                    final int y = node.tierValue.getValue();
                    final ResultData scoreResult = SceneManager.getGameScene().levelResult;
                    StageMap.getMaxTowerLevel();
                    SkillEffects.initFromRarity(mTower, x, y, level, energy);
                    if (MapBattle.mode != 11 || mTower.rarity != GameTypes.Rarity.NORMAL) {
                        SceneManager.getGameScene().levelResult.friendUnits.add(mTower);
                        SceneManager.getGameScene().battleField.notifyDrop(mTower.rarity);
                        UnitManager.addEffect(DropBoxFactory.createDropBox(anActor, DrawManager.mapLayer2, mTower.rarity));
                        continue;
                    }
                }
                else if (rand < energy.getDodgeRate() + energy.getCritRate()) {
                    final Weapon2 m = new Weapon2();
                    final ResultData scoreResult2 = SceneManager.getGameScene().levelResult;
                    final int stageId = MapBattle.level.moveCounter.getValue();
                    StageMap.getMaxTowerLevel();
                    LevelGrowth.initUnit(m, level, stageId, energy);
                    if (MapBattle.mode != 11 || m.rarity != GameTypes.Rarity.NORMAL) {
                        SceneManager.getGameScene().levelResult.enemyUnits.add(m);
                        SceneManager.getGameScene().battleField.notifyDrop(m.rarity);
                        UnitManager.addEffect(DropBoxFactory.createDropBox(anActor, DrawManager.mapLayer2, m.rarity));
                        continue;
                    }
                }
                else {
                    final Weapon weapon = new Weapon(level, energy);
                    if (MapBattle.mode != 11 || weapon.getRarity() != GameTypes.Rarity.NORMAL) {
                        SceneManager.getGameScene().levelResult.skillEntries.add(weapon);
                        SceneManager.getGameScene().battleField.notifyDrop(weapon.getRarity());
                        UnitManager.addEffect(DropBoxFactory.createDropBox(anActor, DrawManager.mapLayer2, weapon.getRarity()));
                        continue;
                    }
                }
                // In mode 11 a NORMAL-rarity drop ends the drop rolls.
                break;
            }
            // Skill drop chance is shake.getValue(). A value of 0.25 drops a skill about a quarter
            // of the time, of the type chosen by combo.
            if ((float) GlobalState.randomGenerator.nextDouble() <= anActor.world.shake.getValue()) {
                final Skill weapon2 = SkillFactory.createSkill(SkillFactory.SkillType.fromValue(anActor.world.combo.getValue()));
                SceneManager.getGameScene().levelResult.rewardEntries.add(weapon2);
                SceneManager.getGameScene().battleField.notifyDrop(weapon2.rarity);
                UnitManager.addEffect(BasicDropBoxFactory.createBasicDropBox(anActor, DrawManager.mapLayer2, weapon2.rarity));
            }
            // Score gain is gravity, × 1.5 when the bonus is unlocked, × (1 + the highest sum
            // bonus). For example, 200 × 1.5 × 1.2 = 360.
            double experience = anActor.world.getGravity();
            if (SceneManager.getGameScene() != null) {
                if (SceneManager.getGameScene().bonusUnlocked) {
                    experience *= 1.5;
                }
                float maxCoinBonus = 0.0f;
                for (final Actor member : UnitManager.playerUnits) {
                    maxCoinBonus = ((maxCoinBonus < member.unit.getSumBonus()) ? member.unit.getSumBonus() : maxCoinBonus);
                }
                experience *= maxCoinBonus + 1.0f;
            }
            final ResultData resultData = SceneManager.getGameScene().levelResult;
            resultData.score = (long) (experience + resultData.score);
            // Split the coin total into hundreds, tens and ones.
            if ((DamageState.ones = (int) anActor.world.getGravity() / 10) <= 0) {
                DamageState.ones = 1;
            }
            DamageState.bonusCount = DamageState.ones / 100;
            DamageState.tens = (DamageState.ones %= 100) / 10;
            DamageState.ones %= 10;
            try {
                // Visible actors may spawn more coins than hidden ones.
                if (anActor.world.visible) {
                    DamageState.coinSpawnAllowance = 20;
                }
                else {
                    DamageState.coinSpawnAllowance = 5;
                }
                // Once the allowance is spent, no smaller coins are spawned either.
                int i = 0;
                spawnCoins:
                while (true) {
                    // Large coins are spawned first, one per loop pass. When they run out, mediums
                    // and then smalls follow, and the outer loop ends.
                    if (i >= DamageState.bonusCount || GlobalState.achievementManager.available() < 50) {
                        for (int j = 0; j < DamageState.tens && GlobalState.achievementManager.available() >= 50; j++) {
                            UnitManager.addEffect(CoinFactory.createCoin(DrawManager.mapLayer2, anActor, CoinFactory.CoinType.MEDIUM, anActor.world.visible));
                            if (DamageState.coinSpawnAllowance-- < 0) {
                                break spawnCoins;
                            }
                        }
                        for (int j = 0; j < DamageState.ones && GlobalState.achievementManager.available() >= 50; j++) {
                            UnitManager.addEffect(CoinFactory.createCoin(DrawManager.mapLayer2, anActor, CoinFactory.CoinType.SMALL, anActor.world.visible));
                            if (DamageState.coinSpawnAllowance-- < 0) {
                                break;
                            }
                        }
                        break;
                    }
                    UnitManager.addEffect(CoinFactory.createCoin(DrawManager.mapLayer2, anActor, CoinFactory.CoinType.LARGE, anActor.world.visible));
                    if (DamageState.coinSpawnAllowance-- < 0) {
                        break;
                    }
                    ++i;
                }
            }
            catch (final Exception ex) {}
            final BattleScene gameScene = SceneManager.getGameScene();
            gameScene.score += anActor.world.getCooldown();
            MedalEvents.onBattleResult(anActor.world);
            // The wave timer does not advance in special mode.
            if (!SceneManager.getGameScene().specialMode) {
                SceneManager.getGameScene().tickWaveTimer();
            }
            // A positive equip bonus 42 lowers the pending unit's damageTaken by its integer part.
            // For example, 3.7 lowers it by 3.
            if (pendingUnit != null && 0.0f < pendingUnit.getEquipBonus(42)) {
                pendingUnit.damageTaken.addValue(-(int) pendingUnit.getEquipBonus(42));
            }
        }
    }

    @Override
    public void onTick(final Actor anActor) {
        // Deactivation happens on the first tick, after all the entry work has finished.
        anActor.deactivateChain();
    }

    static {
        DamageState.instance = new DamageState();
    }
}
