/*
 * Builds and scrolls a battle result table: one column group per unit, made of the unit's own
 * header followed by its towers sorted by BattleStats, set against one row group per ResultType
 * with a sub-row per enemy wave, plus a final beat-count row. onReload creates every header, then
 * for each column header a map of value cells keyed by row header (links) and a list of enemy
 * reward cells (rewards). Each update recomputes the camera's scroll limits, places the headers,
 * shifts them by the camera pan, deactivates those that scrolled into the fixed label area, and
 * then puts each value cell at its column's x and its row's y. onReload must run before update or
 * draw, since both read the maps it fills.
 */
package v01.MD.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.dungeon.Element;
import app.map.MapBattle;
import v01.MD.result.BattleStats;
import v01.MD.result.BattleStats.ResultType;
import v01.MD.result.EnemyResultView;
import v01.MD.result.ResultTagView;
import v01.MD.result.ResultValueView;
import v01.MD.result.UnitListPanel;
import v01.MD.result.UnitResultView;
import app.tower.Tower;
import v01.MD.window.BaseWindow;

public final class ResultScene extends Scene
{
	// Constant
	private static final Color waveColor = new Color(0xEEEE33FF);
	/**
	 * Used for totals in tower columns, where unit columns use white; tower per-wave values use
	 * dimColor, while unit per-wave values and wave labels use waveColor.
	 */
	private static final Color highlightColor = new Color(0x33EEEEFF);
	private static final Color dimColor = new Color(0x33EE33FF);
	
	// Fields
	private SpriteLayer layer;
	private SpriteLayer layer1;
	private BaseWindow header;
	private BaseWindow resultBeat;
	private StageScene2 parent;
	private ArrayList<Unit> stages;
	private ArrayList<UnitListPanel> stageRows;
	private HashMap<ResultType, UnitListPanel> kindRows;
	/**
	 * Column header to (row header to value cell); filled by buildCells and read by linkCells and
	 * draw.
	 */
	private HashMap<BaseWindow, HashMap<BaseWindow, ResultValueView>> links;
	/**
	 * Column header to its enemy reward cells, one per nonzero kill count.
	 */
	private HashMap<BaseWindow, ArrayList<EnemyResultView>> rewards;
	
	// Constructor
	public ResultScene(StageScene2 parent)
	{
		this.parent = parent;
		stages = parent.stageData.unitViews;
		stageRows = new ArrayList<>();
		kindRows = new HashMap<>();
		links = new HashMap<>();
		rewards = new HashMap<>();
	}
	
	@Override
	public final void onReload()
	{
		this.layer = DrawManager.mapLayer4;
		this.layer1 = DrawManager.mapLayer2;
		UnitResultView.preload();
		GameState.loadSprites();
		MapBattle.loadEnemyTextures();
		header = new BaseWindow(layer, 1, 1, 160, 120, 1.0F, false);
		header.open();
		for (Unit unit : stages)
		{
			UnitResultView header = new UnitResultView(layer, unit, Color.WHITE);
			header.open();
			UnitListPanel row = new UnitListPanel(header);
			row.enableHorizontal();
			// The tower-to-stats map is copied into a list so it can be sorted by BattleStats; the
			// sorted order is the order in which tower columns follow the unit header.
			ArrayList<Map.Entry<Tower, BattleStats>> list = new ArrayList<>(unit.pathMap.entrySet());
			Collections.sort(list, new EntryComparator(this));
			for (Map.Entry<Tower, BattleStats> entry : list)
				row.addUnit(new UnitResultView(layer, entry.getKey(), highlightColor));
			stageRows.add(row);
		}
		// One wave sub-row per enemy group; buildCells later looks these up by wave index through
		// getUnit(i).
		int size = MapBattle.level.enemyGroups.size();
		for (ResultType key : ResultType.values())
		{
			ResultTagView row = new ResultTagView(layer, key.getLabel());
			row.open();
			UnitListPanel col = new UnitListPanel(row);
			col.disableHorizontal();
			kindRows.put(key, col);
			for (int i = 0; i < size; i++)
			{
				ResultTagView cell = new ResultTagView(layer, String.format("%s %d", Messages.getText(UiMessage.BATTLE_WAVE), i + 1), waveColor);
				cell.open();
				col.addUnit(cell);
			}
		}
		resultBeat = new ResultTagView(layer, Messages.getText(UiMessage.RESULT_BEAT));
		resultBeat.open();
		// Cells are built only after all row headers exist, because buildCells keys them by kind
		// row roots, wave sub-rows and resultBeat.
		for (UnitListPanel row : stageRows)
		{
			BaseWindow head = row.getRoot();
			Unit unit = ((UnitResultView) head).getUnit();
			// The unit column shows the unit's aggregate stats in unit.path, while each tower
			// column uses that tower's entry in pathMap.
			BattleStats stats = unit.path;
			buildCells(head, stats);
			buildRewards(head, stats);
			for (BaseWindow id : row.getUnits())
			{
				Tower tower = ((UnitResultView) id).getUnitInfo();
				stats = unit.pathMap.get(tower);
				buildCells(id, stats);
				buildRewards(id, stats);
			}
		}
		renderScene();
		arrangeItems();
	}
	
