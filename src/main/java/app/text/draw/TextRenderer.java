/*
 * Renders one line of text into a bitmap, with an optional offset shadow, and reports its size
 * through bounds and a cutting table. Every call shares one static Paint and Canvas, so text size,
 * typeface and fake bold are changed by render() and by the measure helpers alike. loadFonts()
 * must run first for the custom typeface to be set on that paint. Text at least 128px wide is cut
 * into equal strips stacked in a square power-of-two bitmap, and padding records how the strips
 * are laid out.
 */
package app.text.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import v01.MD.draw.TextureManager;
import v01.MD.draw.TextureCuttingTable;

public final class TextRenderer extends BitmapSource {
	private static int splitThreshold = 128;
	private static float shadowRatio = 0.0834f;
	/**
	 * Shared by render() and the static measure methods; each call resets size and fake bold
	 * before use.
	 */
	private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static Canvas canvas = new Canvas();
	private static Rect srcRect = new Rect();
	private static Rect dstRect = new Rect();
	
	private static ArrayList<Typeface> typefaces	= new ArrayList<Typeface>();
	private static int typefaceIndex = 0;
	/**
	 * On API level 9 and up, one asset font is chosen by GameState.busyCount and typeface index 0
	 * is applied to the shared paint.
	 */
	public static void loadFonts() {
		typefaces.clear();
		if( Build.VERSION_CODES.GINGERBREAD <= Build.VERSION.SDK_INT ) {
			
			if (GameState.busyCount == 2) {
				Typeface type = Typeface.createFromAsset(GlobalState.activity.getAssets(), "fonts/BMJUA_ttf.ttf");
				typefaces.add(type);
			}else{
				Typeface type = Typeface.createFromAsset(GlobalState.activity.getAssets(), "fonts/rounded-mplus-1c-black.ttf");
				typefaces.add(type);
			}
			
			paint.setTypeface(typefaces.get(typefaceIndex));
		}
	}
	
	public TextureCuttingTable padding = new TextureCuttingTable( 0, 0, 0, 0);
	private FloatRect bounds = new FloatRect( 0, 0, 0, 0, false);

	public LabelStyle style = new LabelStyle();
	
	@Override
	public final Bitmap render() {
		// An empty string would measure zero width and give a bitmap that Bitmap.createBitmap
		// rejects, so a single space is drawn instead.
		if ("".equals(style.fontName)) {
			style.fontName = " ";
		}
		// Extra space taken by the shadow.
		float shadowOffset = shadowOffset( style.outlineWidth, style.bold);

		// The text is style.fontName, its size comes from style.outlineWidth and fake bold from
		// style.italic, while style.bold switches the shadow.
		paint.setTextSize( style.outlineWidth);
		paint.setFakeBoldText(style.italic);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float	textHeight = metrics.bottom - metrics.top + shadowOffset;
		float	textWidth = paint.measureText( style.fontName) + shadowOffset;
		// Create and adjust texture image.
		Bitmap bmpWork, bmpDest;
		bmpDest = Bitmap.createBitmap( (int)Math.ceil( textWidth), (int)Math.ceil( textHeight), TextureManager.decodeOptions.inPreferredConfig);
		canvas.setBitmap( bmpDest);
		float x = 0;
		float y = -metrics.top;
		// The shadow copy is drawn first, shifted down-right by shadowOffset, so the fill colour
		// paints over it.
		if( style.bold) {
			style.outlineColor.apply(paint);
			canvas.drawText( style.fontName, shadowOffset + x, y + shadowOffset, paint);
		}

		style.fillColor.apply(paint);
		canvas.drawText( style.fontName, x, y, paint);

		// Wide text is cut into strips stacked inside a power-of-two texture.
		if( splitThreshold <= textWidth ) {
			// Rounds the width up to a power of two, for example 300 becomes 512.
			int	psize = (int)Math.pow( 2.0, (float)Math.ceil( (float)Math.log( textWidth) / (float)Math.log( 2.0)));
			float h = textHeight;
			
			int iterCount = 1;
			// Halves the strip width while the stacked strips still fit; for 300x30 it goes 512 to
			// 256 to 128, giving 4 strips 30px high in a 128x128 bitmap.
			while( h * 2.f < psize / 2 ) { psize /= 2; h *= 2.f; iterCount *= 2; }
			bmpWork = Bitmap.createBitmap( psize, psize, TextureManager.decodeOptions.inPreferredConfig);

			canvas.setBitmap( bmpWork);

			for( int i = 0; i < iterCount; i++ ) {
				srcRect.set( psize * i, 0, psize * (i + 1), (int)textHeight);
				dstRect.set( 0, (int)(i * textHeight), psize, (int)((i + 1) * textHeight) );
				canvas.drawBitmap( bmpDest, srcRect, dstRect, paint);
			}

			// Records 1, the strip count, the strip width and the strip height, so the strips can
			// be read back in order.
			padding.set(1, iterCount, psize, (int)textHeight);
			bounds.left  = 0.0f;
			bounds.top   = 0.0f;
			bounds.width = textWidth;
			bounds.height = textHeight;
			bounds.right = textWidth;
			bounds.bottom = textHeight;
		} else {
			bmpWork = bmpDest;
			padding.set(1, 1, (int)textWidth, (int)textHeight);
			bounds.left  = 0.0f;
			bounds.top   = 0.0f;
			bounds.width = textWidth;
			bounds.height = textHeight;
			bounds.right = textWidth;
			bounds.bottom = textHeight;
		}

		return bmpWork;
	}
	@Override
	public final FloatRect getBounds() {
		return bounds;
	}
	
	public final TextureCuttingTable getCuttingTable() {
		return padding;
	}
	@Override
	public final float getWidth() { return 0.0f; }
	@Override
	public final float getHeight() { return 0.0f; }

	public static float measureTextWidth( float size, String text, boolean shadow, boolean bold) {
		paint.setTextSize(size);
		paint.setFakeBoldText(bold);
		return paint.measureText( text) + shadowOffset( size, shadow);
	}

	public static float measureTextHeight( float size, boolean shadow, boolean bold) {
		paint.setTextSize(size);
		paint.setFakeBoldText(bold);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return metrics.bottom - metrics.top + shadowOffset( size, shadow);
	}

	private static float shadowOffset( float size, boolean shadow) {
		// With shadow this is at least 1px, otherwise size*0.0834; size 24 gives about 2.0 and
		// size 10 gives 1.
		return shadow ? 1 > (size * shadowRatio) ? 1 : size * shadowRatio : 0;
	}
}
