/*
 * Keeps every battle actor in static lists grouped by role and drives them each frame. updateAll
 * refreshes every group, then moves queued actors into their group by cellIndex. renderAll draws
 * the groups in a fixed order. removeDeadUnits drops inactive actors and returns their parts to
 * the global pools. initLists must run before anything is added, initBoard builds the wall tiles
 * and castles from the current map, and clearAll releases every group.
 */
package v01.MD.actor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.R;
import v01.MD.battle.AnimFrame;
import v01.MD.battle.Collider;
import v01.MD.battle.effect.CounterState;
import v01.MD.battle.effect.DotSkillState;
import v01.MD.battle.effect.GaugeState;
import v01.MD.battle.effect.ShadowState;
import v01.MD.battle.effect.SpriteDrawState;
import battle.hpgauge.HpGaugeState;
import v01.MD.state.battle.AttackState;
import v01.MD.state.battle.ObserveState;
import v01.MD.state.unit.StandState;
import app.battle.state.UnitEffectRenderer;
import battle.effects.BattleUnit;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import app.map.MapBattle;
import app.stagelabel.StageProgress2;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import app.tower.Tower;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.m.skill.SkillEffects;

public final class UnitManager
{
  public static List<Actor> playerUnits;
  public static List<Actor> enemyUnits;
  public static List<Actor> summonedUnits;
  public static List<Actor> tiles;
  public static List<Actor> itemSprites;
  public static List<Actor> effects;
  public static List<Actor> overlays;
  public static List<Actor> npcTowers;
  public static List<Actor> castleSprites;

  /**
   * Adding to a LinkedList while a for-each loop walks it throws ConcurrentModificationException.
   * Actors queued here instead join their list at the end of updateAll.
   */
  public static List<Actor> pendingUnits;

  /**
   * A second view of castles and barricade units. Each of them also lives in its owning list,
   * which is responsible for releasing it.
   */
  public static List<Actor> flaggedUnits;

  static int renderCount = 0;

  /**
   * castleSprites is not created here; initBoard creates it.
   */
  public static void initLists()
  {
    playerUnits = new LinkedList<>();
    enemyUnits = new LinkedList<>();
    summonedUnits = new LinkedList<>();
    tiles = new LinkedList<>();
    itemSprites = new LinkedList<>();
    effects = new LinkedList<>();
    overlays = new LinkedList<>();
    npcTowers = new LinkedList<>();
    pendingUnits = new LinkedList<>();
    flaggedUnits = new LinkedList<>();
  }

  public static void initBoard()
  {
    // A wall code of -1 marks an empty cell. Any other code becomes a tile at (column * 48, row *
    // 48).
    Integer emptyCode = -1;

    for (int column = 0; column < MapBattle.mapWidth; ++column)
    {
      for (int row = 0; row < MapBattle.mapHeight; ++row)
      {
        if (!emptyCode.equals(MapBattle.level.wallGrid[column][row]))
        {
          Actor actor = AccessoryFactory.createAccessory
              (DrawManager.mapLayer2, MapBattle.level.startY,
                  MapBattle.level.wallGrid[column][row]);
          actor.position.x = column * 48;
          actor.position.y = row * 48;
          actor.position.snapToGrid();
          tiles.add(actor);
        }
      }
    }

    castleSprites = new LinkedList<>();

    // Each drop point becomes a castle at the centre of its cell. For example, cell (2, 3) becomes
    // (120, 168).
    for (Vector2 point : MapBattle.level.drops)
    {
      List<Actor> group = castleSprites;
      SpriteLayer layer = DrawManager.mapLayer2;
      Actor actor = GlobalState.achievementManager.obtain();
      actor.view = layer;
      actor.cellIndex = 1;
      actor.speed = 0.0f;
      actor.position.set(point);
      actor.position.add(0.5f, 0.5f);
      actor.position.scale(48.0f);
      actor.flags = R.drawable.castle;
      actor.facing = 0;
      actor.animation = TextureCuttingTable.castleRegion;
      actor.drift.x = actor.animation.width / 2.0f;
      actor.drift.y = actor.animation.height / 2.0f - 12.0f;
      actor.stateMachine.changeState(CounterState.getInstance());
      actor.stateMachine.setRenderer(HpGaugeState.getInstance());
      actor.unit = new Unit();
      actor.unit.movement = new Collider();
      actor.unit.combat.reset();
      Collider c = actor.unit.movement;
      int w = actor.animation.width;
      int h = actor.animation.height;

      c.setOwner(actor);
      c.setLeft(24.0f);
      c.setRight(24.0f);
      c.setTop(18.0f);
      c.setBottom(24.0f);
      actor.animator = new BattleUnit(R.drawable.castle_white);
      group.add(actor);
      // The castle just added is also tracked in flaggedUnits.
      flaggedUnits.add(castleSprites.get(castleSprites.size() - 1));
    }
  }