	@Override
	public final void resume()
	{
		renderScene();
		DrawManager.mapLayer4.scaled = false;
		DrawManager.mapLayer2.scaled = false;
	}
	
	private void renderScene()
	{
		MapCamera.initCamera(0, 0, (int) GlobalState.designHeight, 1);
		layoutRows();
		MapCamera.setPanX(0);
		MapCamera.snapToLowerLimit();
	}
	
	private void layoutRows()
	{
		float sum = 300.0F;
		// The loop body is empty; the update clause adds each column group's width. With widths
		// 100 and 150 the sum becomes 300 + 250 + 3 * 6 = 568.
		for (Iterator<UnitListPanel> iter = stageRows.iterator(); iter.hasNext(); sum += iter.next().getWidth());
		sum += (stageRows.size() + 1) * 6.0F;
		float barHeights = 190.0F;
		
		for (UnitListPanel bar : kindRows.values())
			barHeights += bar.getHeight();
		float rowsExtent = barHeights + resultBeat.getHeight() + (kindRows.size() + 1) * 6.0F;
		float infoExtent = 0;
		for (Iterator<ArrayList<EnemyResultView>> iter = rewards.values().iterator(); iter.hasNext();)
		{
			// barHeights is reused here as the height of one head's reward stack, 126 per cell;
			// only the tallest stack counts.
			barHeights = 0;
			// Each reward cell takes a fixed 126 units
			for (EnemyResultView it : iter.next())
				barHeights += 126.0F;
			infoExtent = Math.max(barHeights, infoExtent);
		}
		float contentWidth = Math.max(sum, GlobalState.designWidth);
		float contentHeight = Math.max(rowsExtent + infoExtent, GlobalState.designHeight);
		MapCamera.setMaxX((int) contentWidth);
		// The minimum Y is negative so the camera can pan down by the overflow; content 900 high
		// on a 720 screen gives -180.
		MapCamera.setMinY(-(int) (contentHeight - GlobalState.designHeight));
	}
	
	/**
	 * Unit columns, whose getUnitInfo is null, get white totals and waveColor per-wave values;
	 * tower columns get highlightColor and dimColor.
	 */
	private void buildCells(BaseWindow head, BattleStats stats)
	{
		HashMap<BaseWindow, ResultValueView> coln = new HashMap<>();
		links.put(head, coln);
		for (ResultType key : ResultType.values())
		{
			Color keyColor = ((UnitResultView) head).getUnitInfo() == null ? Color.WHITE : highlightColor;
			ResultValueView sum = new ResultValueView(layer1, head.layer, stats.getTotal(key), keyColor);
			coln.put(kindRows.get(key).getRoot(), sum);
			keyColor = ((UnitResultView) head).getUnitInfo() == null ? waveColor : dimColor;
			for (int i = 0; i < stats.getWaveCount(); i++)
			{
				ResultValueView it = new ResultValueView(layer1, head.layer, stats.getResult(key, i), keyColor);
				coln.put(kindRows.get(key).getUnit(i), it);
			}
		}
		Color keyColor = ((UnitResultView) head).getUnitInfo() == null ? Color.WHITE : highlightColor;
		// The beat total sums every entry of the kill-count table, so {{2,1},{0,3}} gives 6.
		int sum = 0;
		for (int[] waves : stats.getCounts())
			for (int amount : waves)
				sum += amount;
		ResultValueView sumView = new ResultValueView(layer1, head.layer, sum, keyColor);
		coln.put(resultBeat, sumView);
	}
	
	/**
	 * Adds one reward cell per nonzero kill count, passing the outer index and inner index of
	 * getCounts. For example, {{0,2}} yields one cell with indices 0 and 1 and amount 2.
	 */
	private void buildRewards(BaseWindow head, BattleStats stats)
	{
		ArrayList<EnemyResultView> rewardCells = new ArrayList<>();
		int[][] kills = stats.getCounts();
		for (int key = 0; key < kills.length; key++)
			for (int wave = 0; wave < kills[key].length; wave++)
				if (kills[key][wave] > 0)
					rewardCells.add(new EnemyResultView(layer1, key, wave, kills[key][wave], Element.Nothing));
		rewards.put(head, rewardCells);
	}
	
	@Override
	public final void update()
	{
		header.update();
		resultBeat.update();
		// Limits and positions are recomputed every frame from the current sizes and camera pan.
		layoutRows();
		arrangeItems();
	}
	
