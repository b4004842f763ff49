/*
 * Abstract base that holds five text views, four constraint groups and two nested bindings as
 * final fields, all assigned once by the constructor. The constructor takes the header group, the
 * two includes, three groups and five texts in that order, which differs from the field order, so
 * subclasses must pass their slots in parameter order. It reserves two observable local-field
 * slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

public abstract class DetailBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final TextView textE;
    public final Group groupA;
    public final Group groupB;
    public final Group groupC;
    public final Group headerGroup;
    /**
     * Nested binding for the header include; DetailBinding points its mContainingBinding at the
     * outer binding.
     */
    public final ImageTextsBaseBinding headerInclude;

    /**
     * Nested binding for the image include; DetailBinding links it back to itself in the same way
     * as headerInclude.
     */
    public final ImageTextBaseBinding imageInclude;

    static {
        DEFAULT_ID = 0;
    }

    public DetailBaseBinding(Object _bindingComponent, View _root
        , Group headerGroup, ImageTextsBaseBinding headerInclude, ImageTextBaseBinding imageInclude, Group groupA, Group groupB, Group groupC, TextView textA, TextView textB, TextView textC, TextView textD, TextView textE
        ) {
        super(_bindingComponent, _root, 2);
        this.headerGroup = headerGroup;
        this.groupA = groupA;
        this.groupB = groupB;
        this.groupC = groupC;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.headerInclude = headerInclude;
        this.imageInclude = imageInclude;

    }

}
