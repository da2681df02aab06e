/*
 * Paints the ASCII and unit-kanji glyph sheets into 512 by 512 bitmaps and records each
 * character's cell index and pixel width. The three BitmapSource entries call back into
 * createBitmap, and only that painting fills the lookup tables. So getGlyphRect, getCharWidth and
 * getGlyphSheetId know a character only after its sheet has been rendered. getGlyphRect turns a
 * cell index into a region of the matching TextureCuttingTable.
 */
package app.text.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Hashtable;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;

public final class StringBitmapManager {

	private static final int INDEX_ASCII = 0;
	private static final int INDEX_UNIT = 1;
	private static final int INDEX_BOLD_ASCII = 2;
	
	/**
	 * Entry 0 serves both the plain and the bold ASCII sheet, which share one layout; entry 1
	 * serves the unit sheet.
	 */
	private static TextureCuttingTable[] sheetSpecs = new TextureCuttingTable[2];
	static {
		sheetSpecs[0] = new TextureCuttingTable(10, 8, 49, 64);	// ASCII/記号
		sheetSpecs[1] = new TextureCuttingTable(8, 8, 64, 64);	// 単位用の漢字
	}
	
	public static BitmapSource[] sources = new BitmapSource[3];
	
	static {
		sources[INDEX_ASCII] = new AsciiSource();
		sources[INDEX_UNIT] = new UnitSource();
		sources[INDEX_BOLD_ASCII] = new BoldAsciiSource();
	}
	
	private static Hashtable<Character, Integer> asciiIndices = new Hashtable<Character, Integer>();
	private static Hashtable<Character, Integer> unitIndices = new Hashtable<Character, Integer>();
	/**
	 * Shared by all sheets, so a character keeps the width measured by whichever sheet was painted
	 * last.
	 */
	private static Hashtable<Character, Integer> charWidths = new Hashtable<Character, Integer>();
	
	public static Bitmap createAsciiBitmap(boolean bold) {
		return createBitmap(false, bold);
	}
	
	public static Bitmap createUnitBitmap() {
		return createBitmap(true, false);
	}
	
	private static Bitmap createBitmap(boolean kanjiMode, boolean bold) {
		String str;
		if (kanjiMode) {
			str = "万億兆京";
		} else {
			str = "0123456789.,-+/*()!%:_ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		}
		
		// ASCII cells are 49 pixels wide, giving 512 / 49 = 10 columns; kanji cells are 64 wide,
		// giving 8 columns.
		final int CELL_SIZE = kanjiMode? 64 : 49;
		final int BITMAP_SIZE = 512;
		final float TEXT_SIZE = 53.0f;
		
		final int CELL_COLUMNS = BITMAP_SIZE / CELL_SIZE;
		
		Hashtable<Character, Integer> table;
		if (kanjiMode) {
			table = unitIndices;
		} else {
			table = asciiIndices;
		}
		
		Canvas canvas;
		Bitmap dest = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, TextureManager.decodeOptions.inPreferredConfig);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(TEXT_SIZE);
		paint.setColor(0xffffffff);
		if (bold) paint.setFakeBoldText(true);
		
		Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadow.setTextSize(TEXT_SIZE);
		shadow.setColor(0xff000000);
		if (bold) shadow.setFakeBoldText(true);
		
		final float shadowOffset;
		if (bold) {
			shadowOffset = 3.3125f;
		} else {
			shadowOffset = 2.9444444f;
		}
		
		// The black copy is drawn first and shifted down and right, so it shows as a shadow under
		// the white glyph; the shift is never below one pixel.
		final float SHADOW_OFFSET = shadowOffset < 1.0f? 1.0f : shadowOffset;
		
		// Ascent is negative above the baseline, so this lowers the baseline just enough for glyph
		// tops to meet the cell top.
		float offsetTop = -paint.getFontMetrics().ascent;

		canvas = new Canvas(dest);
		
		for (int i = 0; i < str.length(); i ++) {
			// Cells run row by row: '.' at index 10 lands in column 0, row 1, so left 0 and top
			// 64; the 75 ASCII characters fill rows 0 to 7, the last at top 448.
			int left = (i % CELL_COLUMNS) * CELL_SIZE;
			// 行の高さはセル幅に関係なく 64 固定
			int top = (i / CELL_COLUMNS) * 64;
			
			final String s = str.substring(i, i + 1);
			canvas.drawText(s, left + SHADOW_OFFSET, top + offsetTop + SHADOW_OFFSET, shadow);
			canvas.drawText(s, left, top + offsetTop, paint);
			
			table.put(str.charAt(i), i);
			charWidths.put(str.charAt(i), (int)Math.ceil(paint.measureText(s)));
		}
		
		return dest;
	}
	
	public static FloatRect getGlyphRect(final char ch) {
		final TextureCuttingTable sheet;
		final int index;
		
		if (asciiIndices.containsKey(ch)) {
			index = asciiIndices.get(ch);
			sheet = sheetSpecs[INDEX_ASCII];
		} else if (unitIndices.containsKey(ch)) {
			index = unitIndices.get(ch);
			sheet = sheetSpecs[INDEX_UNIT];
		} else {
			index = 0;
			sheet = null; 
		}
		
		if (sheet == null) {
			Log.e("StringBitmapManager", "文字 \"" + ch + "\" が登録れていない。");
		}
		
		// The column count comes from the sheet's regions and must equal the 10 or 8 columns used
		// while painting, or the rect misses the drawn cell.
		int columnCount = sheet.regions.length;
		int columnIndex = index % columnCount;
		int rowIndex = index / columnCount;
		
		return sheet.regions[columnIndex][rowIndex];
	}
	
	public static int getCharWidth(char ch) {
		return charWidths.get(ch);
	}
	
	public static int getGlyphSheetId(char ch, boolean bold) {
		if (asciiIndices.containsKey(ch)) {
			if (bold) {
				return 100003;
			} else {
				return 100001;
			}
		} else if (unitIndices.containsKey(ch)) {
			return 100002;
		} else {
			return -1;
		}
	}
}
