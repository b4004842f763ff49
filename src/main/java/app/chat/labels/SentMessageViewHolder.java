package app.chat.labels;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datetime.DateFormatter;
import app.ui.binding.DetailBaseBinding2;
import com.milalia.eptt.android.R;

import kotlin.jvm.functions.Function1;

/**
 * A row of the message thread that the user sent (MessageThreadAdapter view type 1).
 */
public final class SentMessageViewHolder extends RecyclerView.ViewHolder {
    public final DetailBaseBinding2 binding;
    public final DateFormatter dateFormatter;
    public final Context context;
    /** The callback the adapter gives its rows. */
    public final Function1 listener;

    public SentMessageViewHolder(DetailBaseBinding2 binding, DateFormatter dateFormatter, Context context, Function1 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.dateFormatter = dateFormatter;
        this.context = context;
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
