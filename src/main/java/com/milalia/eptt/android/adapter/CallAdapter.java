/*
 * Supplies a RecyclerView with one row per entry of the participants list, inflating the same
 * in-call row layout for every position and letting ParticipantViewHolder fill it. The adapter
 * binds whatever the list holds, by index. sortParticipants is a static helper that builds a
 * filtered, ordered copy and reads or writes no adapter field.
 */
package com.milalia.eptt.android.adapter;


import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import app.text.Checks;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.Comparator;

import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import app.ui.binding.IconTextBaseBinding;

import java.util.ArrayList;
import java.util.List;

import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.R;


import com.milalia.eptt.android.tunables.UiTunables;

import viewholders.ParticipantViewHolder;

public final class CallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final UiTunables partsState;

    public final ConfigurationUseCase viewModel;

    /**
     * Raw list read by position in onBindViewHolder, where each element is cast to Participant, so
     * it must hold only Participant objects.
     */
    public final ArrayList participants = new ArrayList();

    public CallAdapter(final UiTunables partsState, final ConfigurationUseCase viewModel) {
        this.partsState = partsState;
        this.viewModel = viewModel;
    }

    /**
     * Keeps the participants whose state is 2 and sorts them; on failure the input list is returned.
     */
    public static List sortParticipants(ArrayList list) {
        try {
            ArrayList list2 = new ArrayList();

            for (Object element : list) {
                if (((Participant) element).state == 2) {
                    list2.add(element);
                }
            }

            // The comparator only adapts ParticipantOrder to Object parameters. A non-Participant
            // element throws ClassCastException here or in the filter above, which lands in the
            // catch.
            return CollectionsKt.sortedWith(list2, (Comparator<Object>) (left, right) -> ParticipantOrder.INSTANCE.invoke((Participant) left, (Participant) right));
        } catch (Exception exception) {
            Debugger.e("ICSA", "sortInCallParts failed size=" + list.size() + " due to " + exception);
            // The fallback is the original list, neither filtered nor sorted, so callers can get
            // back participants in any state.
            return list;
        }
    }

    @Override
    public final int getItemCount() {
        return this.participants.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ParticipantViewHolder.
        var vh = (ParticipantViewHolder) holder;
        try {
            var list = this.participants;
            Object listElement = list.get(position);
            Checks.checkNotNullExpressionValue("get(...)", listElement);
            vh.bind((Participant) listElement);
        } catch (Exception exception) {
            // Any failure is logged and the row is left without a new bind, for example a position
            // beyond the list after it changed.
            Debugger.e("ICSA", "onBindViewHolder " + exception.getMessage());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        var inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored and every row uses this layout. It is inflated with attachToRoot
        // false because RecyclerView adds the view itself.
        var binding = (IconTextBaseBinding) DataBindingUtil.inflate(inflater, R.layout.in_call_view_list_item, parent, false);
        Checks.checkNotNullExpressionValue("inflate(...)", binding);
        return new ParticipantViewHolder(this, binding);
    }
}
