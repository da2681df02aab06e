/*
 * Turns a stat value into display text according to an ElementType format code. The styles include
 * sign, percent, multiplier and a seconds suffix. The three helpers each pass a fixed code.
 */
package app.game.task;

import v01.MD.stat.element.ElementType;
import app.util.NumberFormatter;

public final class ValueFormatter {
	public static String formatValue(int formatType, float value) {
		// Stays empty when formatType matches no case.
		String result = "";

		switch (formatType) {
			case ElementType.AMOUNT: {
				// Truncated toward zero before formatting, so 1234.9 is formatted from 1234.
				result = "" + NumberFormatter.format((long) value);
			}
			break;
			case ElementType.SIGNED_INTEGER: {
				if (0.0f <= value) {
					// Math.rint rounds halves to even, so 2.5 gives +2 and 3.5 gives +4; zero
					// shows as +0.
					result = "+" + (int) Math.rint(value);
				} else {
					result = "" + (int) Math.rint(value);
				}
			}
			break;
			case ElementType.DECIMAL: {
				// String.format uses the default locale, so the decimal separator can differ by
				// device.
				result = "" + String.format("%.1f", value);
			}
			break;
			case ElementType.MULTIPLIER: {
				result = "x" + String.format("%.1f", value);
			}
			break;
			case ElementType.SIGNED_DECIMAL: {
				if (0.0f <= value) {
					result = "+" + String.format("%.1f", value);
				} else {
					result = "" + String.format("%.1f", value);
				}
			}
			break;
			case ElementType.PERCENT: {
				// 0.125 becomes 12.5, which rint rounds to even, giving 12%.
				result = String.format("%d", (int) Math.rint(value * 100.0f)) + "%";
			}
			break;
			case ElementType.SIGNED_PERCENT: {
				if (0.0f <= value) {
					result = "+" + String.format("%d", (int) Math.rint(value * 100.0f)) + "%";
				} else {
					// Negative values get their minus sign from the number itself.
					result = String.format("%d", (int) Math.rint(value * 100.0f)) + "%";
				}
			}
			break;
			case ElementType.SIGNED_DECIMAL_PERCENT: {
				if (0.0f <= value) {
					// For example, 0.015 gives +1.5%.
					result = "+" + String.format("%.1f", value * 100.0f) + "%";
				} else {
					result = String.format("%.1f", value * 100.0f) + "%";
				}
			}
			break;
			case ElementType.REDUCTION_PERCENT: {
				// Positive values are shown as a reduction, negative ones as an increase
				if (0.0f <= value) {
					// For example, 0.2 shows as -20% and -0.2 as +20%.
					result = "-" + String.format("%d", (int) Math.rint(value * 100.0f)) + "%";
				} else {
					result = "+" + String.format("%d", (int) Math.rint(Math.abs(value) * 100.0f)) + "%";
				}
			}
			break;
			case ElementType.REDUCTION_DECIMAL_PERCENT: {
				if (0.0f <= value) {
					result = "-" + String.format("%.1f", value * 100.0f) + "%";
				} else {
					result = "+" + String.format("%.1f", Math.abs(value) * 100.0f) + "%";
				}
			}
			break;
			case ElementType.MULTIPLIER_PERCENT: {
				result = "x" + String.format("%d", (int) Math.rint(value * 100.0f)) + "%";
			}
			break;
			case ElementType.SECONDS: {
				// Frames at 60 per second
				result = String.format("%.1f", value / 60.0f) + "\u79d2";
			}
			break;
		}
		return result;
	}

	public static String formatAmount(float value) {
		return formatValue(ElementType.AMOUNT, value);
	}

	public static String formatRatio(float value) {
		return formatValue(ElementType.PERCENT, value);
	}

	/**
	 * Formats with the one-decimal DECIMAL case, not the SECONDS case, so no frame conversion or
	 * suffix is applied.
	 */
	public static String formatDuration(float value) {
		return formatValue(ElementType.DECIMAL, value);
	}
}
