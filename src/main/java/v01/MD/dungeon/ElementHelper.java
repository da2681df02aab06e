/*
 * Maps an element owner to an effect id from its element and, for weapons, the category or, for
 * towers, the type. Combinations with no mapping give -1.
 */
package v01.MD.dungeon;

import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedInt;

/**
 * 属性補助クラス
 *
 */
public final class ElementHelper {

	/**
	 * Static scratch fields keep the last owner examined, shared by every caller.
	 */
	static Weapon2 w;
	static Tower t;

	/**
	 * The owner must be a Weapon2 or a Tower, since anything else is cast to Tower. Example: a
	 * Fire weapon of category 6 gives 40; a Water weapon of category 2 gives its range scale
	 * truncated to int.
	 */
	public static int getEffectId(ElementOwner owner) {
		switch (owner.getElement().owner) {
			case Fire:
				if (owner instanceof Weapon2) {
					w = (Weapon2) owner;
					switch (w.category.getValue()) {
						case 0:
						case 6:
							return 40;

						case 1:
						case 2:
						case 3:
						case 4:
							return 37;
					}
					break;
				} else {
					switch (((Tower) owner).type.getValue()) {
						case 0:
						case 1:
						case 2:
							return 37;
					}
					break;
				}
			case Water:
				if (owner instanceof Weapon2) {
					w = (Weapon2) owner;
					switch (w.category.getValue()) {
						case 0:
						case 6:
							return 42;

						case 1:
						case 2:
						case 3:
							return (int) w.getRangeScale();
					}
				} else {
					EncryptedInt type = ((Tower) owner).type;
				}
				break;
			default:
				if (owner instanceof Weapon2) {
					w = (Weapon2) owner;
					return (int) w.getRangeScale();
				} else {
					t = (Tower) owner;
				}
		}

		return -1;
	}
}
