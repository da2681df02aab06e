package v01.MD.window;

import v01.MD.stat.element.ElementType;

/** Case numbers of UpgradePanel.addStatRow's format switch, indexed by ElementType code minus 1. */
final class FormatSwitchMap {
   static final int[] cases = new int[ElementType.SECONDS];

   static {
      cases[ElementType.NORMAL - 1] = 1;
      cases[ElementType.DECIMAL - 1] = 2;
      cases[ElementType.MULTIPLIER - 1] = 3;
      cases[ElementType.PERCENT - 1] = 4;
      cases[ElementType.SIGNED_PERCENT - 1] = 5;
      cases[ElementType.REDUCTION_PERCENT - 1] = 6;
      cases[ElementType.SECONDS - 1] = 7;
   }
}
