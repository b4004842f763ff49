/*
 * Forwards a row click to the adapter's companion along with the adapter given at construction;
 * the three fields are set once in the constructor and only read in onClick.
 */
package app.channel.list;

import androidx.recyclerview.widget.RecyclerView;


import android.view.View;

import com.milalia.eptt.android.adapter.AudioPathListAdapter;
import com.milalia.eptt.android.adapter.AudioPathViewHolder;

/**
 * Click listener for audio-path rows. Every kind, including unknown values, calls moveItemToTop
 * with the holder's getBindingAdapterPosition() read at click time.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; any int is accepted, including values that have no
     * case of their own.
     */
    public final int kind;
    public final AudioPathListAdapter outer;
    /**
     * Its position is read when the click happens; a row that is being removed may report
     * RecyclerView.NO_POSITION (-1), which is passed on unchanged.
     */
    public final AudioPathViewHolder holder;

    public ClickHandler(AudioPathListAdapter outer, AudioPathViewHolder holder, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RecyclerView.ViewHolder viewHolder = this.holder;
        AudioPathListAdapter outer = this.outer;
        switch (kind) {
            case 0:
                AudioPathListAdapter.Companion.moveItemToTop(outer, viewHolder.getBindingAdapterPosition());
                return;
            case 1:
                AudioPathListAdapter.Companion.moveItemToTop(outer, viewHolder.getBindingAdapterPosition());
                return;
            default:
                AudioPathListAdapter.Companion.moveItemToTop(outer, viewHolder.getBindingAdapterPosition());
                return;
        }
    }
}
