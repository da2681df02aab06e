/*
 * Drives the battle screen's three placement modes: employing a new friendly unit from a roster,
 * moving a selected unit, and having a selected unit deploy a tower. All state is static and
 * shared: a mode number from BattleState, the actors and tower involved, the cursor vectors and
 * the cached hover cells. init must run first, because it creates the cursor vectors and the frame
 * sprite. beginEmploy, startMove and beginDeploy pick a mode. Each frame, updateCursor then works
 * out the cursor and the target, and draw renders them. deploy, confirmMove or placeTower commit
 * the action and return the mode to IDLE. Scratch Points and Vector2s are taken from the
 * saveManager and unlockManager pools and are given back before each method returns.
 */
package v01.MD.battle;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory2;
import v01.MD.actor.UnitManager;
import v01.MD.ai.state.ChaseState;
import v01.MD.ai.state.PathFollowState;
import v01.MD.ai.state.RetreatState;
import v01.MD.ai.state.ReturnToBaseState;
import unit.behavior.AttackBehavior;
import unit.behavior.Behavior;
import unit.behavior.MoveBehavior;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.core.UiMessage;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import app.tower.Tower;
import v01.MD.ui.BattleField;
import v01.MD.input.DragFrame;
import v01.MD.input.TouchInput;
import battle.effects.ChallengeBattle;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.comparators.CostComparator;
import v01.MD.ad.sparkle.MathHelper;
import v01.MD.pathfinding.PathFinder;

public final class BattleEmployManager {

	/**
	 * Mode numbers held in the static state field; they are plain int constants rather than an
	 * enum.
	 */
	public static final class BattleState {
		public static final int IDLE = 1;
		public static final int MOVE = 2;
		public static final int SELECT = 3;
		public static final int DEPLOY = 4;
		private static final int[] VALUES = {IDLE, MOVE, SELECT, DEPLOY};

		/**
		 * Returns a copy, so callers cannot change the shared VALUES array.
		 */
		public static int[] values() {
			return VALUES.clone();
		}

		protected BattleState() {
		}
	}

	/**
	 * Tint for the tower preview, picked in draw while in DEPLOY.
	 */
	private static Color currentColor;
	
	/**
	 * Set to true just before drawArrow in drawMoveRoute and passed as its flip argument.
	 */
	static boolean arrowVisible = false;
	
	/**
	 * Worked out again on every MOVE draw: true when the cursor cell accepts the selected unit.
	 */
	static boolean hasTarget = false;
	
	/**
	 * Cursor cell and unit cell from the last route search; in route mode, updateCursor skips the
	 * search while both are unchanged.
	 */
	private static Cell hoverTile;
	
	private static Cell lastTile;
	
	private static final Color colorMove = new Color(0.5f,0.5f,1,0.9f);

	private static final Color colorValid = new Color(572719018);
	private static final Color colorInvalid = new Color(-14540118);
	private static final Color colorDefault = new Color(8978312);
	private static final Color colorActive = new Color(8978261);

	/**
	 * Holds the shortest route found so far while each neighbour cell is tried in DEPLOY route
	 * mode.
	 */
	private static List<GameTypes.Direction> tmpRoute = new LinkedList<GameTypes.Direction>();
	/**
	 * Scratch lists of pooled objects; every branch that fills them releases and clears them
	 * before updateCursor returns.
	 */
	private static List<Point> pathPoints = new LinkedList<Point>();
	private static List<Vector2> pathVectors = new LinkedList<Vector2>();

	private static int state = BattleState.IDLE;
	/**
	 * Preview actor built by beginEmploy; it goes back to the achievementManager pool in
	 * finishEmploy or when a new employ starts.
	 */
	private static Actor employingUnit;
	private static Tower employingCard;

	/**
	 * Actor that is moving or deploying; startMove or beginDeploy must set it before updateCursor
	 * or draw run in MOVE or DEPLOY.
	 */
	private static Actor selectedUnit;

	private final static ArrayList<Cell> tiles = new ArrayList<Cell>();
	/**
	 * Its scorer is pointed at the unit's position before each sort, so the order of the collected
	 * tiles depends on that unit.
	 */
	private final static CostComparator tileComparator = new CostComparator();

	private final static Vector2 tmpVector = new Vector2();

	/**
	 * Raw touch point in world space; cursorPos is the same point clamped to the map.
	 */
	private static Vector2 routeStart;
	private static Vector2 cursorPos;

	private static DragFrame routeArrow;

	private static Point tmpPoint = new Point();
	private static Cell tmpCell = new Cell();

	/**
	 * Loads the route texture or the arrow texture depending on Settings.routeMode. It must run
	 * before updateCursor, draw or drawArrow, which use the vectors and the frame made here.
	 */
	public static void init() {		
		DebugLog.log("BattleEmployManager initttttttttttttttttttttttttt");
		if (Settings.routeMode) {			
			TextureManager.load(R.drawable.battle_move_route);
		} else {			
			TextureManager.load(R.drawable.battle_yajirushi);
		}
		TextureManager.load(R.drawable.battle_circle256);
		routeStart = new Vector2();
		cursorPos = new Vector2();
		routeArrow = new DragFrame(DrawManager.mapLayer2);
		routeArrow.scale = 0.5f;
	}