	private void arrangeItems()
	{
		header.position.set(140.0F, GlobalState.designHeight - (header.getHeight() + 70.0F));
		float headerEnd = 300.0F;
		for (UnitListPanel row : stageRows)
		{
			// Columns start at x 300 and advance by width plus a 6 gap, so widths 100 and 150 put
			// roots at 300 and 406.
			row.getRoot().position.x = headerEnd;
			row.getRoot().position.y = GlobalState.designHeight - (row.getHeight() + 70.0F);
			headerEnd += row.getWidth() + 6.0F;
		}
		// Row groups stack downward from 190 below the top edge; y is designHeight minus the
		// distance from the top plus the height.
		float start = 190.0F;
		for (ResultType kind : ResultType.values())
		{
			UnitListPanel row = kindRows.get(kind);
			row.getRoot().position.x = 140.0F;
			row.getRoot().position.y = GlobalState.designHeight - (start + row.getRoot().getHeight());
			start += row.getHeight() + 6.0F;
		}
		resultBeat.position.x = 140.0F;
		resultBeat.position.y = GlobalState.designHeight - (start + resultBeat.getHeight());
		// A column whose root is panned to x 140 or less is hidden behind the label area, along
		// with its leading towers up to the first one right of 140; the break assumes towers run
		// in increasing x.
		for (UnitListPanel row : stageRows)
		{
			row.getRoot().position.x -= MapCamera.getPanX();
			row.update();
			if (row.getRoot().position.x <= 140.0F)
			{
				row.getRoot().setActive(false);
				if (!row.isScrollHidden())
					for (BaseWindow head : row.getUnits())
					{
						if (head.position.x <= 140.0F)
							head.setActive(false);
						else
							break;
					}
			}
			else
				row.getRoot().setActive(true);
		}
		// The vertical counterpart: a row whose top (y + 60) reaches the band 70 below the top
		// edge is deactivated, together with its leading sub-rows.
		for (UnitListPanel row : kindRows.values())
		{
			row.getRoot().position.y -= MapCamera.getPanY();
			row.update();
			float maxY = GlobalState.designHeight - 70.0F;
			if (row.getRoot().position.y + 60.0F >= maxY)
			{
				row.getRoot().setActive(false);
				if (!row.isScrollHidden())
				{
					for (BaseWindow ksi : row.getUnits())
					{
						if (ksi.position.y + 60.0F >= maxY)
							ksi.setActive(false);
						else
							break;
					}
				}
			}
			else
				row.getRoot().setActive(true);
		}
		// resultBeat is reactivated each frame, then hidden again if it lies within 130 of the
		// top.
		resultBeat.setActive(true);
		resultBeat.position.y -= MapCamera.getPanY();
		if (resultBeat.position.y >= GlobalState.designHeight - 70.0F - 60.0F)
			resultBeat.setActive(false);
		// Cells are linked only after every header has its final position, because linkCells
		// copies those positions.
		for (UnitListPanel row : stageRows)
		{
			BaseWindow head = row.getRoot();
			for (UnitListPanel kind : kindRows.values())
			{
				linkCells(head, kind.getRoot());
				for (BaseWindow cell1 : kind.getUnits())
					linkCells(head, cell1);
			}
			linkCells(head, resultBeat);
			placeRewards(head, resultBeat);
			for (BaseWindow id : row.getUnits())
			{
				for (UnitListPanel kind : kindRows.values())
				{
					linkCells(id, kind.getRoot());
					for (BaseWindow cell1 : kind.getUnits())
						linkCells(id, cell1);
				}
				linkCells(id, resultBeat);
				placeRewards(id, resultBeat);
			}
		}
	}
	
	/**
	 * Places the value cell at the column's x and the row's y, and shows it only when both headers
	 * are visible.
	 */
	private void linkCells(BaseWindow head, BaseWindow coln)
	{
		ResultValueView view = links.get(head).get(coln);
		if (head.isVisible() && coln.isVisible())
		{
			view.setVisible(true);
			view.getPosition().x = head.position.x;
			view.getPosition().y = coln.position.y;
		}
		else
			view.setVisible(false);
	}
	
	/**
	 * Stacks the head's reward cells downward starting 6 below the given row, 126 apart (120 tall
	 * plus 6 gap). A row at y 300 puts cells at 174, then 48. Cells above designHeight - 190 are
	 * hidden.
	 */
	private void placeRewards(BaseWindow head, BaseWindow kind)
	{
		ArrayList<EnemyResultView> row = rewards.get(head);
		if (!head.isVisible())
		{
			for (EnemyResultView reward : row)
				reward.setVisible(false);
			return;
		}
		float y = kind.position.y - 6.0F;
		for (EnemyResultView reward : row)
		{
			reward.setVisible(true);
			reward.getPosition2().x = head.position.x;
			reward.getPosition2().y = y - 120.0F;
			if (reward.getPosition2().y > GlobalState.designHeight - 70.0F - 120.0F)
				reward.setVisible(false);
			y -= 126.0F;
		}
	}
	
	@Override
	public final void draw()
	{
		for (UnitListPanel row : stageRows)
			row.draw();
		for (UnitListPanel kind : kindRows.values())
			kind.draw();
		resultBeat.draw();
		for (HashMap<BaseWindow, ResultValueView> coln : links.values())
			for (ResultValueView view : coln.values())
				view.draw();
		for (ArrayList<EnemyResultView> row : rewards.values())
			for (EnemyResultView reward : row)
				reward.draw();
		header.draw();
	}
	
	@Override
	public final void onBack()
	{
		SceneManager.getSplashScene().resetSelection();
	}
}
