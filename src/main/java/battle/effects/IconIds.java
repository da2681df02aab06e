/*
 * Lookup tables of icon ids grouped by effect name, each a public static final array of exactly
 * three ints.
 */
package battle.effects;

/**
 * final fixes each array reference only; any code can still overwrite an entry, and every reader
 * then sees the change. Indices other than 0, 1 and 2 throw ArrayIndexOutOfBoundsException.
 */
public final class IconIds {
    public static final int[] attackNumberIcons = {2131100513, 2131100514, 2131100515};
    public static final int[] attackSpeedIcons = {2131100516, 2131100517, 2131100518};
    public static final int[] blowIcons = {2131100519, 2131100520, 2131100521};
    public static final int[] buffAttackIcons = {2131100522, 2131100523, 2131100524};
    /**
     * costDownIcons, costDownIcons2 and costDownIcons3 are three separate tables with distinct
     * ids; their suffix order differs from declaration order, which has no effect on their
     * contents.
     */
    public static final int[] costDownIcons = {2131100540, 2131100541, 2131100542};
    public static final int[] pushIcons = {2131100581, 2131100582, 2131100583};
    public static final int[] rangeIcons = {2131100587, 2131100588, 2131100589};
    public static final int[] weightIcons = {2131100609, 2131100610, 2131100611};
    public static final int[] stunIcons = {2131100600, 2131100601, 2131100602};
    public static final int[] slowIcons = {2131100590, 2131100591, 2131100592};
    public static final int[] splashIcons = {2131100596, 2131100597, 2131100598};
    public static final int[] buffMoveSpeedIcons = {2131100525, 2131100526, 2131100527};
    public static final int[] valueIcons = {2131100606, 2131100607, 2131100608};
    /**
     * All three entries are the same id, so hpIcons yields one icon whatever index is used.
     */
    public static final int[] hpIcons = {2131100580, 2131100580, 2131100580};
    public static final int[] arrowSpeedIcons = {2131100507, 2131100508, 2131100509};
    public static final int[] airAttackIcons = {2131100498, 2131100499, 2131100500};
    public static final int[] attackIcons = {2131100510, 2131100511, 2131100512};
    /**
     * Like hpIcons, every index of dpsIcons yields the same id.
     */
    public static final int[] dpsIcons = {2131100567, 2131100567, 2131100567};
    public static final int[] costDownIcons3 = {2131100546, 2131100547, 2131100548};
    public static final int[] costHammerIcons = {2131100549, 2131100550, 2131100551};
    public static final int[] buffPushIcons = {2131100528, 2131100529, 2131100530};
    public static final int[] buffRangeIcons = {2131100531, 2131100532, 2131100533};
    public static final int[] buildTimeIcons = {2131100534, 2131100535, 2131100536};
    public static final int[] cdReductionIcons = {2131100537, 2131100538, 2131100539};
    public static final int[] debuffArmorIcons = {2131100561, 2131100562, 2131100563};
    public static final int[] debuffAttackIcons = {2131100564, 2131100565, 2131100566};
    public static final int[] fireDamageIcons = {2131100574, 2131100575, 2131100576};
    /**
     * additionalDamageIcons and additionalDoubleIcons are separate tables, and none of their ids
     * overlap.
     */
    public static final int[] additionalDamageIcons = {2131100492, 2131100496, 2131100497};
    public static final int[] costDownIcons2 = {2131100543, 2131100544, 2131100545};
    public static final int[] slowDoubleIcons = {2131100593, 2131100594, 2131100595};
    public static final int[] stunDoubleIcons = {2131100603, 2131100604, 2131100605};
    public static final int[] pushDoubleIcons = {2131100584, 2131100585, 2131100586};
    /**
     * splashDoubleIcons also repeats one id three times, unlike splashIcons, whose three ids
     * differ.
     */
    public static final int[] splashDoubleIcons = {2131100599, 2131100599, 2131100599};
    public static final int[] fireDoubleIcons = {2131100577, 2131100578, 2131100579};
    public static final int[] additionalDoubleIcons = {2131100493, 2131100494, 2131100495};
    public static final int[] criticalDamageIcons = {2131100555, 2131100556, 2131100557};
    public static final int[] criticalRateIcons = {2131100558, 2131100559, 2131100560};
    public static final int[] dropUpIcons = {2131100568, 2131100569, 2131100570};
    public static final int[] expUpIcons = {2131100571, 2131100572, 2131100573};
    public static final int[] costTowerIcons = {2131100552, 2131100553, 2131100554};
    public static final int[] armorIcons = {2131100501, 2131100502, 2131100503};
    public static final int[] armorCrushIcons = {2131100504, 2131100505, 2131100506};
}
