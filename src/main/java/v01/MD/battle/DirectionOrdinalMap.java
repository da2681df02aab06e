/*
 * Maps each Direction constant's ordinal to a fixed case number: NORTH 1, EAST 2, SOUTH 3, WEST 4.
 * Code that switches on these numbers therefore does not depend on the enum's order.
 */
package v01.MD.battle;

import app.core.GameTypes;

final class DirectionOrdinalMap {
   static final int[] $SwitchMap$v01$MD$core$DirectionBoxManager$Direction;
   static {
      // Sized from the enum when the class loads. Any other constants keep 0, which matches no
      // case.
      $SwitchMap$v01$MD$core$DirectionBoxManager$Direction = new int[GameTypes.Direction.values().length];

      try {
         // NoSuchFieldError is caught so that a constant missing from the loaded enum leaves its
         // slot at 0 instead of failing class loading.
         DirectionOrdinalMap.$SwitchMap$v01$MD$core$DirectionBoxManager$Direction[GameTypes.Direction.NORTH.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         DirectionOrdinalMap.$SwitchMap$v01$MD$core$DirectionBoxManager$Direction[GameTypes.Direction.EAST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         DirectionOrdinalMap.$SwitchMap$v01$MD$core$DirectionBoxManager$Direction[GameTypes.Direction.SOUTH.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         DirectionOrdinalMap.$SwitchMap$v01$MD$core$DirectionBoxManager$Direction[GameTypes.Direction.WEST.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
