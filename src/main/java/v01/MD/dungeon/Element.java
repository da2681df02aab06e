/*
 * Elemental attributes; ElementHelper picks effect ids by switching on these values.
 */
package v01.MD.dungeon;

/**
 * 属性表
 */
public enum Element {
	Nothing,

	Fire,

	Water,

	Earth,

	Wind,

	Light,

	Dark,

	Iron,

	Thunder,

	Ice,

	Planet,
}
