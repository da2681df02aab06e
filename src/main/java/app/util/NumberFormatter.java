/*
 * Formats a count with the Japanese units 万 (10^4), 億 (10^8) and 兆 (10^12), keeping at most two
 * unit groups and dropping lower digits as values grow.
 */
package app.util;

public final class NumberFormatter
{
  public static String format(long value)
  {
    String str;
    if (value < 10000L) {
      str = Long.toString(value);
    }
    else if (value < 1000000L) {
      // The remainder isn't zero-padded: 123456 gives "12万3456", but 10005 gives "1万5".
      str = Long.toString(value / 10000L) + "万" + Long.toString(value % 10000L);
    }
    else if (value < 100000000L) {
      str = Long.toString(value / 10000L) + "万";
    }
    else if (value < 10000000000L) {
      // Example: 1234567890 gives "12億3456万".
      str = Long.toString(value / 100000000L) + "億" + Long.toString(value / 10000L % 10000L) + "万";
    }
    else if (value < 1000000000000L) {
      str = Long.toString(value / 100000000L) + "億";
    }
    else if (value < 100000000000000L) {
      str = Long.toString(value / 1000000000000L) + "兆" + Long.toString(value / 100000000L % 10000L) + "億";
    }
    else {
      str = Long.toString(value / 1000000000000L) + "兆";
    }
    return str;
  }
}
