package app.messaging.view;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datetime.DateFormatter;
import app.ui.binding.AbstractDpadSentBinding;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder;

import kotlin.jvm.functions.Function1;

/**
 * A row of the D-pad message thread that the user sent (DpadMessageThreadAdapter view type 1).
 */
public final class SentMessageViewHolder extends RecyclerView.ViewHolder {
    public final AbstractDpadSentBinding binding;
    public final DateFormatter timeFormatter;
    public final Context context;
    public final DpadContextMenuBuilder menuBuilder;
    /** Takes the image a context menu was opened on (DpadMessageThreadAdapter's OnMediaSelected). */
    public final Function1 listener;

    public SentMessageViewHolder(AbstractDpadSentBinding binding, DateFormatter timeFormatter, Context context,
                                 DpadContextMenuBuilder menuBuilder, Function1 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.timeFormatter = timeFormatter;
        this.context = context;
        this.menuBuilder = menuBuilder;
        this.listener = listener;
    }

    /**
     * Shows how many of the recipients got and read the message, out of all of them (the counts
     * come without the sender).
     */
    public final void bindStatus(TextView txtRead, TextView txtDelivered, int total, int received, int opened) {
        txtDelivered.setText(context.getString(R.string.delivered_count, received, total));
        txtRead.setText(context.getString(R.string.read_count, opened, total));
    }
}
