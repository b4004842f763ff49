/*
 * Holds one public static array of twenty-six attribute resource ids; the abstract class declares
 * nothing else.
 */
package app.map.bridge;

public abstract class MapAttributes {

    // Styleable attribute resource ids read for the map options.
    public static final int[] attributeIds = {
            2130968633, 2130968658, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745,
            2130968746, 2130968747, 2130969315, 2130969316, 2130969317, 2130969318, 2130969415, 2130969420, 2130969421,
            2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969979,
            2130970015};
}
