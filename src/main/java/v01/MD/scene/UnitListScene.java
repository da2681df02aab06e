/*
 * Builds a vertically scrolling result screen from the stage data held by a StageScene2. It shows
 * an optional reward weapon and tower, then sorted grids of friend units, enemy weapons and skill
 * entries. In special modes it adds a reward grid run by a FireEffectManager together with a
 * PurchaseScene panel. onReload sizes the content, points the camera, then creates one BattleItem
 * per entry, placing each by measuring down from contentHeight. Every frame, update and draw
 * recompute the VisibleRange over the widgets at the current camera pan. The remaining public
 * methods walk the widgets to total their values or rewards, or to hand their vehicles, soldiers
 * and gold items elsewhere, split by rarity against ULTIMATE.
 */
package v01.MD.scene;

import java.util.ArrayList;
import java.util.Collections;

import app.core.GameState;
import app.core.GameTypes;
import app.core.GlobalState;
import app.core.ImageResources;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import v01.MD.dungeon.PurchaseScene;
import v01.MD.dungeon.battle.effect.FireEffectManager;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.BattleItem;
import app.tower.Weapon;
import app.tower.Tower;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;
import v01.MD.m.skill.SkillEffects;
import v01.MD.util.ItemKindCheck;
import app.stagelabel.Stage;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import app.util.BaseSprite;
import app.util.Vector2;
import app.util.VisibleRange;
import v01.MD.ad.comparators.AmountComparator;
import v01.MD.ad.comparators.CountComparator;
import v01.MD.ad.comparators.ScoreDescComparator;
import v01.MD.game.tile.TileGroup;

public class UnitListScene extends Scene {
    private static final int[][] tileGroupImages = ImageResources.resultMapRewardImages;
	private static final int[] resultTowerImages = ImageResources.resultTowerImages;
	private static final int[] resultWeaponImages = ImageResources.resultWeaponImages;
	private static final int[] resultDropGoldImages = ImageResources.resultDropGoldImages;
	private static final int[] resultAttributeTitles = ImageResources.resultAttributeTitles;
	

	private VisibleRange layout = new VisibleRange();
	private FireEffectManager gridView = new FireEffectManager();
	
	public ArrayList<BattleItem> widgets;
	private TileGroup background;
	
	private BaseSprite towerLabel;
	private BaseSprite weaponLabel;
	private BaseSprite goldLabel;
	
	
	private CountComparator weaponSortMode;
	private AmountComparator unitSortMode;
	/**
	 * One grid width is shared by every section: each row holds this many items, and all row
	 * counts and x positions below divide by it.
	 */
	public static int columns = 4;
	private ScoreDescComparator systemSortMode;
	private BaseSprite extraLabel;
	private StageScene2 game;
	private PurchaseScene panel;
	private int contentWidth;
	private int contentHeight;
	
	
	public UnitListScene(StageScene2 game){
		this.game = game;
		weaponSortMode = new CountComparator();
		unitSortMode = new AmountComparator();
		systemSortMode = new ScoreDescComparator();
	}

	//数据初始化，画面初始化
	@Override
	public final void onReload() {
		ArrayList<Tower> units = this.game.stageData.friendUnits;
		ArrayList<Weapon2> weapons = this.game.stageData.enemyUnits;
		ArrayList<Weapon> system = this.game.stageData.skillEntries;
		// Sorting happens in place on the stage data's own lists, before any widget is built from
		// them, so the grid order follows the comparators.
		Collections.sort(units, unitSortMode);
		Collections.sort(weapons, weaponSortMode);
		Collections.sort(system, systemSortMode);
		
		//计算屏幕高度
		this.contentHeight = 130 + 220;
		if(units.size() == 0){
			this.contentHeight += 120;
		}else{
			// The row count is ceil(size / columns): 5 units with 4 columns give (4 / 4) + 1 = 2
			// rows, or 240 pixels. An empty list still reserves one 120-pixel row.
			this.contentHeight += (((units.size() - 1) / columns) + 1) * 120;
		}
		if(weapons.size() == 0){
			this.contentHeight += 120;
		}else{
			this.contentHeight += (((weapons.size() - 1) / columns) + 1) * 120;
		}
		if(system.size() == 0){
			this.contentHeight += 120;
		}else{
			this.contentHeight += (((system.size() - 1) / columns) + 1) * 120;
		}
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			// Java division truncates toward zero, so an empty rewardEntries list gives (-1 / 4) +
			// 1 = 1 row here.
			this.contentHeight += (((this.game.stageData.rewardEntries.size() - 1) / columns) + 1) * 110;
			this.contentHeight += 50 + 20;
			this.contentHeight += 50;
		}

