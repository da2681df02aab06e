/*
 * Spawns the actor for a unit's summon and waits for it to become ready. On entry it builds a tile
 * actor for owner.unit.summon at the owner's skillHolder and links the two both ways:
 * owner.unit.tile, the tile's master and its locked target. It then registers the tile and gives
 * the summon a BattleStats entry in pathMap. Each tick toggles the owner's pattern between boxC
 * (paused) and boxB. While paused, it feeds the owner's dodge into the tile's action gauge. When
 * that gauge reaches actionLimit, or a barricade tile's hp hits zero, the owner leaves through
 * exitToNextState. The first time, the tile then gets states and a renderer that match its entity
 * kind.
 */
package app.battle.state;

import app.tower.Tower;
import app.map.MapBattle;
import v01.MD.draw.DrawManager;
import game.fighter.frames.Unit;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.MonsterFactory;
import v01.MD.actor.UnitManager;
import v01.MD.result.BattleStats;
import v01.MD.scene.SceneManager;
import v01.MD.battle.effect.CounterState;
import v01.MD.battle.effect.DotSkillState;
import v01.MD.battle.effect.GaugeState;
import v01.MD.battle.effect.ShadowState;
import v01.MD.battle.effect.SpriteDrawState;
import v01.MD.battle.effect.SpriteState;
import v01.MD.state.battle.AttackState;
import v01.MD.ai.state.ChaseState;
import v01.MD.ai.state.ReturnToBaseState;
import v01.MD.state.battle.ObserveState;
import v01.MD.state.unit.StandState;

public final class TurnTransitionState extends Action {
	private static TurnTransitionState instance = new TurnTransitionState();
	
	public static TurnTransitionState getInstance() {
        return instance;
    }	

	@Override
	public final void onEnter(Actor owner) {
	Tower tower = owner.unit.summon;
		
		owner.face(owner.unit.skillHolder, false);		
        Actor tile = MonsterFactory.createMonster(tower,	owner.unit.skillHolder, DrawManager.mapLayer2);
        owner.unit.tile = tile;
        tile.unit.setLockedTarget(owner);
        tile.unit.master = owner.unit;
        // inheritFrom only runs when the owner has a battle target; otherwise the tile goes
        // straight to applyBuffs.
        if (null != owner.unit.battleTarget)
        	tile.unit.inheritFrom(owner.unit);
        tile.unit.applyBuffs();
        UnitManager.addSummonedUnit(tile);
		// The stats entry is created only the first time a tower appears in pathMap, sized by the
		// level's enemy group count. A repeat summon of the same tower keeps its existing stats.
		if (!owner.unit.pathMap.containsKey(tower)) {
			BattleStats stats = new BattleStats();
			stats.init(MapBattle.level.enemyGroups.size());
            owner.unit.pathMap.put(tower, stats);
		}	
	}

	@Override
	public final void onTick(Actor actor) {
		// These two checks force boxC while paused and turn boxC back into boxB once unpaused. Any
		// other pattern is left alone when not paused.
		if (actor.getPattern() != actor.unit.boxC
				&& SceneManager.getGameScene().onPause()) {
			actor.setPattern(actor.unit.boxC);
		}
		if (actor.getPattern() == actor.unit.boxC
				&& !SceneManager.getGameScene().onPause()) {
			actor.setPattern(actor.unit.boxB);
		}
		Unit prop = actor.unit;
		Actor tile = prop.tile;
		// The gauge only fills on paused ticks. For example, dodge 5 and actionLimit 100 take 20
		// paused ticks to reach the limit.
		if (SceneManager.getGameScene().onPause()) {
			tile.unit.currentAction.addValue(prop.getDodge());
		}
		// A destroyed barricade ends the transition without the state setup in the branch below.
		if (tile.unit.entity.isBarricade() && tile.unit.getCurrentHp() <= 0.0f) {
			exitToNextState(actor);
			SceneManager.getGameScene().battleScene.skillId.close();
		}
		else if (tile.unit.currentAction.getValue() >= tile.unit.actionLimit.getValue()) {
				// exitToNextState clears prop.tile, but tile was read into a local first, so the
				// setup below can still use it.
				exitToNextState(actor);
				SceneManager.getGameScene().battleScene.skillId.close();
				// idle guards against configuring the same tile twice.
				if (!tile.unit.idle) {
					tile.unit.idle = true;
					tile.stateMachine.setCombatState(AttackState.getInstance());
					// The kind checks are tried in order, so an entity that is both barricade and
					// box takes the barricade branch.
					if (tile.unit.entity.isBarricade()) {
						tile.stateMachine.changeState(CounterState.getInstance());
						tile.stateMachine.setRenderer(GaugeState.getInstance());
					}
					else if (tile.unit.entity.isBox()) {
						tile.stateMachine.changeState(DotSkillState.getInstance());
						tile.stateMachine.setRenderer(ShadowState.getInstance());
					}
					else if (tile.unit.entity.isBat()) {
						tile.stateMachine.changeState(StandState.getInstance());
						tile.stateMachine.setRenderer(SpriteState.getInstance());
					}
					else {
						tile.stateMachine.changeState(StandState.getInstance());
						tile.stateMachine.setRenderer(SpriteDrawState.getInstance());
					}
					tile.stateMachine.setSubState(ObserveState.getInstance());
					// An aura tile makes every player unit gather targets again and reapply its
					// listener effect.
					if (tile.unit.entity.isAura()) {
						for (Actor unit : UnitManager.playerUnits) {
							unit.gatherTargets();
							unit.unit.listener.applyEffect(unit);
						}
					}
				}
			}
	}

	/**
	 * Non-barricade summons drop targetMode by one and are reported as removed. If a summon
	 * exists, its cell is re-enabled: the placed tile's cell, or destinationCell when no tile was
	 * made. The scene is refreshed in every case.
	 */
	public static void cancelTower(Actor actor) {
		Unit prop = actor.unit;
		if (!prop.summon.isBarricade()) {
			prop.summon.targetMode.addValue(-1);
			SceneManager.getGameScene().notifyTowerRemoved(prop.summon);
		}
		if (prop.hasSummon()) {
			if (prop.tile != null) {
				prop.tile.deactivateChain();
				MapBattle.cellAtUnit(prop.tile.position).enabled = true;
			} else {
				prop.destinationCell.enabled = true;
			}
			exitToNextState(actor);
		}
		SceneManager.getGameScene().refresh();
	}

	/**
	 * From this state the actor goes to StandState, and from ReturnToBaseState it goes to
	 * ChaseState. Any other state is kept, but the pattern reset and the clearing of summon and
	 * tile always happen.
	 */
	public static void exitToNextState(Actor actor) {
		Action exitToNextState = actor.stateMachine.getState();
		if (exitToNextState == instance) {
			actor.stateMachine.changeState(StandState.getInstance());
		} else if (exitToNextState == ReturnToBaseState.getInstance()) {
			actor.stateMachine.changeState(ChaseState.getInstance());
		}
		actor.setPattern(actor.unit.boxB);
		actor.unit.summon = null;
		actor.unit.tile = null;
	}

}
