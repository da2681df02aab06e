/*
 * Implemented by objects that carry an element, read through getElement.
 */
package v01.MD.dungeon;

/**
 * 属性持ちオブジェクト
 *
 */
public interface ElementOwner {
	ElementBase getElement();
}