	/**
	 * Reads the first touch point and turns it into a clamped world cursor. It then updates the
	 * target for the current mode: the route in effectList or a destination in pendingSkill.
	 */
	public static final void updateCursor() {		
		routeStart.x = TouchInput.points[0].x;
		routeStart.y = TouchInput.points[0].y;
		routeStart.toWorldCenter();

		// The two placement modes shift the cursor one cell (48) along y. MOVE and IDLE use the
		// touch point as it is.
		if (state == BattleState.DEPLOY || state == BattleState.SELECT) {
			routeStart.y += 48;
		}

		cursorPos.set(routeStart);
		// Clamps to the map's pixel extent. With mapWidth 10, x runs from 0 to 479.9, so x = 500
		// becomes 479.9. The 0.1 keeps the point inside the last cell rather than one past it.
		if (cursorPos.x < 0) {
			cursorPos.x = 0;
		} else if (cursorPos.x >= MapBattle.mapWidth * 48) {
			cursorPos.x = MapBattle.mapWidth * 48 - 0.1f;
		}

		if (cursorPos.y < 0) {
			cursorPos.y = 0;
		} else if (cursorPos.y >= MapBattle.mapHeight * 48) {
			cursorPos.y = MapBattle.mapHeight * 48 - 0.1f;
		}
		
		// Edge scrolling happens only while a mode is active.
		if (state != BattleState.IDLE) {
			MapCamera.updateEdgeScroll();
		}
		
		switch (state) {

		case BattleState.IDLE:
			break;
		case BattleState.MOVE: {		
			// Route mode: the early return skips the path search when neither the cursor cell nor
			// the unit cell has changed since the last frame.
			if (Settings.routeMode) {				
				Cell currentTile = MapBattle.cellAtPosition(cursorPos);
				Cell selectedTile  = MapBattle.cellAtPosition(selectedUnit.position);
				if (currentTile == hoverTile && selectedTile == lastTile) {
					return;
				}
				BattleEmployManager.hoverTile = currentTile;
				BattleEmployManager.lastTile  = selectedTile;
				findRoute();
			} else {				
				// (-1,-1) marks "no destination" for hasDestination. It stays that way if the
				// cursor is off the map or no nearby cell is selectable.
				selectedUnit.unit.pendingSkill.set(-1,-1);
				Cell c = MapBattle.cellAtPosition(cursorPos);
				if (c != null) {
					if (c.canPlace(selectedUnit.unit)) {
						selectedUnit.unit.pendingSkill.set(cursorPos);
						selectedUnit.unit.pendingSkill.snapToGrid();
					} else {	
						// pick the nearest reachable tile around the cursor
						PathUtils.collectTiles(tiles, cursorPos, 48.0f);
						// After the sort, the first selectable cell in comparator order wins, and
						// the loop stops there.
						tileComparator.scorer.set(selectedUnit.position);
						Collections.sort(tiles, tileComparator);

						for (Cell cell : tiles) {
							if (cell.isSelectable(selectedUnit.unit)) {
								selectedUnit.unit.pendingSkill.set(cell.centerOn(tmpVector));
								break;
							}
						}
					}
				}		
			}			
			break;
		}
		case BattleState.SELECT:
			// In SELECT only the preview's pattern advances; its position is set in draw.
			employingUnit.getPattern().advance(employingUnit);
			break;
		case BattleState.DEPLOY: {			
			if (Settings.routeMode) {				
				Cell currentTile = MapBattle.cellAtPosition(cursorPos);
				Cell selectedTile  = MapBattle.cellAtPosition(selectedUnit.position);
				if (currentTile == hoverTile && selectedTile == lastTile) {
					return;
				}
				hoverTile = currentTile;
				lastTile = selectedTile;

				// Pooled Points; all of them, including each neighbour, are released after the
				// search below.
				Point pos = (Point)GlobalState.saveManager.obtain();
				cursorPos.toCell(pos);
				Point unitPos = (Point)GlobalState.saveManager.obtain();
				selectedUnit.position.toCell(unitPos);

				// when the unit's own tile is next to the cursor no route is needed
				boolean adjacent = false;
				// Tries the 8 neighbours of the cursor cell: cases 0–3 are orthogonal, 4–7
				// diagonal. For cursor cell (5,5), case 4 gives (4,4) and case 7 gives (6,6).
				for (int i = 0 ; i < 8 ; i ++) {
					Point tmp = (Point)GlobalState.saveManager.obtain();
					tmp.set(pos.x, pos.y);

					switch (i) {
					case 0:
						tmp.x --;
						break;
					case 1:
						tmp.x ++;
						break;
					case 2:
						tmp.y --;
						break;
					case 3:
						tmp.y ++;
						break;
					case 4:
						tmp.x --;
						tmp.y --;
						break;
					case 5:
						tmp.x ++;
						tmp.y --;
						break;
					case 6:
						tmp.x --;
						tmp.y ++;
						break;
					case 7:
						tmp.x ++;
						tmp.y ++;
						break;
					}
					pathPoints.add(tmp);

					// If the unit already stands on a neighbour cell and that cell is the one
					// getWeapon() returns, no path search is done. effectList becomes a single
					// null entry, so hasDestination is true while drawRouteSegment draws nothing.
					if (tmp.x == unitPos.x
							&& tmp.y == unitPos.y
							&& MapBattle.cellAtPoint(tmp) == selectedUnit.unit.getWeapon()) {

						selectedUnit.unit.effectList.clear();
						selectedUnit.unit.effectList.add(null);
						adjacent = true;
						break;
					}
				}

				if (!adjacent) {
					// keep the shortest route to any of the neighbouring tiles
					tmpRoute.clear();
					// -1 means no route yet. A later neighbour replaces the kept route only if its
					// route is strictly shorter, so a tie keeps the earlier neighbour. For lengths
					// 5, 3, 3 the first 3-step route is kept.
					int tmpMove = -1;
					for (Point p : pathPoints) {

						PathFinder.findPath(selectedUnit, unitPos.x, unitPos.y, p.x, p.y);

						// findPath leaves its result in effectList; an empty list means that
						// neighbour cannot be reached and is skipped.
						if (selectedUnit.unit.effectList.size() > 0) {
							if (tmpMove < 0 || tmpMove > selectedUnit.unit.effectList.size()) {						
								tmpRoute.clear();
								for (GameTypes.Direction direction : selectedUnit.unit.effectList) {
									tmpRoute.add(direction);
								}
								tmpMove = tmpRoute.size();
							}
						}
					}
					// Copies the best route back. If no neighbour was reachable, effectList stays
					// empty and hasDestination reports false.
					selectedUnit.unit.effectList.clear();
					for (GameTypes.Direction direction : tmpRoute) {
						selectedUnit.unit.effectList.add(direction);
					}
				}

				for (Point p : pathPoints) {
					GlobalState.saveManager.release(p);
				}
				pathPoints.clear();
				GlobalState.saveManager.release(unitPos);
				GlobalState.saveManager.release(pos);

			} else {				
				// Non-route mode sets hoverTile every frame with no caching, since no path search
				// is done.
				hoverTile = MapBattle.cellAtPosition(cursorPos);

				Vector2 pos = cursorPos;

				Cell c;

				// The same 8 neighbour offsets, but in world units of 48. Off-map neighbours are
				// released at once and skipped.
				for (int i = 0 ; i < 8 ; i ++) {
					Vector2 tmp = GlobalState.unlockManager.obtain();
					tmp.set(pos);

					switch (i) {
					case 0:
						tmp.x -= 48;
						break;
					case 1:
						tmp.x += 48;
						break;
					case 2:
						tmp.y -= 48;
						break;
					case 3:
						tmp.y += 48;
						break;
					case 4:
						tmp.x -= 48;
						tmp.y -= 48;
						break;
					case 5:
						tmp.x += 48;
						tmp.y -= 48;
						break;
					case 6:
						tmp.x -= 48;
						tmp.y += 48;
						break;
					case 7:
						tmp.x += 48;
						tmp.y += 48;
						break;
					}

					c = MapBattle.cellAtPosition(tmp);
					if (c == null) {
						GlobalState.unlockManager.release(tmp);
						continue;
					}

					tmp.snapToGrid();
					pathVectors.add(tmp);

					// If a neighbour is the getWeapon() cell, its snapped position becomes the
					// destination and every pooled vector is released before the early return.
					if (MapBattle.cellAtPosition(tmp) == selectedUnit.unit.getWeapon()) {
						selectedUnit.unit.pendingSkill.set(tmp);

						for (Vector2 v : pathVectors) {
							GlobalState.unlockManager.release(v);
						}
						pathVectors.clear();
						return;
					}
				}

				// Otherwise the placeable neighbour closest to the unit, by squared distance,
				// becomes the destination; dist -1 means none chosen yet.
				selectedUnit.unit.pendingSkill.set(-1,-1);

				float dist = -1;
				for (Vector2 path : pathVectors) {
					c = MapBattle.cellAtPosition(path);
					if (c != null) {
						if (c.canPlace(selectedUnit.unit)) {
							float tmp = selectedUnit.position.distanceSquared(path);
							if (dist < 0 || dist > tmp) {
								dist = tmp;
								selectedUnit.unit.pendingSkill.set(path);
							}
						}
					}				
				}

				for (Vector2 node : pathVectors) {
					GlobalState.unlockManager.release(node);
				}
				pathVectors.clear();
			}	
			break;
		}
		}
	}

