/*
 * Builds an enemy actor for a battle. It takes a pooled actor and derives a power level from the
 * mode, kind and fix flag. It fills the actor's stat block from a unit created for that power and
 * the stage's element, applies any scaling for the mode, and places the actor on its lane's first
 * spawn point. It then sets the draw scale, starts boss music or a screen tint for categories TWO
 * and THREE, and attaches the renderer, the combat state and a hit box sized to the animation
 * frame. The two static fields are overwritten on each build.
 */
package v01.MD.actor;

import v01.MD.R;
import v01.MD.battle.ScreenFade;
import v01.MD.battle.unit.BattleUpdater;
import v01.MD.battle.unit.IdleState;
import v01.MD.battle.unit.MoveController;
import v01.MD.battle.unit.UnitRenderer;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import v01.MD.input.HitBox;
import v01.MD.n.adjust.DungeonAdjuster;
import v01.MD.n.adjust.ModeScaler;
import v01.MD.game.sound.SoundManager;
import app.core.GlobalState;
import app.map.MapBattle;
import app.stagelabel.StageProgress2;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.ui.challenge.StatBonus;
import v01.MD.util.DebugLog;

public final class EnemyFactory
{
  static Element hazard;
  static UnitState currentStats;

  /**
   * Arguments are passed straight through, but buildEnemy receives pick under the name shopMode
   * and era under the name mode.
   */
  public static Actor createEnemy(SpriteLayer layer, int mod, int color, int kind, int cap, int pick, int stage, int era, boolean fix, StageProgress2 progress)
  {
    Actor enemy = buildEnemy(layer, mod, color, kind, cap, pick, stage, era, fix, progress);
    return enemy;
  }

