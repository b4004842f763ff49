/*
 * Copies the group chosen in a spinner into the auto-call view model's active mode state. The
 * position reported by the spinner is used as an index into the stored list, so that list must be
 * in the same order as the spinner's items.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.text.Checks;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.viewmodel.AutoCallViewModel;
import com.milalia.eptt.core.common.GroupList;

import java.util.ArrayList;

public final class GroupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList groups;
    public final ActFragment fragment;

    public GroupSelectionListener(ArrayList builds, ActFragment frag) {
        groups = builds;
        fragment = frag;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // An empty list is skipped, so the get(0) below cannot fail.
        if (!groups.isEmpty()) {
            String muname = ((GroupList.Entry) groups.get(0)).name;

            // A placeholder first entry means there is no real group to select
            if (!Checks.areEqual(muname, fragment.getString(R.string.n_select_group))) {
                AutoCallViewModel viewModel = fragment.getViewModel();
                Object selected = groups.get(position);
                Checks.checkNotNullExpressionValue("get(...)", selected);
                // position must lie within the list; the chosen entry replaces the active mode's
                // selectedEntry.
                viewModel.activeModeState.selectedEntry = (GroupList.Entry) selected;
            }
        }
    }

    /**
     * When nothing is selected, the last chosen group is kept.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