	/**
	 * Draws the range of the scene's selected unit first, then the overlay for the current mode.
	 */
	public static final void draw() {		
		boolean valid = true;

		final SpriteLayer layer2 = DrawManager.mapLayer2;

		Actor projectingUnit = SceneManager.getGameScene().getSelectedUnit();
		if (projectingUnit != null) {
			drawUnitRange(projectingUnit.position, projectingUnit.unit, projectingUnit.angle);
		}

		switch (state) {

		case BattleState.IDLE:
			break;
		case BattleState.MOVE:
			drawMoveRoute();
			
			hasTarget = false;
			Cell cell = MapBattle.cellAtPosition(cursorPos);
			if(cell != null) {
				if(cell.canPlace(selectedUnit.unit)) {
					hasTarget = true;
				}
			}			
			updateCursorFrame(hasTarget);
			break;
		case BattleState.SELECT:
			// cursorPos has been clamped into the map by updateCursor, so cellAtPosition gets an
			// in-map point here.
			if (MapBattle.cellAtPosition(cursorPos).canPlace(employingUnit.unit)) {

				employingUnit.color.copyFrom(colorValid);
			} else {				
				employingUnit.color.copyFrom(colorInvalid);
				valid = false;
			}

			// The preview follows the cursor and is rendered through its own state machine, tinted
			// for validity.
			employingUnit.position.set(cursorPos);
			employingUnit.stateMachine.render();
			
			if (valid) {
				drawUnitRange(cursorPos, employingUnit.unit, (float)(Math.PI));				
			}
			updateCursorFrame(valid);
			break;
		case BattleState.DEPLOY:
			// Nothing is drawn until hoverTile has been set.
			if (hoverTile == null) {
				return;
			}

			valid = true;	
			// Invalid when the hovered cell refuses this tower for the unit, or when the unit has
			// no route or destination. The route is shown only when valid.
			if (!hoverTile.canPlaceTower(employingCard, selectedUnit.unit) || !hasDestination()) {
				currentColor = colorInvalid;
				valid = false;
			} else {
				currentColor = colorValid;
			}							
			
			// Offsetting by half a cell (24) centres the 48-sized tower image on the cursor, in
			// the top slot.
			layer2.addSprite(employingCard.imageId, null, layer2.getLastSlot(), cursorPos.x - 24.0f, cursorPos.y  - 24.0f, currentColor);
			
			if (valid) {
				// For towers, getRange fills the attack-radius argument and getSplash the
				// move-radius argument.
				drawRange(null, cursorPos, employingCard.behavior, employingCard.getRange(), employingCard.getSplash(), (float)(Math.PI));							
			}			
			
			updateCursorFrame(valid);
			if (Settings.routeMode && valid) {				
				drawMoveRoute();			
			} 
			
			break;
		}
	}

