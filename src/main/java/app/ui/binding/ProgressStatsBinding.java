/*
 * Abstract holder for a constraint container with a progress bar and four text views. The
 * constructor stores each view in a public final field and passes 0, so ViewDataBinding observes
 * no local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressStatsBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;
    public final ProgressBar progress;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * The progress bar comes before the container in the parameters, the reverse of the field
     * order.
     */
    public ProgressStatsBinding(Object bindingComponent, View root
            , ProgressBar progress
            , ConstraintLayout container
            , TextView text1
            , TextView text2
            , TextView text3
            , TextView text4) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.progress = progress;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

}