  public static void spawnEnemy(int icon, int mode, int flag, int mapCol, int camp, int shape, int add, StageProgress2 prog)
  {
    // The arguments map by position: icon to mod, mode to color, flag to kind, mapCol to the lane
    // (cap), camp to shopMode, shape to stage category, and add to mode. fix is always false.
    Actor enemy = EnemyFactory.createEnemy(DrawManager.mapLayer2, icon, mode, flag, mapCol, camp, shape, add, false, prog);
    enemyUnits.add(enemy);
  }

  public static void addPlayerUnit(Actor unit)
  {
    playerUnits.add(unit);
  }

  public static void addSummonedUnit(Actor unit)
  {
    summonedUnits.add(unit);

    // Barricade summons are also tracked in flaggedUnits.
    if (unit.unit.entity.isBarricade())
    {
      flaggedUnits.add(unit);
    }
  }

  public static void addItem(Actor item)
  {
    itemSprites.add(item);
  }

  public static void addEffect(Actor effect)
  {
    effects.add(effect);
  }

  public static void addOverlay(Actor overlay)
  {
    overlays.add(overlay);
  }

  public static void renderAll()
  {
    for (Actor a : tiles)
    {
      a.stateMachine.render();
    }

    for (Actor a : playerUnits)
    {
      a.stateMachine.render();
    }

    for (Actor a : enemyUnits)
    {
      a.stateMachine.render();
    }

    for (Actor a : summonedUnits)
    {
      a.stateMachine.render();
    }

    renderCount = 0;

    // Caps the number of item sprites drawn per frame
    for (Actor a : itemSprites)
    {
      // The check compares before incrementing, so counts 0 to 100 render (101 items) and the
      // 102nd item ends the loop.
      if (100 < renderCount++)
      {
        break;
      }

      a.stateMachine.render();
    }

    for (Actor a : effects)
    {
      a.stateMachine.render();
    }

    for (Actor a : overlays)
    {
      a.stateMachine.render();
    }

    for (Actor a : npcTowers)
    {
      a.stateMachine.render();
    }

    for (Actor a : castleSprites)
    {
      a.stateMachine.render();
    }
  }

  public static void updateAll()
  {
    // Enemy multipliers are reset before any actor is refreshed this frame.
    for (Actor a : enemyUnits)
    {
      a.world.resetMultiplier();
    }

    for (Actor a : playerUnits)
    {
      a.refresh();
      // Only player units tick their cooldown here.
      a.unit.cooldown.tick();
    }

    for (Actor a : enemyUnits)
    {
      a.refresh();
    }

    for (Actor a : summonedUnits)
    {
      a.refresh();
    }

    for (Actor a : tiles)
    {
      a.refresh();
    }

    for (Actor a : itemSprites)
    {
      a.refresh();
    }

    for (Actor a : effects)
    {
      a.refresh();
    }

    for (Actor a : overlays)
    {
      a.refresh();
    }

    for (Actor a : npcTowers)
    {
      a.refresh();
    }

    for (Actor a : castleSprites)
    {
      a.refresh();
    }

    // The cellIndex decides the list: 1 player, 2 enemy, 3 items, 5 summoned. Any other value,
    // such as the 4 used by drop boxes, joins no list before the queue is cleared.
    for (Actor a : pendingUnits)
    {
      switch (a.cellIndex)
      {
        case 1:
          playerUnits.add(a);
          break;

        case 2:
          enemyUnits.add(a);
          break;

        case 3:
          itemSprites.add(a);
          break;

        case 5:
          summonedUnits.add(a);
          break;
      }
    }

    pendingUnits.clear();
  }

