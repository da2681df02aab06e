/*
 * Head and tail entry indices of one slot's chain; -1 means empty.
 */
package app.text.draw;

final public class SpriteSlot {
    public int firstEntry;	//< 単方向スプライトリストの先頭に相当
    public int lastEntry;	//< 単方向スプライトリストの末尾に相当
    public SpriteSlot() {
        firstEntry=-1;
        lastEntry=-1;
    }
}
