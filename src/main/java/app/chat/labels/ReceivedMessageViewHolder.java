package app.chat.labels;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.datetime.DateFormatter;
import app.ui.binding.DetailBaseBinding;

import kotlin.jvm.functions.Function1;

/**
 * A row of the message thread that another user sent (MessageThreadAdapter view type 2).
 */
public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
    public final DetailBaseBinding binding;
    public final DateFormatter dateFormatter;
    public final Context context;
    /** The callback the adapter gives its rows. */
    public final Function1 listener;

    public ReceivedMessageViewHolder(DetailBaseBinding binding, DateFormatter dateFormatter, Context context, Function1 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.dateFormatter = dateFormatter;
        this.context = context;
        this.listener = listener;
    }
}
