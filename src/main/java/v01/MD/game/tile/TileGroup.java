package v01.MD.game.tile;

import android.util.Log;

import java.util.ArrayList;

import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteInfo;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

// TileGroup — manages a collection of BaseSprites arranged in a grid.
public final class TileGroup {

	private ArrayList<BaseSprite> tiles;
	private Vector2 origin;                // top-left corner
	private int     columns;               // column count per row
	private float   tileWidth;
	private float   tileHeight;
	private float   scale;

	// Constructor — loads tiles from a resource array using the first tile's own pixel size.
	public TileGroup(SpriteLayer pane, int xmlResId, int[] resIds, float scale,
	                 int columns) {
		int w = 0;
		int h = 0;
		// w and h are passed only as zero. With deriveSize true, buildTiles replaces them with the
		// first tile's size.
		buildTiles(pane, xmlResId, resIds, scale, columns, w, h, true);
	}

	// Constructor — loads tiles with explicit pixel width/height.
	public TileGroup(SpriteLayer pane, int xmlResId, int[] resIds, float scale,
	                 int columns, int tileWidth, int tileHeight) {
		buildTiles(pane, xmlResId, resIds, scale, columns, tileWidth, tileHeight, false);
	}

	// Shared build logic for both constructors.
	private void buildTiles(SpriteLayer pane, int xmlResId, int[] resIds, float scale,
	                        int columns, int tileWidth, int tileHeight, boolean deriveSize) {
		tiles      = new ArrayList<BaseSprite>();
		this.columns = columns;
		origin     = new Vector2();

		// resIds must not be empty, since resIds[0] is read here. Every tile then gets the first
		// tile's size, whatever its own sprite measures.
		if (deriveSize) {
			// Load one tile first to read its pixel dimensions.
			int firstResId = resIds[0];
			TextureManager.load(firstResId);
			SpriteInfo info = TextureManager.getTexture(firstResId);
			// The cast truncates, so a 31.7 pixel width becomes 31.
			tileWidth  = (int) info.region.width;
			tileHeight = (int) info.region.height;
			Log.v("getWH", "tileWidth=" + tileWidth + " tileHeight=" + tileHeight);
		}

		for (int i = 0; i < resIds.length; i++) {
			BaseSprite tile = new BaseSprite(resIds[i], pane, xmlResId);
			tile.image = new FloatRect(0, 0, tileWidth, tileHeight, false);
			tiles.add(tile);
		}

		// These fields must be set before setScale and layoutTiles, because layoutTiles reads
		// them.
		this.tileWidth  = tileWidth;
		this.tileHeight = tileHeight;
		// Must come after the tiles exist so every tile gets baseScale. layoutTiles comes after it
		// because it reads scale.
		setScale(scale);
		layoutTiles();
	}

	// Reposition all tiles in their grid cells based on current origin and scale.
	private void layoutTiles() {
		for (int i = 0; i < tiles.size(); i++) {
			// col = i % columns, row = i / columns
			float col = i % columns;
			// With columns 4, tile 6 lands at col 2, row 1. Integer division happens before the
			// float conversion. columns 0 throws ArithmeticException.
			float row = i / columns;
			tiles.get(i).position.x = origin.x + col * tileWidth  * scale;
			tiles.get(i).position.y = origin.y + row * tileHeight * scale;
		}
	}

	// Move the group's top-left corner and re-layout all tiles.
	public final void setPosition(float x, float y) {
		origin.x = x;
		origin.y = y;
		layoutTiles();
	}

	// Set the scale multiplier for all tiles.
	private void setScale(float newScale) {
		scale = newScale;
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).baseScale = scale;
		}
	}

	// Set all tiles to 1.05× scale and re-layout them.
	public final void pulse() {
		// This replaces the constructor's scale. Nothing in this class restores it.
		setScale(1.05f);
		layoutTiles();
	}

	// Start the fader of every tile.
	public final void playAll() {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).fader.restart();
		}
	}

	// Draw all tiles.
	public final void updateAll() {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).draw();
		}
	}

	// Attach the same renderable to all tiles.
	public final void applyFilter(Renderable filter) {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).setParent(filter);
		}
	}

	// Set every tile's fader to full opacity and configure it with 10.0 and 120.
	public final void boostSpeed() {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).fader.target.alpha = 1.0f;
			tiles.get(i).fader.setStep(10.0f);
			tiles.get(i).fader.setHoldFrames(120);
		}
	}

	// Advance the fader of every tile.
	public final void tickTimers() {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).fader.update();
		}
	}

	// Tint all tiles with the same color.
	public final void setColor(Color tint) {
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).color.copyFrom(tint);
		}
	}
}
