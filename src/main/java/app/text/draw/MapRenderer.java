/*
 * Draws a miniature of a stage into a 512x512 bitmap, showing a 17x13-tile window cut from the
 * stage's grids and scaled from 48px tiles to 12px cells. render() first chooses the visible
 * window around the first start or goal tile. It then decodes the terrain sheet, each route icon,
 * each unit image and the goal image, and caches them. It paints all terrain, then one row-major
 * pass that overlays routes, units and goals, and finally recycles every decoded source. The field
 * bounds is set only by render(), so getBounds() reports zeros until render() has run.
 */
package app.text.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.actor.AccessoryFactory;
import v01.MD.battle.AnimFrame;
import app.core.GlobalState;
import app.tower.Tower;
import app.util.Vector2;
import v01.MD.tables.Stage;
import v01.MD.draw.TextureManager;

public final class MapRenderer extends BitmapSource {
	/**
	 * Source cells of the terrain sheet: tiles[col][row] is the 48px square at (col*48, row*48),
	 * so the sheet is read as 5 columns by 6 rows and valid tile ids are 0 to 29.
	 */
	private static final Rect[][] tiles = new Rect[5][6];
	static {
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j] = new Rect(
						i * 48, j * 48,
						( i + 1 ) * 48, ( j + 1 ) * 48);
			}
		}
	}

	private Stage map;
	int variant;
	private FloatRect bounds;


	public MapRenderer(Stage map, int variant) {
		this.map = map;
		this.variant = variant;
		bounds = new FloatRect( 0, 0, 0, 0, false);
	}

	@Override
	public final Bitmap render() {
		// The used area is 17x13 cells of 12px (204x156); the rest of the 512x512 bitmap stays
		// empty.
		bounds.left = 0;
		bounds.top = 0;
		bounds.width = 204;
		bounds.height = 156;
		bounds.right = 204;
		bounds.bottom = 156;
		Bitmap bmpDest = Bitmap.createBitmap( 512, 512, TextureManager.decodeOptions.inPreferredConfig);

		// Centres stages narrower or shorter than the view, for example 15 columns gives
		// (17-15)/2*48*0.25 = 12px; larger stages give a negative value that is clamped to 0.
		float offsetX = (17.0f - map.columns) / 2.0f * 48.0f * 0.25f; 
		float offsetY = (13.0f - map.rows) / 2.0f * 48.0f * 0.25f; 
		offsetX = Math.max(offsetX, 0.0f); 
		offsetY = Math.max(offsetY, 0.0f); 

		// With a start position only that tile is marked; otherwise the stage's own goalPositions
		// list is used directly, and its first entry drives the scroll.
		ArrayList<Vector2> goals = new ArrayList<Vector2>();
		if (map.startPosition != null) {
			goals.add(map.startPosition);
		} else {
			goals = map.goalPositions;
		}
		// Center the view on the first start/goal tile.
		int scrollFocus0X = (int) goals.get(0).x - 8;
		// Row indices are flipped, since grid row 0 is the top while positions count y from the
		// bottom.
		int scrollFocus0Y = (int)(map.rows - goals.get(0).y - 1.0f) - 6;
		
		//地形の横縦幅からマイナスにならない（ステージの横縦幅がマップの横縦幅よりも狭いと負数になる）
		int lowerRight0X = Math.max( 0, map.columns - 17);
		int lowerRight0Y = Math.max( 0, map.rows - 13);
		
		// Clamps the scroll to [0, size-view]; for example with 25 columns and a focus at x 20,
		// 20-8=12 is limited to 25-17=8.
		int transX = Math.min( Math.max( scrollFocus0X, 0), lowerRight0X);
		int transY = Math.min( Math.max( scrollFocus0Y, 0), lowerRight0Y);

		
		int resId = 0;
		// The terrain sheet follows cursorColumn 0 to 3, and variant 12 replaces it with the fire
		// sheet regardless.
		switch (map.cursorColumn) {
		case 0:resId = R.drawable.map1;break;
		case 1:resId = R.drawable.map2;break;
		case 2:resId = R.drawable.map3;break;
		case 3:resId = R.drawable.map4;break;
		}
		switch(variant) {
		case 12: resId = R.drawable.map4_fire;break;
		}
		Bitmap bmpTerrains = BitmapFactory.decodeResource( GlobalState.activity.getResources(), resId, TextureManager.decodeOptions);

		SparseArray<Bitmap> bmpRoutes = new SparseArray<Bitmap>();
		// Decodes each distinct non-negative route id once, taking the icon from the row of
		// accessoryMiniIcons chosen by cursorRow; negative ids mean an empty cell.
		for (int r = 0; r < map.routeMap.length; r++) {
			for (int c = 0; c < map.routeMap[r].length; c++) {
				int contentId = map.routeMap[r][c];
				if (contentId < 0) { continue; }
				
				int resId2 = AccessoryFactory.accessoryMiniIcons[map.cursorRow][contentId];
				if (bmpRoutes.get(contentId) == null) {
					Bitmap bmp = BitmapFactory.decodeResource( GlobalState.activity.getResources(), resId2, TextureManager.decodeOptions); 
					bmpRoutes.put(contentId, bmp);
				}
			}
		}
		
		// Unit images are cached by frame and then by variant, so each pair is decoded once
		// however many slots share it.
		SparseArray<SparseArray<Bitmap>> bitmaps = new SparseArray<SparseArray<Bitmap>>();
		for (AnimFrame slot : map.unitSlots) {
			if (bitmaps.get(slot.frame) == null) {
				bitmaps.put(slot.frame, new SparseArray<Bitmap>());
			}
			if (bitmaps.get(slot.frame).get(slot.variant) == null) {
				int resId2 = Tower.getMiniImageId(slot.frame, slot.variant);
				Bitmap bmp = BitmapFactory.decodeResource( GlobalState.activity.getResources(), resId2, TextureManager.decodeOptions);
				bitmaps.get(slot.frame).put(slot.variant, bmp);
			}
		}
		
		
		Bitmap bmpGoal = BitmapFactory.decodeResource( GlobalState.activity.getResources(), R.drawable.castle_mini, TextureManager.decodeOptions);
		

		Rect srcRect = new Rect();
		RectF dstRect = new RectF();
		Canvas canvas = new Canvas(bmpDest);
		Paint paint = new Paint();
		
		int x, y;
		//地形描画
		for (x = 0; x < 17; x++) {	//東西
			for (y = 0; y < 13; y++) { //南北
				int iX = transX + x;
				int iY = transY + y;
				if (iX < map.columns && iY < map.rows) {
					int tileId = map.terrainMap[iY][iX];
					dstRect.left   = x * 12.0f + offsetX;
					dstRect.top    = y * 12.0f + offsetY;
					dstRect.right  = (x + 1) * 12.0f + offsetX;
					dstRect.bottom = (y + 1) * 12.0f + offsetY;
					// Picks the sheet cell by tileId, for example 7 maps to column 2, row 1, the
					// source rect (96,48)-(144,96).
					canvas.drawBitmap( bmpTerrains, tiles[tileId % 5][tileId / 5], dstRect, paint);
				}
			}
		}
		
		//路線描画
		for (y = 0; y < 13; y++) { //南北
			// Overlays are drawn row by row from the top, so icons in lower rows paint over the
			// parts of taller icons above them that stick out.
			for (x = 0; x < 17; x++) {	//東西
				int iX = transX + x;
				int iY = transY + y;
				if (iX < map.columns && iY < map.rows) {

					int contentId = map.routeMap[iY][iX];
					
					//ルート
					if (contentId >= 0) {
						Bitmap bmpContent = bmpRoutes.get(contentId);
						//左右差分
						float cOffsetX = ( 24.0f - bmpContent.getWidth() / 2.0f ) * 0.25f;  
						// Icons are centred horizontally and bottom-aligned in a 48px cell before
						// scaling, for example a 32x64 icon gives x offset 2 and y offset -4, so
						// it rises 4px above its cell.
						float cOffsetY = ( 48 - bmpContent.getHeight() ) * 0.25f;
						dstRect.left   = x * 12.0f + cOffsetX + offsetX;
						dstRect.top    = y * 12.0f + cOffsetY + offsetY;
						dstRect.right  = dstRect.left + bmpContent.getWidth() * 0.25f;
						dstRect.bottom = dstRect.top + bmpContent.getHeight() * 0.25f;
						srcRect.set( 0, 0, bmpContent.getWidth(), bmpContent.getHeight());
						canvas.drawBitmap( bmpContent, srcRect, dstRect, paint);
					}
					
					for (AnimFrame unit : map.unitSlots) {
						int currentX = unit.posX;
						// Every unit slot is tested against each cell, with its y flipped like the
						// grid rows.
						int currentY = map.rows - unit.posY - 1;
						if (currentX != iX || currentY != iY) { continue; }

						Bitmap image = bitmaps.get(unit.frame).get(unit.variant);
						
						float dx = ( 24.0f - image.getWidth() / 2.0f ) * 0.25f;  
						float dy = ( 48 - image.getHeight() ) * 0.25f; 
						dstRect.left   = (currentX - transX) * 12.0f + dx + offsetX;
						dstRect.top    = (currentY - transY) * 12.0f + dy + offsetY;
						dstRect.right  = dstRect.left + image.getWidth() * 0.25f;
						dstRect.bottom = dstRect.top + image.getHeight() * 0.25f;
						srcRect.set( 0, 0, image.getWidth(), image.getHeight());
						canvas.drawBitmap( image, srcRect, dstRect, paint);
					}
					//ステージ始点・終点描画
					for (Vector2 goal : goals) {
						int currentX = (int) goal.x;
						int currentY = (int) (map.rows - goal.y - 1.0f);
						if (currentX == iX && currentY == iY) {
							// The goal image is centred in the 12px cell at a quarter of its size.
							float dx = ( 6.0f - bmpGoal.getWidth() * 0.25f / 2.0f);
							float dy = ( 6.0f - bmpGoal.getHeight() * 0.25f / 2.0f);
							dstRect.left   = (currentX - transX) * 12.0f + dx + offsetX;
							dstRect.top    = (currentY - transY) * 12.0f + dy + offsetY;
							dstRect.right  = dstRect.left + bmpGoal.getWidth() * 0.25f;
							dstRect.bottom = dstRect.top + bmpGoal.getHeight() * 0.25f;
							srcRect.set( 0, 0, bmpGoal.getWidth(), bmpGoal.getHeight());
							canvas.drawBitmap( bmpGoal, srcRect, dstRect, paint);
						}
					}
				}
			}
		}
		
		// Only bmpDest survives; all decoded source bitmaps are recycled after the drawing.
		bmpTerrains.recycle();
		for (int i = 0; i < bmpRoutes.size(); i++) {
			bmpRoutes.valueAt(i).recycle();
		}
		for (int i = 0; i < bitmaps.size(); i++) {
			for (int j = 0; j < bitmaps.valueAt(i).size(); j++) {
				bitmaps.valueAt(i).valueAt(j).recycle();
			}
		}
		bmpGoal.recycle();

		return bmpDest;
	}
	@Override
	public final FloatRect getBounds() { return bounds; }
}
