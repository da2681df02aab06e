/*
 * Maps literal keys 0 to 33 to ColorFilter objects built with four constructor forms: a single
 * byte, no arguments, two floats, or five floats. Unlike DefaultFrameTable, it uses fixed keys and
 * never touches the shared Stage.currentStageId counter.
 */
package v01.MD.tables;

import java.util.HashMap;

import v01.MD.util.color.ColorFilter;

final class FrameTable extends HashMap<Integer, ColorFilter> {

	FrameTable() {

		// Keys 0 to 3, 5 and 6 take the byte form with 0, while 4 and 11 take the no-argument
		// form.
		put(0, new ColorFilter((byte)0));
		put(1, new ColorFilter((byte)0));
		put(2, new ColorFilter((byte)0));
		put(3, new ColorFilter((byte)0));
		put(4, new ColorFilter());
		put(5, new ColorFilter((byte)0));
		put(6, new ColorFilter((byte)0));
		// From key 7 on, filters are built from two or five float arguments.
		put(7, new ColorFilter(1f, 1.5f));
		put(8, new ColorFilter(1f, 1.2f, 3f, 3f, 1f));
		put(9, new ColorFilter(1f, 0.9f));
		put(10, new ColorFilter(1f, 0.8f));
		put(11, new ColorFilter());
		put(12, new ColorFilter(1f, 1f, 1f, 1f, 1f));
		put(13, new ColorFilter(1f, 1f, 1.4f, 1f, 1f));
		put(14, new ColorFilter(1f, 0.7f));
		put(15, new ColorFilter(1f, 0.7f));
		put(16, new ColorFilter(1f, 0.8f));
		put(17, new ColorFilter(1f, 1.5f));
		put(18, new ColorFilter(1f, 2f));
		put(19, new ColorFilter(1f, 1.2f));
		put(20, new ColorFilter(1f, 1f, 2f, 1.5f, 1f));
		put(21, new ColorFilter(1f, 1f, 2f, 1.5f, 1f));
		// Pairs with the same arguments, such as 20 and 21 or 22 and 23, still get separate
		// instances.
		put(22, new ColorFilter(1.3f, 1.3f));
		put(23, new ColorFilter(1.3f, 1.3f));
		put(24, new ColorFilter(1f, 1.7f, 1.6f, 1.4f, 1f));
		put(25, new ColorFilter(1f, 1f, 1f, 1.2f, 1f));
		put(26, new ColorFilter(1f, 0.7f, 0.6f, 2f, 1f));
		put(27, new ColorFilter(1f, 1f, 0.8f, 1.1f, 1f));
		put(28, new ColorFilter(1f, 1f, 1.1f, 1.2f, 1f));
		put(29, new ColorFilter(1f, 1f, 0.9f, 1.1f, 1f));
		put(30, new ColorFilter(1f, 1f, 1f, 1.2f, 1f));
		put(31, new ColorFilter(1f, 1f, 1.4f, 1.4f, 1f));
		put(32, new ColorFilter(1f, 1.3f, 1.7f, 1.7f, 1f));
		put(33, new ColorFilter(1f, 1.2f, 1.5f, 1.4f, 1f));
	}

}
