/*
 * Abstract binding over three images, two ConstraintLayout rows and three labels. It stores each
 * view in a generic field and, for every view except rowTwo, in a second field under a
 * received-row name, so both names always point at the same widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGridBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    /** The message list's received-message row (message_list_row_rx) under its own names. */
    public final ImageView imvAttachmentIconRx;
    public final ImageView imvMessBlockedRx;
    public final ImageView imvNewMessageRx;
    public final ConstraintLayout newMessageIndicatorRx;
    public final TextView txtReceiveSummary;
    public final TextView txtStatusRx;
    public final TextView txtTimestampRx;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Arguments are taken in positional order: images, then rows, then labels. labelOne, labelTwo
     * and labelThree become txtReceiveSummary, txtStatusRx and txtTimestampRx, so reordering a
     * caller's arguments changes which widget each alias refers to.
     */
    public ItemGridBinding(final Object o, final View view, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final ConstraintLayout rowOne, final ConstraintLayout rowTwo, final TextView labelOne, final TextView labelTwo, final TextView labelThree) {
        super(o, view, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        // Aliasing starts here and reuses the references just stored, e.g. imageThree also becomes
        // imvNewMessageRx.
        this.imvAttachmentIconRx = imageOne;
        this.imvMessBlockedRx = imageTwo;
        this.imvNewMessageRx = imageThree;
        this.newMessageIndicatorRx = rowOne;
        this.txtReceiveSummary = labelOne;
        this.txtStatusRx = labelTwo;
        this.txtTimestampRx = labelThree;
    }
}
