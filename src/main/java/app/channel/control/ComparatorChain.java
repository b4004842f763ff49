/*
 * Combines comparators over emergency calls, so later comparators only break ties left by earlier
 * ones.
 */
package app.channel.control;

import com.milalia.eptt.android.service.EmergencyCall;

import java.util.ArrayList;
import java.util.Comparator;

// Returns the first non-zero result of the chained comparators.
public final class ComparatorChain implements Comparator {
    /**
     * The list's order sets precedence, and an empty list makes every pair compare equal. Each
     * element must be a Comparator that accepts EmergencyCall arguments.
     */
    public final ArrayList comparators;

    public ComparatorChain(ArrayList comparators) {
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        EmergencyCall c1 = (EmergencyCall) o1;
        EmergencyCall c2 = (EmergencyCall) o2;
        for (Object comparator : this.comparators) {
            Comparator comp = (Comparator) comparator;
            if (comp.compare(c1, c2) != 0) {
                return comp.compare(c1, c2);
            }
        }
        return 0;
    }
}