	/**
	 * Route mode walks effectList from the unit's position, so each piece knows the step before
	 * and after it; a last call adds the end piece. Otherwise an arrow is drawn from the unit to
	 * pendingSkill.
	 */
	private static void drawMoveRoute() {		
		
		if (Settings.routeMode) {
			Vector2 tmp = GlobalState.unlockManager.obtain();
			tmp.set(selectedUnit.position);

			GameTypes.Direction oldDir = null;
			GameTypes.Direction newDir;
			for (Iterator<GameTypes.Direction> it = selectedUnit.unit.effectList.iterator(); it.hasNext(); ) {						
				newDir = it.next();
				drawRouteSegment(tmp, oldDir, newDir);	
				oldDir = newDir;
			}
			drawRouteSegment(tmp, oldDir, null);
			GlobalState.unlockManager.release(tmp);
		} else {
			if (hasDestination()) {
				arrowVisible = true;			
				drawArrow(DrawManager.mapLayer2, selectedUnit.position, new Vector2(selectedUnit.unit.pendingSkill.x,selectedUnit.unit.pendingSkill.y), arrowVisible);
			}
		}
	}

	/**
	 * Draws one route piece at position, then moves position one step along newDir. The caller's
	 * vector is changed, so successive calls chain along the route. Two null directions draw
	 * nothing.
	 */
	private static final void drawRouteSegment(Vector2 position, GameTypes.Direction oldDir, GameTypes.Direction newDir) {
		if (newDir == null && oldDir == null) {
			return;
		}		
		
		int index;
		int index2;
		double angle;
		final SpriteLayer battleLayer = DrawManager.mapLayer2;
		if(oldDir == null) {
			// route start piece
			index = 0;
			index2 = 1;
			switch (newDir) {
			case NORTH:
				angle = -Math.PI / 2.0;
				break;
			case SOUTH:
				angle = Math.PI / 2.0;
				break;
			case WEST:
				angle = - Math.PI;
				break;
			default:
				angle = 0;
				break;
			}
		} else if(newDir == null){
			// route end piece
			index = 0;
			index2 = 1;
			switch (oldDir) {
			case NORTH:
				angle = Math.PI / 2.0;
				break;
			case SOUTH:
				angle = -Math.PI / 2.0;
				break;
			case WEST:
				angle = 0;
				break;
			case EAST:
				angle = - Math.PI;
				break;
			default:
				angle = 0;
				break;
			}
		} else {
			// straight piece (index 0) or corner piece (index 1)
			index = 0;
			index2 = 0;
			angle = 0;
			switch (oldDir) {
			case NORTH:
				switch (newDir) {
				case NORTH:
					angle = - Math.PI / 2;
					break;
				case WEST:
					index = 1;
					angle = Math.PI / 2;
					break;
				case EAST:
					index = 1;
					break;
				default:
					break;
				}
				break;
			case SOUTH:
				switch (newDir) {
				case SOUTH:
					angle = - Math.PI / 2;
					break;
				case WEST:
					index = 1;
					angle = - Math.PI;
					break;
				case EAST:
					index = 1;
					angle = - Math.PI / 2;
					break;
				default:
					break;
				}
				break;
			case WEST:
				switch (newDir) {
				case NORTH:
					index = 1;
					angle = - Math.PI / 2;
					break;
				case SOUTH:
					index = 1;
					break;
				default:
					break;
				}
				break;
			case EAST:
				switch (newDir) {
				case NORTH:
					index = 1;
					angle = - Math.PI;
					break;
				case SOUTH:
					index = 1;
					angle = Math.PI / 2;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		// Draw order comes from y. With mapPixelSize 480 and y 240, the order is 240/12 − 1 = 19.
		// Pieces further down in y get lower orders, and negative values are clamped to 0 below.
		final int seqId = (int)((MapBattle.mapPixelSize - position.y) / 12)	- 1;	
		
		// Rotation is about (24,24), the centre of the 48-sized region.
		battleLayer.addSpriteTransformed(R.drawable.battle_move_route, TextureCuttingTable.tile48.regions[index][index2], seqId < 0 ? 0 : seqId, position.x, position.y, colorMove, 1.0f, 1.0f, (float)angle, 24.0f, 24.0f);
		if (newDir != null) {		
			newDir.shiftPosition(position);
		}
	
	}

	/**
	 * Snaps the frame to the corner of the cursor's cell. A cursor at (100,130) gives (96,96),
	 * since 100/48 and 130/48 both truncate to 2. active sets the highlight.
	 */
	private static final void updateCursorFrame(boolean active) {
		routeArrow.highlighted = active;

		routeArrow.position.set(cursorPos);

		Vector2 v2 = routeArrow.position;
		v2.x = (int)(cursorPos.x / 48.0f) * 48;
		v2.y = (int)(cursorPos.y / 48.0f) * 48;

		routeArrow.draw();
	}	

	/**
	 * Any exception from the unit's getters or from drawing is logged, and the range is skipped
	 * for that frame.
	 */
	private static void drawUnitRange(Vector2 position, Unit unit, float angle) {
		try {
			drawRange(unit, position, unit.listener, unit.getMagicPower(), unit.getMoveRange(), angle);
		} catch (Exception e) {
			DebugLog.log("entryActiveUnitRange error");
		}
	}	

	/**
	 * Scales the 256-circle texture so its diameter is twice the radius: with width 256 and radius
	 * 96 the scale is 0.75, and the circle is offset by 96 to centre it. Drawing one slot below
	 * the last keeps it under sprites placed at the last slot. Behaviours that are neither attack
	 * nor move draw nothing.
	 */
	private static void drawRange(Unit unit, Vector2 pos, Behavior behavior, float attackRange, float moveRange, float direction) {
		final SpriteLayer layer2 = DrawManager.mapLayer2;
		final int order = layer2.getLastSlot() - 1;
		final FloatRect rect = TextureManager.getTexture(R.drawable.battle_circle256).region;
		Color color = colorDefault;
		if (unit != null) {
			// A unit with a positive base knockback gets the active colour and, under
			// AttackBehavior, an extra circle of radius getDamageB.
			if (unit.getBaseKnockback() > 0) {
				color = colorActive;
			}
		}

		float puiScale;
		if (behavior instanceof AttackBehavior) {
			if (unit != null) {
				if (unit.getBaseKnockback() > 0) {
					puiScale = 2 * unit.getDamageB() / rect.width;
					layer2.addSpriteScaled(R.drawable.battle_circle256, rect, order, pos.x - rect.width * puiScale / 2, pos.y - rect.height * puiScale / 2, color, puiScale);					
				}
			}
			puiScale = 2 * attackRange / rect.width;
			layer2.addSpriteScaled(R.drawable.battle_circle256, rect, order, pos.x
					- rect.width * puiScale / 2, pos.y - rect.height * puiScale / 2, color, puiScale);						
		} else if (behavior instanceof MoveBehavior) {
			// The move circle is centred attackRange ahead along direction. With direction π, cos
			// is −1, so the circle moves toward negative x.
			puiScale = 2 * moveRange / rect.width;				

			Vector2 posTmp = GlobalState.unlockManager.obtain();
			posTmp.set(pos);
			posTmp.x += attackRange * Math.cos(direction);
			posTmp.y += attackRange * Math.sin(direction);
			layer2.addSpriteScaled(R.drawable.battle_circle256, rect, order, posTmp.x - rect.width * puiScale / 2, posTmp.y - rect.height * puiScale / 2, color, puiScale);
			GlobalState.unlockManager.release(posTmp);
		}
	}	

	/**
	 * Commits a SELECT: if the cursor cell rejects the unit, it clears the selection, shows a
	 * toast and ends the employ. Otherwise it builds the real actor at the cursor, registers it,
	 * charges its cost, records stats and usage flags, and ends the employ.
	 */
	public static void deploy() {		
		Cell c = MapBattle.cellAtPosition(cursorPos);
		if (c == null || !c.canPlace(employingUnit.unit)) {
			final BattleField battleField = SceneManager.getGameScene().battleField;
			battleField.clearSelection();			
			battleField.showToast(UiMessage.BATTLE_TOAST_UNIT_UNDEPLOYABLE);			
			finishEmploy();
			return;
		}		
		
		// When ads are disabled, the three employ tutorial categories each advance the tutorial by
		// one step.
		if(!GlobalState.adsEnabled) {	
			switch (GlobalState.saveData.current.getCategory()) {
			case stage1_employ1:
				GlobalState.saveData.advanceTutorial();
				break;
			case stage2_employ1:
				GlobalState.saveData.advanceTutorial();
				break;
			case stage2_employ2:
				GlobalState.saveData.advanceTutorial();
				break;
			default:
				break;
			}		
		}

		final Actor unit = FriendUnitFactory2.createFriendUnit(employingUnit.unit, cursorPos, DrawManager.mapLayer2);

		UnitManager.addPlayerUnit(unit);
		unit.unit.setCell(c);
		// The path is initialised with the number of enemy groups, and the unit joins the scene's
		// unitGroup, only when its path is not yet initialised.
		if (!unit.unit.path.isInitialized()) {
			unit.unit.path.init(MapBattle.level.enemyGroups.size());
			SceneManager.getGameScene().unitGroup.units.add(unit.unit);
		}
		// The cost comes from getMoveCount and is taken off the resource total by a negative
		// addResource.
		int cost = unit.unit.getMoveCount(); 										
		SceneManager.getGameScene().addResource(-cost);

		// Only the preview is flagged dead; finishEmploy then hands it back to its pool.
		// employingUnit is read below, so it must still be set here.
		employingUnit.unit.dead = true;
		
		final BattleScene scene = SceneManager.getGameScene();
		final Actor u = employingUnit;
		int type = u.unit.classId.getValue();
		scene.statRecorder.recordEmploy(scene.waveIndex, u.unit, type);
		scene.battleField.onUnitEmployed(type);

		if (SceneManager.isGameScene()) {
			SceneManager.getGameScene().statRecorder.flush();	
		}
		// Clears the muted flag unless the class id is 2 or 10.
		if(employingUnit.unit.classId.getValue() != 2 && employingUnit.unit.classId.getValue() != 10) {
			GameFlags.isMuted = false;
		}

		UnitUsageFlags inGameTower = SceneManager.getGameScene().unitUsage;			
		// Some ids share a flag (1/9, 2/10, 3/11, 4/12, 7/8); ids not listed set none.
		switch(employingUnit.unit.classId.getValue()) {						
		case 0:
			inGameTower.usedType0 = true;
			break;
		case 1:
		case 9:
			inGameTower.usedType1 = true;
			break;
		case 2:
		case 10:
			inGameTower.usedType2 = true;
			break;
		case 3:
		case 11:
			inGameTower.usedType3 = true;
			break;
		case 4:
		case 12:
			inGameTower.usedType4 = true;
			break;
		case 5:
			inGameTower.usedType5 = true;
			break;
		case 6:
			inGameTower.usedType6 = true;
			break;
		case 7:
		case 8:
			inGameTower.usedType7 = true;	
			break;
		case 13:
			inGameTower.usedType13 = true;
			break;
		}	
		inGameTower.maxUnitCount = MathHelper.clamp(UnitManager.playerUnits.size(), inGameTower.maxUnitCount, UnitManager.playerUnits.size());			

		finishEmploy();
	}

	/**
	 * Commits a DEPLOY. The mode is set to IDLE first, so every exit leaves IDLE; a unit that
	 * cannot move returns with no message.
	 */
	public static void placeTower() {
		state = BattleState.IDLE;
		if (!selectedUnit.unit.canMove()) {
			return;
		}

		final BattleField battleField = SceneManager.getGameScene().battleField;
		Cell c = MapBattle.cellAtPosition(cursorPos);
		boolean success = true;
		// hoverTile comes from updateCursor in DEPLOY, so updateCursor must have run since
		// beginDeploy. The tower check comes first, so its toast wins when both checks fail.
		if (!hoverTile.canPlaceTower(employingCard, selectedUnit.unit)) {		
			battleField.showToast(UiMessage.BATTLE_TOAST_TOWER_UNDEPLOYABLE);

			success = false;
		} else if (!hasDestination()) {
			battleField.showToast(UiMessage.BATTLE_TOAST_TOWER_NOPOSITION);

			success = false;
		}
		
		// When ads are disabled, a failure restarts the tutorial step and returns. The build-tower
		// step also requires the cursor cell to lie in the block x 3–5, y 2–4.
		if(!GlobalState.adsEnabled) {	
			if(success == false) {
				SceneManager.getGameScene().restartTutorialStep();
				return;
			}
			
			switch (GlobalState.saveData.current.getCategory()) {
			case stage3_build_tower4:
				if(c != MapBattle.cellAt(3, 2)
						&& c != MapBattle.cellAt(4, 2)
						&& c != MapBattle.cellAt(5, 2)
						&& c != MapBattle.cellAt(3, 3)
						&& c != MapBattle.cellAt(4, 3)
						&& c != MapBattle.cellAt(5, 3)
						&& c != MapBattle.cellAt(3, 4)
						&& c != MapBattle.cellAt(4, 4)
						&& c != MapBattle.cellAt(5, 4)) {
					SceneManager.getGameScene().restartTutorialStep();
					return;
				}						
				
				GlobalState.saveData.advanceTutorial();
				break;
			default:
				break;
			}		
		}

		if (!success) {
			SceneManager.getGameScene().resetInput();
			state = BattleState.IDLE;

		} else {
			// Stores the snapped cursor and its cell as the build target. Route mode sends the
			// unit along its route, while the other mode copies pendingSkill into previousPosition
			// first. The unit's cell becomes the route end or that position's cell, and the target
			// cell is disabled.
			selectedUnit.unit.skillHolder.set(cursorPos);
			selectedUnit.unit.skillHolder.snapToGrid();
			selectedUnit.unit.destinationCell = c;

			if (Settings.routeMode) {
				selectedUnit.stateMachine.changeState(ReturnToBaseState.getInstance());
			} else {
				selectedUnit.previousPosition.set(selectedUnit.unit.pendingSkill);
				selectedUnit.stateMachine.changeState(RetreatState.getInstance());
			}
			selectedUnit.unit.summon = employingCard;
			if (Settings.routeMode) {
				selectedUnit.unit.setCell(selectedUnit.getRouteEndCell());
			} else {
				selectedUnit.unit.setCell(MapBattle.cellAtPosition(selectedUnit.previousPosition));
			}
			c.enabled = false;

			BattleScene scene = SceneManager.getGameScene();
			employingCard.updateStats();
			scene.statRecorder.recordTower(employingCard);

			employingCard.targetMode.addValue(1);

			GameFlags.isTutorial = false;

			TowerUsageFlags inGameTower = SceneManager.getGameScene().towerUsage;			
			// Tower types 0–5 each set a flag; placedCount rises on every successful placement.
			switch(employingCard.type.getValue()) {						
			case 0:
				inGameTower.usedType0 = true;
				break;
			case 1:
				inGameTower.usedType1 = true;
				break;
			case 2:
				inGameTower.usedType2 = true;
				break;
			case 3:
				inGameTower.usedType3 = true;
				break;
			case 4:
				inGameTower.usedType4 = true;
				break;
			case 5:
				inGameTower.usedType5 = true;
				break;
			}	
			inGameTower.placedCount ++;
		}
	}

	/**
	 * Hands the preview back to its pool and returns to IDLE. Callers must read employingUnit
	 * before calling this.
	 */
	private static void finishEmploy() {
		GlobalState.achievementManager.release(employingUnit);
		employingUnit = null;
		state = BattleState.IDLE;
	}

	/**
	 * Enters SELECT with a new preview and releases any earlier one. Stage types 20 and 21 take
	 * the unit from the challenge roster, others from the active units; index must lie within the
	 * chosen list. Without skipIntro, the preview plays its boxA pattern, which SELECT advances
	 * each frame.
	 */
	public static void beginEmploy(int index) {
		state = BattleState.SELECT;
		if (employingUnit != null) {
			GlobalState.achievementManager.release(employingUnit);
		}

		final boolean isSpeacialStage = SceneManager.getGameScene().stageType == 20|| SceneManager.getGameScene().stageType == 21;
		Unit unit;
		if (isSpeacialStage) {
			unit = ChallengeBattle.battleUnits.get(index);
		} else {
			unit = GameState.activeUnits.get(index);
		}

		employingUnit = FriendUnitFactory2.createFriendUnit(unit, Vector2.ZERO, DrawManager.mapLayer2);
		if (Settings.skipIntro) {
			employingUnit.syncState();
		} else {
			employingUnit.setPattern(unit.boxA);
		}

		employingUnit.assignedSlot = DrawManager.mapLayer2.getLastSlot() - 1;
		SceneManager.getGameScene().resetInput();
		final BattleScene scene = SceneManager.getGameScene();
		scene.battleField.onPlacementStarted();
	}

	/**
	 * hoverTile is not reset here; it is set by the next updateCursor in DEPLOY.
	 */
	public static void beginDeploy(Actor actor, Tower tower) {
		state = BattleState.DEPLOY;
		employingCard = tower;
		selectedUnit = actor;
		SceneManager.getGameScene().resetInput();
		SceneManager.getGameScene().battleField.onPlacementStarted();
	}


	public static boolean isDeploying() {
		return state == BattleState.DEPLOY;
	}

	public static boolean isSelecting() {
		return state == BattleState.SELECT;
	}

	/**
	 * Seeds both cached cells with the unit's cell, so a first route-mode update with the cursor
	 * on the unit skips the search. Clearing effectList removes any earlier route.
	 */
	public static void startMove(Actor actor) {
		state = BattleState.MOVE;	
		selectedUnit = actor;

		lastTile = MapBattle.cellAtPosition(selectedUnit.position);
		hoverTile = MapBattle.cellAtPosition(selectedUnit.position);

		selectedUnit.unit.effectList.clear();
	}

	/**
	 * Acts only in MOVE and always ends in IDLE. Without a destination it only shows a toast. In
	 * non-route mode, the move tutorial steps advance only when the destination is cell (4,1).
	 */
	public static void confirmMove() {
		if (state == BattleState.MOVE) {			
			if (Settings.routeMode) {
				if (hasDestination()) {
					selectedUnit.stateMachine.changeState(PathFollowState.instance());
					selectedUnit.unit.setCell(selectedUnit.getRouteEndCell());
				} else {
					final BattleField battleField = SceneManager.getGameScene().battleField;
					battleField.showRouteToast(UiMessage.BATTLE_TOAST_UNIT_IRREMOVABLE);
				}
			} else {
				Cell tile = MapBattle.cellAtPosition(selectedUnit.unit.pendingSkill);
				if (hasDestination()) {
					selectedUnit.unit.setCell(tile);
					selectedUnit.previousPosition.set(selectedUnit.unit.pendingSkill);
					selectedUnit.stateMachine.changeState(ChaseState.getInstance());

					if(!GlobalState.adsEnabled) {
						switch (GlobalState.saveData.current.getCategory()) {			
						case stage1_move1:
							if(tile == MapBattle.cellAt(4, 1)) {
								GlobalState.saveData.advanceTutorial();
							}
							break;
						case stage1_move2:
							if(tile == MapBattle.cellAt(4, 1)) {
								GlobalState.saveData.advanceTutorial();
							}
							break;
						default:
							break;
						}		
					}
				} else {
					final BattleField battleField = SceneManager.getGameScene().battleField;
					battleField.showMoveToast(UiMessage.BATTLE_TOAST_UNIT_IRREMOVABLE);
				}
			}			
			state = BattleState.IDLE;
		}
	}

	public static boolean isMoving() {
		return state == BattleState.MOVE;
	}

	/**
	 * Forces a fresh search in MOVE, ignoring the cached cells.
	 */
	public static void updateRoute() {
		if (isMoving()) {
			findRoute();
		}
	}

	/**
	 * Converts both the cursor and the unit to cell coordinates and searches from the unit's cell
	 * to the cursor's cell; callers read the result from effectList.
	 */
	private static void findRoute() {
		Point mouse = (Point)GlobalState.saveManager.obtain();
		Point position = (Point)GlobalState.saveManager.obtain();

		cursorPos.toCell(mouse);		
		selectedUnit.position.toCell(position);

		PathFinder.findPath(selectedUnit, position.x, position.y, mouse.x, mouse.y);

		GlobalState.saveManager.release(mouse);
		GlobalState.saveManager.release(position);
	}

	/**
	 * Stretches the arrow along x so its length equals the distance: width 64 and distance 192
	 * give scaleX 3. The pivot (0, height/2) puts the arrow's base on start. With flip, stop is
	 * converted by toWorldCenter first.
	 */
	public static void drawArrow(SpriteLayer layer, Vector2 start, Vector2 stop, boolean flip) {
		FloatRect rect = TextureManager.getTexture(R.drawable.battle_yajirushi).region;

		Vector2 posTmp = GlobalState.unlockManager.obtain();
		posTmp.set(stop);		
		if (flip) {
			posTmp.toWorldCenter();
		}

		final float scaleX = start.distance(posTmp) / rect.width;
		layer.addSpriteTransformed(R.drawable.battle_yajirushi, null, layer.getLastSlot(), start.x, start.y, Color.WHITE, scaleX, 1.0f, start.angleTo(posTmp), 0.0f, rect.height / 2);

		GlobalState.unlockManager.release(posTmp);
	}

	/**
	 * Route mode needs a non-empty effectList. The other mode needs both pendingSkill coordinates
	 * above 0, so the (-1,-1) marker, or any 0 coordinate, counts as no destination.
	 */
	private static boolean hasDestination() {
		if (Settings.routeMode) {		
			return selectedUnit.unit.effectList.size() > 0;
		} else {		
			return selectedUnit.unit.pendingSkill.x > 0 && selectedUnit.unit.pendingSkill.y > 0;
		}
	}			
}