  private static Actor buildEnemy(SpriteLayer layer, int mod, int color, int kind, int cap, int shopMode, int stage, int mode, boolean fix, StageProgress2 progress)
  {
    Actor enemy = GlobalState.itemManager.fill();
    enemy.view = layer;
    // power drives unit creation, the 9999 scaling threshold and the hit-point bonus further down.
    int power = StatBonus.addBonus(mode, kind, fix);
    enemy.position.snapToGrid();
    enemy.world = GlobalState.playerManager.obtain();

    // Without stage progress the unit is built for Element.Nothing.
    if (progress != null)
    {
      hazard = progress.getStageType();
    }
    else
    {
      hazard = Element.Nothing;
    }

    enemy.world.applyFrom(power, UnitFactory.createUnit(mod, color, power, hazard));
    DebugLog.log("UnitEnemy hp" + enemy.world.getMaxHp() + " vari=" + color);
    enemy.world.decayStats(shopMode);
    enemy.world.setState(mod);
    enemy.world.setMode(color);
    // Only mode 9999 with power of 420 or more gets the extra ModeScaler pass.
    if (mode == 9999 && 420 <= power)
    {
      DebugLog.log("omake adjustttt " + power);
      ModeScaler.scaleStats(enemy.world, power);
      DebugLog.log("UnitEnemy hp omake adjust = " + enemy.world.getMaxHp() + " vari=" + color);
    }
    // In mode 10, only colours that EnemyTable reports as mid-tier get the dungeon adjustment.
    if (mode == 10)
    {
      if (EnemyTable.isMidTier(color))
      {
        DebugLog.log("dungeon adjustttt " + power);
        DungeonAdjuster.adjustDungeon(enemy.world);
      }
    }
    enemy.world.setCurrentLane(cap);
    enemy.world.events.reset();
    if (progress != null)
    {
      enemy.world.combo.setValue(progress.getComboCount());
      enemy.world.shake.setValue(progress.getElapsedSeconds());
    }
    enemy.flags = enemy.world.imageId;

    // If the lane lookup throws ArrayIndexOutOfBoundsException, the enemy falls back to the first
    // point of spawn path 0.
    try
    {
      enemy.position.set(MapBattle.level.spawnPoints.get(enemy.world.getCurrentLane()).points.get(0));
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      enemy.position.set(MapBattle.level.spawnPoints.get(0).points.get(0));
    }

    // Spawn points are in cells, and this converts them to pixels. For example, cell (3, 5)
    // becomes (144, 240).
    enemy.position.x *= 48.0f;
    enemy.position.y *= 48.0f;
    enemy.position.snapToGrid();
    enemy.world.setNextLane(0);
    enemy.cellIndex = 2;
    enemy.speed = enemy.world.getSpeed();
    enemy.offsetX = 0.5f;
    enemy.setPattern(enemy.world.primaryShots);
    enemy.stateMachine.changeState(MoveController.getInstance());
    enemy.stateMachine.setSubState(IdleState.getInstance());
    enemy.animation = TextureCuttingTable.forKind(mod);
    enemy.drift.x = enemy.animation.width / 2.0f;
    enemy.drift.y = 24.0f;
    // States 10 to 14 force a scale of 2x or 3x. Otherwise the mode decides: 1.5x for modes 4 to
    // 6, 1x for mode 7, and the stat block's own scale for anything else.
    if (enemy.world.getState() == 10)
    {
      enemy.setUniformScale(2.0f);
    }
    else if (enemy.world.getState() == 11)
    {
      enemy.setUniformScale(2.0f);
    }
    else if (enemy.world.getState() == 12)
    {
      enemy.setUniformScale(3.0f);
    }
    else if (enemy.world.getState() == 13)
    {
      enemy.setUniformScale(2.0f);
    }
    else if (enemy.world.getState() == 14)
    {
      enemy.setUniformScale(3.0f);
    }
    else
      switch (enemy.world.getMode())
      {
        case 4:
        case 5:
        case 6:
          enemy.setUniformScale(1.5f);
          break;

        case 7:
          enemy.setUniformScale(1.0f);
          break;

        default:
          enemy.setUniformScale(enemy.world.scale);
      }

    // The condition holds only for mode 6, and the assignment inside it also stores the stats in
    // currentStats. The bonus uses integer division. For example, power 45 gives midBonus 4, so
    // 1000 hp becomes 1000 + 1000 * 4 * 0.5 = 3000, and current hp is set to match.
    if (enemy.world.getMode() + 1 == 7 && null != (currentStats = enemy.world))
    {
      double baseHp = currentStats.getMaxHp();
      int midBonus = power / 10;
      baseHp += currentStats.getMaxHp() * midBonus * 0.5d;
      currentStats.setMaxHp(baseHp);
      currentStats.setHp(baseHp);
    }

    // Categories TWO and THREE fade out the current music and schedule a new track. THREE also
    // fades the screen to a blue tint over 180. Any other stage value changes nothing.
    switch (stage)
    {
      default:
        break;

      case EnemyCategory.TWO:
        SoundManager.startFade();
        SoundManager.scheduleMusic(R.raw.bgm_maou_boss4_32cbr);

        break;

      case EnemyCategory.THREE:
        SoundManager.startFade();
        SoundManager.scheduleMusic(R.raw.kessen);
        ScreenFade.fadeTo(ScreenFade.BLUE_TINT, 180);
        break;
    }

    enemy.stateMachine.setRenderer(UnitRenderer.getInstance());
    enemy.stateMachine.setCombatState(BattleUpdater.getInstance());
    // The hit box comes from the mapManager pool. Its offsets are half its size, and it points
    // back to this enemy and its layer.
    enemy.target = (HitBox) GlobalState.mapManager.obtain();
    enemy.target.width = enemy.animation.width;
    enemy.target.height = enemy.animation.height;
    enemy.target.offsetX = enemy.target.width / 2.0f;
    enemy.target.offsetY = enemy.target.height / 2.0f;
    enemy.target.anchor = enemy;
    enemy.target.camera = enemy.view;
    DebugLog.log("unit enemy level = " + power);
    return enemy;
  }

  /**
   * Constants for the stage argument of the factory. copyValues returns a clone, so callers cannot
   * change VALUES.
   */
  public static final class EnemyCategory
  {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    private static final int[] VALUES;

    static
    {
      VALUES = new int[]{ONE, TWO, THREE};
    }

    public static int[] copyValues()
    {
      return (int[]) VALUES.clone();
    }

    protected EnemyCategory() {super();}
  }
}
