/*
 * Supplies the fake-bold ASCII glyph sheet that StringBitmapManager paints, reporting a 512 by 512
 * size.
 */
package app.text.draw;

import android.graphics.Bitmap;

final class BoldAsciiSource extends BitmapSource {

	@Override
	public Bitmap render() {
		return StringBitmapManager.createAsciiBitmap(true);
	}

	@Override
	public float getWidth() {
		return 256.0f * 2;
	}

	@Override
	public float getHeight() {
		return 256.0f * 2;
	}
}
