/*
 * Builds a popup window that lists three rarities with their standardWeights percentages next to
 * icons, then shows two hint lines and three "boxes remaining" lines computed from GameState
 * counters. The constructor creates every label and sprite in the popup's renderer at layer + 1,
 * links them to the popup through attachToScreen, and fills the counters once. show() recomputes
 * the counters and updates the labels, and update() draws everything. hide() blanks the six
 * rate-table labels and render() fills them again. All text comes from three-entry arrays picked
 * by busyCount, read at the moment each text is set.
 */
package v01.MD.box.rate;

import static v01.MD.box.rate.GachaBox.standardWeights;
import static app.core.GameTypes.Rarity.GOD;
import static app.core.GameTypes.Rarity.LEGENDARY;
import static app.core.GameTypes.Rarity.ULTIMATE;
import static app.core.GameState.busyCount;

import java.util.ArrayList;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.game.GameState;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.MessagePopup;
import v01.MD.window.WindowHandler;

/**
 * Box-rate explanation window.  
 *	
 *  - Displays the current chance of obtaining each rarity from a gacha box
 *  - Shows how many more boxes are needed for the next devil, diamond and ruby box
 *  - Uses simple text and sprite icons to visualize the probability table
 */
public final class BoxRateScreen implements WindowHandler {
	/* ───── Layout & colour constants ────────────────────────────────────────────── */
	private static final Color HIGHLIGHT_COLOR   = new Color(1f, 0.84f, 0.20f);
	/**
	 * Title anchor, placed above the rate-table rows, which start at y 320.
	 */
	private static final Vector2 TITLE_POSITION = new Vector2(140, 405);
	/**
	 * Anchor for the rate table. Names sit at x 235 and percentages at x 410 (235 + 175), and the
	 * rows step down 72 units from y 320.
	 */
	private static final Vector2 RUBY_POSITION = new Vector2(235, 320);
	/**
	 * Icon column anchor. Each icon sits 6 below its row's y, so the icons are at 314, 242 and
	 * 170.
	 */
	private static final Vector2 ICON_POSITION = new Vector2(35, 320);

	/**
	 * Every text array here is indexed by app.core.GameState.busyCount, so each needs an entry for every
	 * value it can take (three here), or lookups throw.
	 */
	private static String[] boxRateLabels = {"宝箱確率", "Box Rate", "Box Rate"};
	/**
	 * These name arrays feed tierLabels 0-2 in both the constructor and render(), always in the
	 * order GOD, ULTIMATE, LEGENDARY.
	 */
	private static String[] diamondLabels = {"ゴッド", "Diamond", "Diamond"};
	private static String[] rubyLabels = {"アルティメット", "Ruby", "Ruby"};
	private static String[] goldLabels = {"レジェンダリー", "Gold", "Gold"};

	/**
	 * Every cached count starts at -1, so the first refreshCounts comparison fails and the text is
	 * built for any remainder other than -1.
	 */
	private int devilWeaponCount   = -1;
	private int diamondWeaponCount = -1;
	private int diamondTowerCount  = -1;
	private int diamondSoulCount   = -1;
	private int rubyWeaponCount    = -1;
	private int rubyTowerCount     = -1;
	private int rubySoulCount      = -1;
	
	/**
	 * Text for devilLine. It is set once in the constructor and never rebuilt.
	 */
	private final String[] rubyHints = {
		"※宝箱を一定数買うと、プレゼント宝箱を１つもらえます。",
		"You get a Ruby box for every 10 box.",
		"You get a Ruby box for every 10 box."
	};
	private final String[] diamondHints = {
		"プレゼント宝箱の中身のレア度は決まっています。",
		"You get a Diamond box for every 30 box.",
		"You get a Diamond box for every 30 box."
	};
	/**
	 * Each entry takes one %d, the devil remainder.
	 */
	private final String[] devilRequirements = {
		"デビル箱まで：ソウル%d個",
		"Devil：soul %d necessary",
		"Devil：soul %d necessary"
	};
	/**
	 * refreshCounts always passes three integers. String.format ignores arguments beyond the
	 * placeholders, so the two-placeholder entries print only the weapon and tower numbers.
	 */
	private final String[] diamondRequirements = {
		"ゴッド箱まで：武器%d個 タワー%d個 ソウル%d個",
		"Diamond：weapon box %d ,tower box %d necessary",
		"Diamond：weapon box %d ,tower box %d necessary"
	};
	private final String[] rubyRequirements = {
		"アルティメット箱まで：武器%d個 タワー%d個 ソウル%d個",
		"Ruby：weapon box %d ,tower box %d necessary",
		"Ruby：weapon box %d ,tower box %d necessary"
	};

