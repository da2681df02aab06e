/*
 * Builds a window box bitmap of a requested size by slicing one of three drawables into a border
 * and a tiled middle. The constructor grows the size to fit both borders and, for style 2, rounds
 * the middle height to whole tiles. render() cuts the source into left, middle and right columns
 * and top, middle and bottom rows. Middle tiles repeat, and the last one is cropped to fill the
 * remaining length, into a square texture whose top-left frameWidth by frameHeight area holds the
 * frame. Each spec entry matches the drawable at the same index, so style must be 0, 1 or 2.
 */
package app.text.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.util.DebugLog;
import v01.MD.draw.TextureManager;

public final class WindowFrame extends BitmapSource {

	// Refers to the existing window drawable resources.
	private static final int[] windowDrawables = {
		R.drawable.window_01,
		R.drawable.window_02,
		R.drawable.window_03,
	};
	// 3x3 cutting patterns, one for each window drawable.
	private static final List<IntRect> frameSpecs = new ArrayList<IntRect>();
	static {
		// By use in render(): bottom and margin are the left and right border widths, left and
		// right are the top and bottom border heights, and padding and top are the width and
		// height of one middle tile.
		IntRect frameSpec = new IntRect();
		frameSpec.right    = 35;
		frameSpec.left     = 35;
		frameSpec.top      = 110;
		frameSpec.margin   = 35;
		frameSpec.bottom   = 35;
		frameSpec.padding  = 110;
		frameSpecs.add(frameSpec);

		frameSpec = new IntRect();
		frameSpec.right    = 48;
		frameSpec.left     = 48;
		frameSpec.top      = 84;
		frameSpec.margin   = 48;
		frameSpec.bottom   = 48;
		frameSpec.padding  = 84;
		frameSpecs.add(frameSpec);
		
		frameSpec = new IntRect();
		frameSpec.left     = 51;
		frameSpec.top      = 48;
		frameSpec.right    = 65;
		frameSpec.margin   = 48;
		frameSpec.bottom   = 48;
		frameSpec.padding  = 84;
		frameSpecs.add(frameSpec);
	}
	
	private int frameStyle;	// Decides the style of the windowbox.

	private int frameWidth;	// Horizontally, The size of the resulting bitmap.
	private int frameHeight;// Vertically, The size of the resulting bitmap.

	private FloatRect bounds;
	
	public WindowFrame(int style, int width, int height) {
		IntRect spec = frameSpecs.get(style);
		
		frameStyle = style;
		frameWidth = width;
		frameHeight = height;
		// Never smaller than both borders together, so the middle area is zero or positive.
		if ( frameWidth < spec.bottom + spec.margin) {
			frameWidth = spec.bottom + spec.margin;
		}
		if ( frameHeight < spec.left + spec.right) {
			frameHeight = spec.left + spec.right;
		} else if (frameStyle == 2) {
			// Round the middle part up to a whole number of tiles.
			int temp = (frameHeight - spec.left - spec.right);
			// Only style 2 rounds up. Tile height 48 with a middle of 100 gives 144, and an exact
			// 96 stays 96.
			if (temp % spec.top != 0) {
				temp = temp - (temp % spec.top) + spec.top;
			}
			frameHeight = spec.left + spec.right + temp;
		}

		bounds = new FloatRect(0, 0, frameWidth, frameHeight, false);
	}
	
