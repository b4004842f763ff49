/*
 * Abstract base for a message-row binding that holds four groups, two included bindings and six
 * text views. The constructor stores each view twice, once under a positional name and once under
 * a role name. Both fields of a pair always refer to the same object, with no copy made.
 * Subclasses pass the views in, and the base tracks two local observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding2 extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final Group fourthGroup;
    /**
     * Binding of an included layout, typed as ItemBaseBinding; includedInfo holds the same
     * reference.
     */
    public final ItemBaseBinding sentImageTextView;
    /**
     * Binding of a second included layout, typed as InfoBaseBinding; includedDevice holds the same
     * reference.
     */
    public final InfoBaseBinding sentImageView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    public final TextView sixthTextView;

    /**
     * The sent-message row's views (send_message_view) under the names the thread adapter reads:
     * the full-message, image-only, new-message and text-only groups, the full message and image
     * includes, and the delivered, content, date bar, new-message count, read and time labels.
     */
    public final Group groupHeader;
    /**
     * Each role field below is assigned from its positional twin in the constructor: groupBody
     * from secondGroup, titleView from firstTextView, footerView from sixthTextView, and so on.
     */
    public final Group groupBody;
    public final Group groupFooter;
    public final Group groupExtra;
    public final ItemBaseBinding includedInfo;
    public final InfoBaseBinding includedDevice;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView statusView;
    public final TextView footerView;

    public DetailBaseBinding2(Object bindingComponent, View root, Group firstGroup, ItemBaseBinding sentImageTextView, Group secondGroup, Group thirdGroup, InfoBaseBinding sentImageView, Group fourthGroup, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView) {
        // Arguments arrive in this order, not field order: firstGroup, the item include,
        // secondGroup, thirdGroup, the info include, fourthGroup, then the six text views.
        super(bindingComponent, root, 2);
        this.firstGroup = firstGroup;
        this.sentImageTextView = sentImageTextView;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.sentImageView = sentImageView;
        this.fourthGroup = fourthGroup;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.groupHeader = firstGroup;
        this.groupBody = secondGroup;
        this.groupFooter = thirdGroup;
        this.groupExtra = fourthGroup;
        this.includedInfo = sentImageTextView;
        this.includedDevice = sentImageView;
        this.titleView = firstTextView;
        this.subtitleView = secondTextView;
        this.valueView = thirdTextView;
        this.labelView = fourthTextView;
        this.statusView = fifthTextView;
        this.footerView = sixthTextView;
    }

}
