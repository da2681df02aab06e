/*
 * Keeps the shared list of active effects, advancing all, dropping finished ones, and drawing or
 * clearing the rest.
 */
package v01.MD.draw.effect;

import java.util.ArrayList;
import java.util.Iterator;

public final class EffectManager {

	public static ArrayList<Effect> effects = new ArrayList<Effect>();
	
	public static void updateAll() {
		for (Effect effect : effects) {
			effect.update();
		}

		// Removal runs through the iterator in a second pass, since removing inside the for-each
		// would throw ConcurrentModificationException.
		Iterator<Effect> it = effects.iterator();
		Effect effect;
		while (it.hasNext()) {
			effect = it.next();
			if (effect.isFinished()) {
				it.remove();
			}
		}
	}
	
	public static void drawAll() {
		for (Effect effect : effects) {
			effect.draw();
		}
	}
	
	public static void clearAll() {
		effects.clear();
	}
}