		this.contentHeight += 320 + 60;
		
		// Content is never shorter than one screen, so the camera pan set in applyViewport is
		// never negative.
		if(this.contentHeight < GlobalState.designHeight){
			this.contentHeight = (int)GlobalState.designHeight;
		}
		this.contentWidth = (int)GlobalState.designWidth;
		
		applyViewport();
		
		//初始化按钮
		this.widgets = new ArrayList<BattleItem>();

		this.background = new TileGroup(DrawManager.mapLayer2, 1,
				tileGroupImages[GameState.busyCount], 1f, 2, 256, 256);
		this.towerLabel = new BaseSprite(resultTowerImages[GameState.busyCount], DrawManager.mapLayer2, 1);
		this.weaponLabel = new BaseSprite(resultWeaponImages[GameState.busyCount], DrawManager.mapLayer2, 1);
		this.goldLabel = new BaseSprite(resultDropGoldImages[GameState.busyCount], DrawManager.mapLayer2, 1);
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			this.extraLabel = new BaseSprite(resultAttributeTitles[GameState.busyCount], DrawManager.mapLayer2, 1);
		}
		
		
		Stage stage = this.game.stageData.stage;
		int weaponIndex;
		int towerIndex;
		int tierValue;
		
		// Mode 11 shows no reward weapon or tower. Mode 10 draws both indices at random with tier
		// 3. Any other mode reads them from the StageMap node at the stage's max level.
		if(this.game.stageData.mode == 11){
			weaponIndex = -1;
			towerIndex = -1;
			tierValue = 0;
		}else if(this.game.stageData.mode == 10){
			// MersenneTwister.nextInt gives 0 for a bound of 0, here and on the next line.
			weaponIndex = GlobalState.randomGenerator.nextInt(stage.moveCounter.getValue() % 7);
			// With a move counter of 12, the weapon bound is 12 % 7 = 5, and the tower bound is
			// (int)(84 / 6 + 0.01f) % 7 = 0.
			towerIndex = GlobalState.randomGenerator.nextInt((int)(((stage.moveCounter.getValue() * 7) / 6) + 0.01f) % 7);
			tierValue = 3;
		}else{
			StageProgress stageData = StageMap.getNode(this.game.stageData.getMaxLevel());
			weaponIndex = stageData.weaponType.getValue();
			towerIndex = stageData.towerType.getValue();
			tierValue = stageData.tierValue.getValue();
		}
		
		if(weaponIndex != -1){
	 		Weapon2 weapon = new Weapon2();
	 		LevelGrowth.initUnitFixed(weapon, this.game.stageData.getSlotCount(), weaponIndex, this.game.stageData.getMaxLevel());
	 		// The reward weapon sits at x 150 and the reward tower at x 330, both 350 below the
	 		// top of the content. The background goes 120 above them.
	 		BattleItem btn = new BattleItem(DrawManager.mapLayer2, weapon, this, new Vector2(150, this.contentHeight - 350));
			this.widgets.add(btn);
		}

		if(towerIndex != -1){
			Tower soldier = new Tower(towerIndex, 0, -1);
			SkillEffects.initFromIndex(soldier, this.game.stageData.getMaxLevel(), this.game.stageData.getSlotCount(), towerIndex, tierValue);
			BattleItem btn = new BattleItem(DrawManager.mapLayer2, soldier, this, new Vector2(330, this.contentHeight - 350));
			this.widgets.add(btn);
		}

		this.background.setPosition(150, this.contentHeight - 350 + 120);
		this.towerLabel.position.set(150, this.contentHeight - 350 - 120 - 10);
		
		int index;
		for(index = 0;index < units.size();index++){
			// Unit cells are 180 apart (160 wide plus a 20 gap) starting at x = 150. Rows are 120
			// apart, starting 600 below the top, so index 5 lands at x 330, y contentHeight - 720.
			int X = (index % UnitListScene.columns) * (160 + 20) + 150;
			int Y = this.contentHeight - (index / UnitListScene.columns) * 120 - 350 - 120 - 120 - 10;
			BattleItem btn = new BattleItem(DrawManager.mapLayer2, units.get(index), this, new Vector2(X, Y));
			this.widgets.add(btn);
		}
		
		//武器ラベル
		int label2Y;
		if(units.size() == 0){
			// An empty unit list reserves 780. Otherwise label2Y = rows * 120 + 700, so 5 units (2
			// rows) give 940. The weapon label sits 110 above label2Y, and weapon rows start 10
			// below it.
			label2Y = 780;
		}else{
			label2Y = ((units.size() - 1) / UnitListScene.columns) * 120 + 120 + 40 + 660;
		}
		this.weaponLabel.position.set(150, this.contentHeight - label2Y + 110);

		for(index = 0;index < weapons.size();index++){
			int X = (index % UnitListScene.columns) * (160 + 20) + 150;
			int Y = this.contentHeight - (index / UnitListScene.columns) * 120 - label2Y - 10;
			BattleItem btn = new BattleItem(DrawManager.mapLayer2, weapons.get(index), this, new Vector2(X, Y));
			this.widgets.add(btn);
		}

		int labelY;
		if(units.size() == 0){
			// labelY repeats the label2Y rule with 70 more (850, or rows * 120 + 770). It then
			// adds the weapon rows * 120 + 40, or 120 when there are no weapons.
			labelY = 850;
		}else{
			labelY = ((units.size() - 1) / UnitListScene.columns) * 120 + 120 + 40 + 730;
		}
		if(weapons.size() == 0){
			labelY += 120;
		}else{
			labelY += ((weapons.size() - 1) / UnitListScene.columns) * 120 + 120 + 40;
		}

		this.goldLabel.position.set(150, this.contentHeight - labelY + 110);
		
		for(index = 0;index < system.size();index++){
			int X = (index % UnitListScene.columns) * (160 + 20) + 150;
			int Y = this.contentHeight - (index / UnitListScene.columns) * 120 - labelY - 10;
			BattleItem btn = new BattleItem(DrawManager.mapLayer2, system.get(index), this, new Vector2(X, Y));
			this.widgets.add(btn);
		}
		this.layout.computeRange(this.widgets, -(int)MapCamera.getPanY(), 100 + 10);
		// Copies each widget's offScreen vector into its position, right after computeRange has
		// run over the full list.
		applyPositions();  //ボタンの位置更新
	
		// Moves labelY past the skill rows for the special section. An empty skill list adds only
		// 80, because -1 / 4 truncates to 0.
		labelY += ((system.size() - 1) / UnitListScene.columns) * 120 + 10 + 70;
		
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			this.panel = new PurchaseScene(DrawManager.mapLayer6);
			this.extraLabel.position.set(150, this.contentHeight - labelY + 50 + 30 - 120);
			this.gridView.start(this.game.stageData.rewardEntries, DrawManager.mapLayer2, this.contentHeight - labelY - 50 - 120, UnitListScene.columns, this.panel);
		}
		
	}

	@Override
	public final void resume(){
		applyViewport();
	}

	private void applyViewport(){
		// resume calls this again, so returning to the scene restores the camera bounds and the
		// per-layer scaling. Only mapLayer2, which holds the widgets, is scaled.
		MapCamera.initCamera(0, this.contentWidth, this.contentHeight, 1);
		MapCamera.setPanX(this.contentWidth - GlobalState.designWidth);
		// This is the largest pan that keeps a full screen inside the content; with contentHeight
		// 1500 and a 720-high screen it is 780.
		MapCamera.setPanY(this.contentHeight - GlobalState.designHeight);
		
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4.scaled = false;
	}
	
	@Override
	public final void update() {
		//加载当前页面的按钮
		this.layout.computeRange(this.widgets, -(int)MapCamera.getPanY(), 100 + 10);
		this.gridView.updateAll();
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			this.panel.update();
			
			// The dirty flag is cleared before the card panel's selection is cleared, so each
			// change triggers this only once.
			if(this.panel.dirty){
				this.panel.dirty = false;
				this.game.cardPanel.clearSelection();
			}
			// onWidgetClicked sets closeRequested, so in special modes a widget tap closes the
			// purchase panel on the next update.
			if(this.game.cardPanel.closeRequested){
				this.game.cardPanel.closeRequested = false;
				this.panel.startClose();
			}
		}
	}
	
	@Override
	public final void handleInput() {
		//グリッドビューが存在し、タッチイベントを保持している場合は、タッチをグリッドビューが保持
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			// In special modes the purchase panel gets the first touch, then the reward grid. If
			// either takes it, the widget list sees nothing this frame.
			if(this.panel.handleTouch(TouchInput.points[0]) || this.gridView.handleTouch()){
				return;
			}
		}

		this.layout.hasHit(this.widgets);
	}

	private void applyPositions(){
		for(BattleItem button : this.widgets){
			button.position.set(button.offScreen);
		}		
	}

	//描画
	@Override
	public final void draw() {
		this.layout.updateItems(this.widgets);

		this.background.updateAll();
		this.towerLabel.draw();
		this.weaponLabel.draw();
		this.goldLabel.draw();
		if(ItemKindCheck.isSpecialMode(this.game.stageData.mode)){
			this.extraLabel.draw();
			this.panel.draw();
		}
		this.gridView.detachAll();
	}
	
	public final void onWidgetClicked(BattleItem button){
		// Sets the flag that update consumes to close the purchase panel, then passes the tapped
		// item to the card panel.
		this.game.cardPanel.closeRequested = true;
		this.game.cardPanel.select(button, 1, button.itemKind);
	}
	
	public final long getTotalValue(){
		long sum = 0;
		for(BattleItem button : this.widgets){
			// Only items ranked below ULTIMATE are counted. Each widget adds its vehicle's scaled
			// damage, else its soldier's scaled target value, else its gold value; a widget with
			// none of the three adds nothing.
			if(GameTypes.Rarity.ULTIMATE.ordinal() > button.getRarity().ordinal()){
				if(button.vehicle != null){
					sum += Weapon2.rarityScaled(button.vehicle.rarity, button.vehicle.finalDamage.getValue());
				}else if(button.soldier != null){
					sum += Weapon2.rarityScaled(button.soldier.rarity, button.soldier.targetValue.getValue());
				}else if(button.goldItem != null){
					sum += button.goldItem.getValue();
				}
			}
		}

		// The reward grid's total is added on top of the widget sum.
		sum += gridView.getTotalCost();
		
		return sum;
	}
	
	public final long getTotalUpkeep(){
		long sum = 0;
		// Unlike getTotalValue, this counts every widget whatever its rarity. The reward grid's
		// costs are paid after the sum is built but add nothing to it.
		for(BattleItem button : this.widgets){
			if(button.vehicle != null){
				sum += button.vehicle.levelUpReward();
			}else if(button.soldier != null){
				sum += button.soldier.collectReward();
			}else if(button.goldItem != null){
				sum += button.goldItem.collect();
			}
		}
		
		gridView.payAllCosts();
		
		return sum;
	}
	
	public final void returnAll(){
		for(BattleItem button : this.widgets){
			if(button.vehicle != null){
				v01.MD.game.GameState.addCard(button.vehicle);
				// Each field is nulled after its item is handed back, so a second call finds
				// nothing left to return, and later walks of the list skip the widget.
				button.vehicle = null;
			}else if(button.soldier != null){
				v01.MD.game.GameState.parties.add(button.soldier);
				button.soldier = null;
			}else if(button.goldItem != null){
				button.goldItem.collect();
				button.goldItem = null;
			}
		}
		gridView.registerAll();
	}
	
	
	public final void storeIdle(){
		for(BattleItem button : this.widgets){
			// This handles only the rarities from ULTIMATE up, which getTotalValue leaves out.
			// Gold items are not touched here.
			if(GameTypes.Rarity.ULTIMATE.ordinal() <= button.getRarity().ordinal()){
				if(button.vehicle != null){
					v01.MD.game.GameState.addCard(button.vehicle);
					button.vehicle = null;
				}else if(button.soldier != null){
					v01.MD.game.GameState.parties.add(button.soldier);
					button.soldier = null;
				}
			}
		}
		gridView.registerUltimateItems();
	}

	
}
