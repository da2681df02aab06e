package battle.effects;

/**
 * Each array holds exactly three resource ids, indexed 0 to 2. The arrays are final, but their
 * elements can still be written, and any write is seen by every reader.
 */
public final class IconIds {
    public static final int[] icons01 = {2131100513, 2131100514, 2131100515};
    public static final int[] icons02 = {2131100516, 2131100517, 2131100518};
    public static final int[] icons03 = {2131100519, 2131100520, 2131100521};
    public static final int[] icons04 = {2131100522, 2131100523, 2131100524};
    public static final int[] icons05 = {2131100540, 2131100541, 2131100542};
    public static final int[] icons06 = {2131100581, 2131100582, 2131100583};
    public static final int[] icons07 = {2131100587, 2131100588, 2131100589};
    public static final int[] icons08 = {2131100609, 2131100610, 2131100611};
    public static final int[] icons09 = {2131100600, 2131100601, 2131100602};
    public static final int[] icons10 = {2131100590, 2131100591, 2131100592};
    public static final int[] icons11 = {2131100596, 2131100597, 2131100598};
    public static final int[] icons12 = {2131100525, 2131100526, 2131100527};
    public static final int[] icons13 = {2131100606, 2131100607, 2131100608};
    /**
     * All three entries are the same id, so every index gives the same resource. icons18 and
     * icons33 do the same.
     */
    public static final int[] icons14 = {2131100580, 2131100580, 2131100580};
    public static final int[] icons15 = {2131100507, 2131100508, 2131100509};
    public static final int[] icons16 = {2131100498, 2131100499, 2131100500};
    public static final int[] icons17 = {2131100510, 2131100511, 2131100512};
    public static final int[] icons18 = {2131100567, 2131100567, 2131100567};
    public static final int[] icons19 = {2131100546, 2131100547, 2131100548};
    public static final int[] icons20 = {2131100549, 2131100550, 2131100551};
    public static final int[] icons21 = {2131100528, 2131100529, 2131100530};
    public static final int[] icons22 = {2131100531, 2131100532, 2131100533};
    public static final int[] icons23 = {2131100534, 2131100535, 2131100536};
    public static final int[] icons24 = {2131100537, 2131100538, 2131100539};
    public static final int[] icons25 = {2131100561, 2131100562, 2131100563};
    public static final int[] icons26 = {2131100564, 2131100565, 2131100566};
    public static final int[] icons27 = {2131100574, 2131100575, 2131100576};
    /**
     * The first entry is not consecutive with the other two, unlike most arrays here.
     */
    public static final int[] icons28 = {2131100492, 2131100496, 2131100497};
    public static final int[] icons29 = {2131100543, 2131100544, 2131100545};
    public static final int[] icons30 = {2131100593, 2131100594, 2131100595};
    public static final int[] icons31 = {2131100603, 2131100604, 2131100605};
    public static final int[] icons32 = {2131100584, 2131100585, 2131100586};
    public static final int[] icons33 = {2131100599, 2131100599, 2131100599};
    public static final int[] icons34 = {2131100577, 2131100578, 2131100579};
    public static final int[] icons35 = {2131100493, 2131100494, 2131100495};
    public static final int[] icons36 = {2131100555, 2131100556, 2131100557};
    public static final int[] icons37 = {2131100558, 2131100559, 2131100560};
    public static final int[] icons38 = {2131100568, 2131100569, 2131100570};
    public static final int[] icons39 = {2131100571, 2131100572, 2131100573};
    public static final int[] icons40 = {2131100552, 2131100553, 2131100554};
    public static final int[] icons41 = {2131100501, 2131100502, 2131100503};
    public static final int[] icons42 = {2131100504, 2131100505, 2131100506};
}
