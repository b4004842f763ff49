package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the rows of the app's RecyclerAdapter lists (the contact picker's and the talk bursts'
 * rows); each subclass keeps its own binding and adapter.
 */
public abstract class ContactViewHolder extends RecyclerView.ViewHolder {

    protected ContactViewHolder(View itemView) {
        super(itemView);
    }
}