	@Override
	public final Bitmap render() {
		// Fetch the source drawable.
		Bitmap bmpSrc = BitmapFactory.decodeResource( GlobalState.activity.getResources(), windowDrawables[frameStyle], TextureManager.decodeOptions);

		// Create the WindowFrame bitmap.
		int size;
		if (frameWidth > frameHeight) {
			size = frameWidth;
		} else {
			size = frameHeight;
		}
		// Seek for appropriate size.
		int i = 0;
		// Ends with size set to the first entry of powerOfTwoSizes not below the larger side; if
		// none is large enough it logs an error and keeps the unrounded size.
		while( (size != TextureManager.powerOfTwoSizes[i]) || (frameWidth != frameHeight) ) {
			if (size <= TextureManager.powerOfTwoSizes[i]) {
				size = TextureManager.powerOfTwoSizes[i];
				break;
			}
			i++;
			if (i >= TextureManager.powerOfTwoSizes.length) {
				DebugLog.logError("TextureManager", "too large image error.");
				break;
			}
		}
		// The texture is square; the frame fills only its top-left frameWidth x frameHeight area.
		Bitmap bmpDest = Bitmap.createBitmap( size, size, TextureManager.decodeOptions.inPreferredConfig);


		// Cutting & copy the source.
		Paint paint = new Paint();
		Canvas canvas = new Canvas(bmpDest);
		Rect srcRect = new Rect();
		Rect dstRect = new Rect();
		IntRect spec = frameSpecs.get(frameStyle);
		int targetW = frameWidth - spec.bottom - spec.margin;
		int targetH = frameHeight - spec.left - spec.right;
		// Counts the columns as left border, middle tiles and right border; for style 0 at width
		// 300, the middle is 230, giving ceil(230/110)+2 = 5 pieces of 35, 110, 110, 10 and 35px.
		int cutW = (int) Math.ceil( (double)targetW / spec.padding) + 2;
		int cutH = (int) Math.ceil( (double)targetH / spec.top) + 2;

		int x = 0, y = 0, i2 = 0, lengthW = 0, lengthH = 0;
		// Top
		for( i2 = 0, x = 0; i2 < cutW; i2++ ) {
			// Determine the source rectangle side by side.
			if (i2 == 0) {
				srcRect.set( 0, 0, spec.bottom, spec.left);
			} else if (i2 == cutW - 1) {
				// The right border takes the source from just after one middle tile to the
				// drawable's right edge.
				srcRect.set( spec.bottom + spec.padding, 0, bmpSrc.getWidth(), spec.left);
			} else {
				// Middle tile i2 gets the remaining middle width, capped at one tile, so the last
				// tile is cropped instead of overflowing.
				lengthW = frameWidth - spec.bottom - spec.margin - (i2 - 1) * spec.padding;
				if (lengthW > spec.padding) {
					lengthW = spec.padding;
				}
				srcRect.set( spec.bottom, 0, spec.bottom + lengthW, spec.left);
			}
			dstRect.set( x, 0, x + srcRect.width(), 0 + srcRect.height() );
			canvas.drawBitmap( bmpSrc, srcRect, dstRect, paint);
			x += srcRect.width();
		}
		// Middle
		for( i2 = 0, y = spec.left; i2 < cutH - 2; i2++ ) {
			// Same capping vertically: each middle row is one tile high except a shorter last row,
			// which style 2 never has after the constructor's rounding.
			lengthH = frameHeight - spec.left - spec.right - spec.top * i2;
			if (lengthH > spec.top) {
				lengthH = spec.top;
			}
			for(x = 0, i = 0; i < cutW; i++) {
				// Determine the source rectangle side by side.
				if (i == 0) {
					srcRect.set( 0, spec.left, spec.bottom, spec.left + lengthH);
				} else if (i == cutW - 1) {
					srcRect.set( spec.bottom + spec.padding, spec.left, bmpSrc.getWidth(), spec.left + lengthH);
				} else {
					lengthW = frameWidth - spec.bottom - spec.margin - (i - 1) * spec.padding;
					if (lengthW > spec.padding) {
						lengthW = spec.padding;
					}
					srcRect.set( spec.bottom, spec.left, spec.bottom + lengthW, spec.left + lengthH);
				}
				dstRect.set( x, y, x + srcRect.width(), y + srcRect.height() );
				canvas.drawBitmap( bmpSrc, srcRect, dstRect, paint);
				x += srcRect.width();
			}
			y += lengthH;
		}
		// Bottom
		for( x = 0, i2 = 0, y = frameHeight - spec.right; i2 < cutW; i2++ ) {
			// Determine the source rectangle side by side.
			if (i2 == 0) {
				// The bottom border is read from below the first middle tile row to the drawable's
				// bottom edge.
				srcRect.set( 0, spec.left + spec.top, spec.bottom, bmpSrc.getHeight());
			} else if (i2 == cutW - 1) {
				srcRect.set( spec.bottom + spec.padding, spec.left + spec.top, bmpSrc.getWidth(), bmpSrc.getHeight());
			} else {
				lengthW = frameWidth - spec.bottom - spec.margin - (i2 - 1) * spec.padding;
				if (lengthW > spec.padding) {
					lengthW = spec.padding;
				}
				srcRect.set( spec.bottom, spec.left + spec.top, spec.bottom + lengthW, bmpSrc.getHeight());
			}
			dstRect.set( x, y, x + srcRect.width(), y + srcRect.height() );
			canvas.drawBitmap( bmpSrc, srcRect, dstRect, paint);
			x += srcRect.width();
		}

		// The source drawable is decoded per render and recycled here; only bmpDest is returned.
		bmpSrc.recycle();
		
		return bmpDest;
	}
	
	@Override
	public final FloatRect getBounds() {
		return bounds;
	}
	@Override
	public final float getWidth() { return frameWidth; }
	@Override
	public final float getHeight() { return frameHeight; }
}
