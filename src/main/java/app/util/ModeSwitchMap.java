/*
 * Lookup table for SideMenu.setMode: index mode - 1 holds case 1 to 4 for modes 2, 4, 6 and 7, and
 * 0 for every other mode, which falls to the default branch.
 */
package app.util;

final class ModeSwitchMap
{
  static final int[] modeOrdinalMap = new int[SideMenu.MenuMode.values().length];
  static {
    try {
      modeOrdinalMap[(SideMenu.MenuMode.modeTwo - 1)] = 1; } catch (NoSuchFieldError ignored) {
    }
    try { modeOrdinalMap[(SideMenu.MenuMode.modeFour - 1)] = 2; } catch (NoSuchFieldError ignored) {
    }
    try { modeOrdinalMap[(SideMenu.MenuMode.modeSix - 1)] = 3; } catch (NoSuchFieldError ignored) {
    }
    try { modeOrdinalMap[(SideMenu.MenuMode.modeSeven - 1)] = 4;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
