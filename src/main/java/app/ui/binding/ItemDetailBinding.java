/*
 * Abstract binding over a row of three images, two ConstraintLayout rows and five labels. Each
 * view is exposed under a generic name and under a second name from the sent-message set. The
 * constructor assigns every view to both, so the two names can never refer to different widgets;
 * rowTwo is the one view without a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    /** The message list's sent-message row (message_list_row_send) under its own names. */
    public final ImageView imvAttachmentIconSend;
    public final ImageView imvDeliveryStatusSend;
    public final ImageView imvMessBlockedSend;
    public final ConstraintLayout newMessageIndicatorSend;
    public final TextView txtDeliveredSend;
    public final TextView txtReadSend;
    public final TextView txtSentSummary;
    public final TextView txtStatusSend;
    public final TextView txtTimestampSend;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Views arrive by position: images one to three, rows one and two, then labels one to five.
     * Swapping two arguments of the same type still compiles and silently rebinds both names of
     * each view.
     */
    public ItemDetailBinding(final Object o, final View view, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final ConstraintLayout rowOne, final ConstraintLayout rowTwo, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour, final TextView labelFive) {
        super(o, view, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        // Each second name takes the same reference as its generic field, e.g. imageOne also
        // becomes imvAttachmentIconSend and labelFive also becomes txtTimestampSend.
        this.imvAttachmentIconSend = imageOne;
        this.imvDeliveryStatusSend = imageTwo;
        this.imvMessBlockedSend = imageThree;
        this.newMessageIndicatorSend = rowOne;
        this.txtDeliveredSend = labelOne;
        this.txtReadSend = labelTwo;
        this.txtSentSummary = labelThree;
        this.txtStatusSend = labelFour;
        this.txtTimestampSend = labelFive;
    }
}