  /**
   * Only player units are checked, and a renderer is dropped once it reports that it is finished.
   */
  public static void clearDeadReferences()
  {
    for (Actor a : playerUnits)
    {
      if (a.renderer != null)
      {
        if (a.renderer.isFinished())
        {
          a.renderer = null;
        }
      }
    }
  }

  public static void removeDeadUnits()
  {
    removeDeadFrom(playerUnits, true);
    removeDeadFrom(summonedUnits, true);
    removeDeadFrom(tiles, true);
    removeDeadFrom(itemSprites, true);
    removeDeadFrom(effects, true);
    removeDeadFrom(overlays, true);
    removeDeadFrom(npcTowers, true);
    removeDeadFrom(castleSprites, true);
    // flaggedUnits passes false because its actors are released through their owning lists.
    removeDeadFrom(flaggedUnits, false);

    // Enemies come from the itemManager pool, so they go back through releaseEnemy rather than
    // releaseUnit.
    for (Iterator<Actor> iterator = enemyUnits.iterator(); iterator.hasNext(); )
    {
      Actor enemy = iterator.next();

      if (!enemy.isActive())
      {
        releaseEnemy(enemy);
        iterator.remove();
      }
    }
  }

  private static void removeDeadFrom(List<Actor> group, boolean releaseUnits)
  {
    // Iterator.remove lets entries be removed while the list is walked.
    for (Iterator<Actor> iterator = group.iterator(); iterator.hasNext(); )
    {
      Actor actor = iterator.next();

      if (!actor.isActive())
      {
        if (releaseUnits)
        {
          releaseUnit(actor);
        }

        iterator.remove();
      }
    }
  }

  public static void clearAll()
  {
    // Enemy nodes and unit effects are released before the actors themselves go back to their
    // pools.
    for (Actor enemy : UnitManager.enemyUnits)
    {
      enemy.world.recycleNodes();
    }

    for (Actor unit : playerUnits)
    {
      unit.unit.releaseEffects();
    }

    for (Actor unit : summonedUnits)
    {
      unit.unit.releaseEffects();
    }

    for (Actor unit : npcTowers)
    {
      unit.unit.releaseEffects();
    }

    releaseAll(playerUnits);
    releaseAll(summonedUnits);
    releaseAll(tiles);
    releaseAll(itemSprites);
    releaseAll(effects);
    releaseAll(overlays);
    releaseAll(npcTowers);
    // Null before the first battle's initBoard.
    if (castleSprites != null) releaseAll(castleSprites);
    // flaggedUnits is only cleared, because its members were already released with their own
    // lists.
    flaggedUnits.clear();

    for (Actor a : UnitManager.enemyUnits)
    {
      releaseEnemy(a);
    }

    UnitManager.enemyUnits.clear();
  }

  private static void releaseAll(List<Actor> group)
  {
    for (Actor actor : group)
    {
      releaseUnit(actor);
    }

    group.clear();
  }

  /**
   * A null actor is ignored. Otherwise the actor goes back to the achievementManager pool and its
   * parts are released.
   */
  public static void releaseUnit(Actor actor)
  {
    if (actor == null)
    {
      return;
    }

    GlobalState.achievementManager.release(actor);
    releaseSprites(actor);
  }

  private static void releaseEnemy(Actor actor)
  {
    if (actor == null)
    {
      return;
    }

    GlobalState.itemManager.release(actor);
    releaseSprites(actor);
  }

  private static void releaseSprites(Actor actor)
  {
    // Each attached part goes to its own pool. The unit is returned only for cellIndex 5
    // (summoned), and a parent is returned together with its info.
    if (actor.unit != null)
    {
      if (actor.cellIndex == 5)
      {
        GlobalState.cardManager.release(actor.unit);
      }
    }

    if (actor.world != null)
    {
      GlobalState.playerManager.release(actor.world);
    }

    if (actor.info != null)
    {
      GlobalState.enemyManager.release(actor.info);
      actor.info.effects.release();
    }

    if (actor.target != null)
    {
      GlobalState.mapManager.release(actor.target);
    }

    if (actor.parent != null)
    {
      GlobalState.achievementManager.release(actor.parent);
      GlobalState.enemyManager.release(actor.parent.info);
    }
  }

