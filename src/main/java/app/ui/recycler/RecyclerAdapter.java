package app.ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


/**
 * Base of the app's list adapters: subclasses bind a row by position first and create rows for
 * their RecyclerView parent.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    public abstract void onBindViewHolder(int position, ContactViewHolder holder);

    public abstract ContactViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final void onBindViewHolder(ContactViewHolder holder, int position) {
        onBindViewHolder(position, holder);
    }

    @Override
    public final ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
