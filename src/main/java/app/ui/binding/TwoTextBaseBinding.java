/*
 * Abstract base holding two text views, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

    public final TextView androidReleaseVal;
    public final TextView hardwareVal;

    public TwoTextBaseBinding(Object bindingComponent, View root, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, 0);
        // The first text-view argument becomes androidReleaseVal and the second becomes
        // hardwareVal.
        this.androidReleaseVal = firstTextView;
        this.hardwareVal = secondTextView;
    }

}