  public static void queueUnit(Actor unit)
  {
    pendingUnits.add(unit);
  }

  /**
   * Builds one tower per unit entry in the level, with its level taken from the wave counter.
   * arrivalState 1 makes it LEGENDARY, 10 makes it GOD and adds 20 levels, 9999 makes it GOD, and
   * any other value keeps the rarity the Tower constructor set.
   */
  public static void spawnNpcTowers(int arrivalState)
  {
    for (AnimFrame info : MapBattle.level.units)
    {
      Tower npc = new Tower(info.frame, info.variant, -1);
      int level = MapBattle.level.waveCounter.getValue();

      npc.setTowerType(npc.type.getValue(), npc.subtype.getValue());

      switch (arrivalState)
      {
        case 1:
          npc.rarity = Rarity.LEGENDARY;
          break;

        case 10:
          npc.rarity = Rarity.GOD;
          level += 20;
          break;

        case 9999:
          npc.rarity = Rarity.GOD;
          break;
      }

      SkillEffects.applyByType(npc, level);
      npc.targetValue.setValue(0);
      DebugLog.log("nightmare npctower set level = " + MapBattle.level.waveCounter.getValue());
      TextureManager.load(npc.imageId);
      Vector2 at = GlobalState.unlockManager.obtain();
      // Cell coordinates times 48 give the tower's pixel position.
      at.set(info.posX * 48, info.posY * 48);
      at.snapToGrid();
      Actor unit = MonsterFactory.createMonster(npc, at, DrawManager.mapLayer2);
      GlobalState.unlockManager.release(at);
      Vector2 cell = GlobalState.unlockManager.obtain();
      GlobalState.unlockManager.release(cell);
      cell.x = info.posX;
      cell.y = info.posY;
      MapBattle.cellAt(info.posX, info.posY).enabled = false;

      Unit u = unit.unit;

      u.currentAction.setValue(100.0f);
      u.actionLimit.setValue(99.0f);
      u.idle = true;
      unit.stateMachine.setCombatState(AttackState.getInstance());

      // The entity kind picks the states: barricades get the counter state and a gauge, boxes the
      // dot-skill state and a shadow, and bats stand with the effect renderer in faction 3. Every
      // other kind stands and draws its sprite.
      if (unit.unit.entity.isBarricade())
      {
        unit.stateMachine.changeState(CounterState.getInstance());
        unit.stateMachine.setRenderer(GaugeState.getInstance());
      }
      else if (unit.unit.entity.isBox())
      {
        unit.stateMachine.changeState(DotSkillState.getInstance());
        unit.stateMachine.setRenderer(ShadowState.getInstance());
      }
      else if (unit.unit.entity.isBat())
      {
        unit.stateMachine.changeState(StandState.getInstance());
        unit.stateMachine.setRenderer(UnitEffectRenderer.getInstance());
        unit.unit.factionId.setValue(3);
      }
      else
      {
        unit.stateMachine.changeState(StandState.getInstance());
        unit.stateMachine.setRenderer(SpriteDrawState.getInstance());
      }

      unit.stateMachine.setSubState(ObserveState.getInstance());
      unit.unit.entity.selected = true;
      npcTowers.add(unit);

      // Barricade towers are also tracked in flaggedUnits.
      if (unit.unit.entity.isBarricade())
      {
        flaggedUnits.add(unit);
      }
    }
  }

  /**
   * Searches player units only and returns null when no unitId matches.
   */
  public static Actor findByCode(int code)
  {
    for (Actor a : playerUnits)
    {
      if (a.unit.unitId.getValue() == code)
      {
        return a;
      }
    }

    return null;
  }

  public static boolean hasUnits()
  {
    return playerUnits.size() > 0;
  }
}
