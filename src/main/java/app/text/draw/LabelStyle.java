/*
 * Mutable text style bundle; both colors start as opaque white from the no-argument Color
 * constructor.
 */
package app.text.draw;

public final class LabelStyle {
    public String fontName;		//!< フォント名
    public int size;
    public int outlineWidth;
    public Color fillColor = new Color();	//!< 塗りつぶし色
    public Color outlineColor = new Color();	//!< 輪郭色
    public boolean bold;		//!< ボールドにするか否か
    public boolean italic;		//!< 斜体にするか否か
}