	/* ───── Runtime references ───────────────────────────────────────────────────── */
	private SpriteLayer        renderer;
	private MessagePopup	    popup;
	/**
	 * Every label and sprite is given layer + 1, one above the popup's own layer.
	 */
	private int                layer;

	/* Text */
	private BitmapLabel          title;
	/**
	 * Indices 0-2 hold names and 3-5 hold percentages, and render() addresses them by these
	 * indices.
	 */
	private ArrayList<BitmapLabel> tierLabels;     // 3 rarity names, 3 percentages
	private ArrayList<BaseSprite> tierIcons;       // 3 rarity icons
	
	private BitmapLabel          devilLine;
	private BitmapLabel          diamondHintLine;
	private BitmapLabel          devilRequirementLine;
	private BitmapLabel          diamondRequirementLine;
	private BitmapLabel          rubyRequirementLine;

	/* ───── Life-cycle ──────────────────────────────────────────────────────────── */
	public BoxRateScreen(MessagePopup popup) {
		// The renderer reference and layer value are copied from the popup once here. Reassigning
		// those popup fields later does not reach this window.
		this.renderer  = popup.renderer;
		this.popup     = popup;
		this.layer     = popup.layer;
		title = new BitmapLabel(renderer, "", 40, true, true);
		title.depth = layer + 1;
		title.outlineColor.copyFrom(HIGHLIGHT_COLOR);
		title.position.set(TITLE_POSITION);
		title.setTextVisible(boxRateLabels[busyCount]);
		
		/* Rate tables  -------------------------------------------------------- */
		ArrayList<BitmapLabel> labelList = new ArrayList<>();
		// Every row label is built the same way, and only the font size (36, 32, 30), the
		// RarityStyle colours and the position differ. The name rows get small nudges, landing at
		// y 318, 247 and 177.
		BitmapLabel row = new BitmapLabel(renderer, "", 36, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(GOD));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(GOD));
		row.position.set(RUBY_POSITION.x, RUBY_POSITION.y - 0.f*72 - 2);
		row.setTextVisible(diamondLabels[busyCount]);
		labelList.add(row);
		row = new BitmapLabel(renderer, "", 32, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(ULTIMATE));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(ULTIMATE));
		row.position.set(RUBY_POSITION.x, RUBY_POSITION.y - 72*1 - 1);
		row.setTextVisible(rubyLabels[busyCount]);
		labelList.add(row);
		row = new BitmapLabel(renderer, "", 30, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(LEGENDARY));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(LEGENDARY));
		row.position.set(RUBY_POSITION.x, RUBY_POSITION.y - 72*2 + 1);
		row.setTextVisible(goldLabels[busyCount]);
		labelList.add(row);
		row = new BitmapLabel(renderer, "", 36, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(GOD));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(GOD));
		// The percentage column sits 175 to the right of the names, with rows at y 320, 248 and
		// 176.
		row.position.set(RUBY_POSITION.x + 175, RUBY_POSITION.y - 0.f*72 - 0);
		// The text is String.valueOf the weight plus "%", so a weight of 5 shows "5%". render()
		// rebuilds exactly this text.
		row.setTextVisible(String.valueOf(standardWeights.get(GOD)) + "%");
		labelList.add(row);
		row = new BitmapLabel(renderer, "", 32, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(ULTIMATE));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(ULTIMATE));
		row.position.set(RUBY_POSITION.x + 175, RUBY_POSITION.y - 72*1 - 0);
		row.setTextVisible(String.valueOf(standardWeights.get(ULTIMATE)) + "%");
		labelList.add(row);
		row = new BitmapLabel(renderer, "", 30, true, true);
		row.depth = layer + 1;
		row.alignCenter = true;
		row.outlineColor.copyFrom(RarityStyle.colorOf(LEGENDARY));
		row.shadowColor.copyFrom(RarityStyle.shadeOf(LEGENDARY));
		row.position.set(RUBY_POSITION.x + 175, RUBY_POSITION.y - 72*2 + 0);
		row.setTextVisible(String.valueOf(standardWeights.get(LEGENDARY)) + "%");
		labelList.add(row);
		this.tierLabels = labelList;
		
		/* Tier icons ---------------------------------------------------------- */
		ArrayList<BaseSprite> spriteList = new ArrayList<>();
		// All icons share scale 0.4 and layer + 1. In attachToScreen they get the popup as parent
		// rather than as a visibility provider.
		BaseSprite s = new BaseSprite(R.drawable.win_128x128_god, renderer, 1);
		s.baseScale = 0.4f;
		s.setLayer(layer + 1);
		s.position.set(ICON_POSITION.x, ICON_POSITION.y - 6 - 0 - 72*0);
		spriteList.add(s);
		s = new BaseSprite(R.drawable.win_128x128_ult, renderer, 1);
		s.baseScale = 0.4f;
		s.setLayer(layer + 1);
		s.position.set(ICON_POSITION.x, ICON_POSITION.y - 6 - 0 - 72*1);
		spriteList.add(s);
		s = new BaseSprite(R.drawable.win_128x128_legendary, renderer, 1);
		s.baseScale = 0.4f;
		s.setLayer(layer + 1);
		s.position.set(ICON_POSITION.x, ICON_POSITION.y - 6 - 0 - 72*2);
		spriteList.add(s);
		tierIcons = spriteList;
		
		/* Misc text ----------------------------------------------------------- */
		devilLine            = new BitmapLabel(renderer);
		// The bottom lines are spaced 24 units apart, from y 110 down to 14, all at font size 17.
		devilLine.position.set(30, 110);
		devilLine.fontSize = 17;
		devilLine.depth = layer+1;
		devilLine.setTextVisible(rubyHints[busyCount]);
		devilLine.setScale(420);
		diamondHintLine = new BitmapLabel(renderer);
		diamondHintLine.position.set(30, 86);
		diamondHintLine.fontSize = 17;
		diamondHintLine.depth = layer+1;
		diamondHintLine.setTextVisible(diamondHints[busyCount]);
		diamondHintLine.setScale(420);
		// The three requirement lines get no text here. refreshCounts fills them at the end of the
		// constructor.
		devilRequirementLine   = new BitmapLabel(renderer);
		devilRequirementLine.position.set(30, 62);
		devilRequirementLine.fontSize = 17;
		devilRequirementLine.depth = layer+1;
		diamondRequirementLine = new BitmapLabel(renderer);
		diamondRequirementLine.position.set(30, 38);
		diamondRequirementLine.fontSize = 17;
		diamondRequirementLine.depth = layer+1;
		rubyRequirementLine    = new BitmapLabel(renderer);
		rubyRequirementLine.position.set(30, 14);
		rubyRequirementLine.fontSize = 17;
		rubyRequirementLine.depth = layer+1;

		// attachToScreen dereferences every label and sprite field, so it has to run after all of
		// them are assigned.
		attachToScreen();
		// This produces text because every cached count still holds -1.
		refreshCounts();  // fill in first numbers
	}

	/** Register every BitmapLabel / Sprite to the popup’s visibility provider. */
	private void attachToScreen() {
		title.setVisibilityProvider(popup);
		devilRequirementLine.setVisibilityProvider(popup);
		diamondRequirementLine.setVisibilityProvider(popup);
		rubyRequirementLine.setVisibilityProvider(popup);
		devilLine.setVisibilityProvider(popup);
		diamondHintLine.setVisibilityProvider(popup);
		for (BitmapLabel l : tierLabels) l.setVisibilityProvider(popup);
		for (BaseSprite s : tierIcons) s.setParent(popup);
	}

	/** Refresh the counters, then update every label. */
	@Override public final void show() {
		// Counters are refreshed before the update calls, so the requirement labels update with
		// their newest text.
		refreshCounts();
		title.update();
		devilRequirementLine.update();
		diamondRequirementLine.update();
		rubyRequirementLine.update();
		devilLine.update();
		diamondHintLine.update();
		for (BitmapLabel l : tierLabels) l.update();
	}

	/**
	 * Returns false for every touch, so this window never consumes input.
	 */
	@Override public final boolean onTouch(TouchPoint tp) { return false; }
	/**
	 * Draws each label at a zero offset and then the three icons. No counter refresh happens here,
	 * so the numbers change only on construction and show().
	 */
	@Override public final void update() {
		title.draw(Vector2.ZERO);
		devilRequirementLine.draw(Vector2.ZERO);
		diamondRequirementLine.draw(Vector2.ZERO);
		rubyRequirementLine.draw(Vector2.ZERO);
		devilLine.draw(Vector2.ZERO);
		diamondHintLine.draw(Vector2.ZERO);
		for (BitmapLabel l : tierLabels) l.draw(Vector2.ZERO);
		for (BaseSprite s : tierIcons) s.draw();
	}

	/* ───── Dynamic data refresh; texts are rebuilt only when a count changed ───── */
	private void refreshCounts() {
		/* ── Devil box line ─────────────────────────────────────────────── */
		boolean same =
				devilWeaponCount == GameState.blueGemLimit.getValue() - GameState.counterQ.getValue();
		// For example, blueGemLimit 50 and counterQ 12 give 38, and the line is reformatted only
		// when 38 differs from the cached value.
		if (!same) {
			devilWeaponCount = GameState.blueGemLimit.getValue() - GameState.counterQ.getValue();
			devilRequirementLine.setTextVisible(
					String.format(devilRequirements[busyCount], devilWeaponCount));
			devilRequirementLine.setScale(420);
		}

		/* ── Diamond and ruby box lines ────────────────────────────────── */
		boolean w = diamondWeaponCount == GameState.requirementO.getValue() - GameState.counterR.getValue();
		boolean t = diamondTowerCount  == GameState.requirementO.getValue() - GameState.counterU.getValue();
		boolean s = diamondSoulCount   == GameState.requirementO.getValue() - GameState.counterV.getValue();
		// A change in any one of the three remainders rebuilds the whole line. For example,
		// requirementO 30 with counterR 5, counterU 30 and counterV 12 gives 25, 0 and 18.
		if (!(w && t && s)) {
			diamondWeaponCount = GameState.requirementO.getValue() - GameState.counterR.getValue();
			diamondTowerCount  = GameState.requirementO.getValue() - GameState.counterU.getValue();
			diamondSoulCount   = GameState.requirementO.getValue() - GameState.counterV.getValue();
			diamondRequirementLine.setTextVisible(
					String.format(diamondRequirements[busyCount],
							diamondWeaponCount, diamondTowerCount, diamondSoulCount));
			// setScale(420) is applied again after each text change, just as the hint lines
			// receive it after their text in the constructor.
			diamondRequirementLine.setScale(420);
		}
		// The same booleans are reused for the ruby line, which repeats the pattern with
		// requirementP against counterS, counterW and counterX.
		w = rubyWeaponCount == GameState.requirementP.getValue() - GameState.counterS.getValue();
		t = rubyTowerCount  == GameState.requirementP.getValue() - GameState.counterW.getValue();
		s = rubySoulCount   == GameState.requirementP.getValue() - GameState.counterX.getValue();
		if (!(w && t && s)) {
			rubyWeaponCount = GameState.requirementP.getValue() - GameState.counterS.getValue();
			rubyTowerCount  = GameState.requirementP.getValue() - GameState.counterW.getValue();
			rubySoulCount   = GameState.requirementP.getValue() - GameState.counterX.getValue();
			rubyRequirementLine.setTextVisible(
					String.format(rubyRequirements[busyCount],
							rubyWeaponCount, rubyTowerCount, rubySoulCount));
			rubyRequirementLine.setScale(420);
		}
	}

	/* Re-applies the rarity names and rate texts in the current language ---- */
	@Override public final void render() {
		// These indices follow the build order in the constructor, so reordering labels there
		// means changing these lines too. This is the only path that restores the table text after
		// hide().
		tierLabels.get(0).setTextVisible(diamondLabels[busyCount]);
		tierLabels.get(1).setTextVisible(rubyLabels[busyCount]);
		tierLabels.get(2).setTextVisible(goldLabels[busyCount]);
		tierLabels.get(3).setTextVisible(String.valueOf(standardWeights.get(GOD)) + "%");
		tierLabels.get(4).setTextVisible(String.valueOf(standardWeights.get(ULTIMATE)) + "%");
		tierLabels.get(5).setTextVisible(String.valueOf(standardWeights.get(LEGENDARY)) + "%");
	}

	/**
	 * Only the six rate-table labels are blanked. The title, hint and requirement lines keep their
	 * text.
	 */
	@Override public final void hide() {
		// Clear the rate table texts
		for (BitmapLabel l : tierLabels) l.setTextAndRefresh("");
	}
}
