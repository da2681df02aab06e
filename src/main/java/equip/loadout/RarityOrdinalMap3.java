/*
 * Package-private final class with no members or behavior.
 */
package equip.loadout;

final class RarityOrdinalMap3 {

}
