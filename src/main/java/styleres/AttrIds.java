/*
 * Static array of twelve attribute resource ids in a fixed order; the reference is final, but its
 * entries can still be reassigned.
 */
package styleres;

public abstract class AttrIds {

    public static final int[] styleableIds = {
            16842948,
            16842987,
            16842993,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969323,
            2130969657,
            2130969723,
            2130969739,
    };
}
