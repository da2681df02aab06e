/*
 * Mutable holder of integer rectangle edges plus margin and padding values.
 */
package app.text.draw;

final class IntRect {
    public int right;
    public int bottom;
    
    public int left;
    public int top;
	public int margin;
	public int padding;
}
