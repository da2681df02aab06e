/*
 * Holds a display rectangle as float edges plus width and height; it can be built mirrored, and
 * its two methods copy all six fields between instances.
 */
package app.text.draw;

/**
 * float 型の精度で計算されている表示用の矩形データクラスです。
 */
public final class FloatRect {
	
	public float right;
	public float left;
	public float top;
	public float bottom;
	public float width;
	public float height;
	
	public FloatRect(int left, int top, int width, int height, boolean horizontalFlip) {
		if (!horizontalFlip) {
			this.left = left;
			this.top = top;
			this.right = left + width;
			this.bottom = top + height;
			this.width = width;
			this.height = height;
		} else {
			this.left = left;
			this.top = top;
			// When flipped, right lands width pixels to the left of left: left 10 and width 20
			// give right -10, while width stays 20.
			this.right = left - width;
			this.bottom = top + height;
			this.width = width;
			this.height = height;
		}
	}
	
	public void add(FloatRect rect) {
		// Writes this rectangle into rect, not the reverse, with left and right swapped so rect
		// holds the mirrored span.
		rect.left = right;
		rect.right = left;
		rect.top = top;
		rect.bottom = bottom;
		rect.width = width;
		rect.height = height;
	}
	
	public void copyFrom(FloatRect rect) {
		this.left = rect.left;
		this.top = rect.top;
		this.right = rect.right;
		this.bottom = rect.bottom;
		this.width = rect.width;
		this.height = rect.height;
	}
}
