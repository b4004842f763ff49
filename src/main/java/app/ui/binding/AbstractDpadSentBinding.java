/*
 * Abstract binding that holds the views of a sent-item detail layout: four constraint groups, six
 * text views and two included child bindings, each stored once in a final field. A subclass maps
 * the views from the inflated layout and passes them in by position. The superclass is told to
 * allocate two local observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDpadSentBinding extends ViewDataBinding {

    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant and callers read it at runtime instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;

    public final androidx.constraintlayout.widget.Group groupA;
    /**
     * Child binding for an included layout; subclasses link it with setContainedBinding so its
     * rebinds run through this parent.
     */
    public final DpadSentTextBinding includeA;
    public final androidx.constraintlayout.widget.Group groupB;
    public final androidx.constraintlayout.widget.Group groupC;
    public final SummaryCardBinding includeB;
    public final androidx.constraintlayout.widget.Group groupD;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final TextView textE;
    public final TextView textF;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractDpadSentBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.Group groupA, DpadSentTextBinding includeA
            , androidx.constraintlayout.widget.Group groupB, androidx.constraintlayout.widget.Group groupC, SummaryCardBinding includeB
            , androidx.constraintlayout.widget.Group groupD, TextView textA, TextView textB
            , TextView textC, TextView textD, TextView textE
            , TextView textF) {
        // The 2 is the local observable field count that ViewDataBinding sizes its listener slots
        // by.
        super(_bindingComponent, _root, 2);
        this.groupA = groupA;
        this.includeA = includeA;
        this.groupB = groupB;
        this.groupC = groupC;
        this.includeB = includeB;
        this.groupD = groupD;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
    }
}
