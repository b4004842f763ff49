/*
 * Turns radio-group selections into state changes on the hosting fragment, and the variant decides
 * which fragment type the stored reference is cast to. Variant 0 maps four radio ids of an
 * ActFragment to mode values on its view model. Any other variant records a broadcast choice on a
 * CreateGroupFragment and refreshes its submit button. The cast happens on each callback, so a
 * fragment that does not match the variant fails there with a ClassCastException.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import app.text.NullChecks;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.util.datastructures.ModeType;

public final class ModeRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    // selects which of the merged listeners runs
    public final int variant;
    public final ESChatDaggerFragment fragment;

    public ModeRadioCheckListener(ESChatDaggerFragment eSChatDaggerFragment, int variant) {
        this.variant = variant;
        this.fragment = eSChatDaggerFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.variant) {
            case 0:
                ActFragment this$0 = (ActFragment) this.fragment;
                int i3 = ActFragment.DEFAULT_INDEX;
                NullChecks.checkParameter("this$0", this$0);
                // The mapping goes by id, not position, so radio 1 selects CUSTOM and radio 2
                // selects DEFAULT. An id outside the four options leaves the mode unchanged.
                if (checkedId == R.id.n_option_radio_2) {
                    this$0.getViewModel().setMode(ModeType.DEFAULT);
                    return;
                } else if (checkedId == R.id.n_option_radio_3) {
                    this$0.getViewModel().setMode(ModeType.HISTORY);
                    return;
                } else if (checkedId == R.id.n_option_radio_4) {
                    this$0.getViewModel().setMode(ModeType.RECORDING);
                    return;
                } else {
                    if (checkedId == R.id.n_option_radio_1) {
                        this$0.getViewModel().setMode(ModeType.CUSTOM);
                        return;
                    }
                    return;
                }
            default:
                CreateGroupFragment this$02 = (CreateGroupFragment) this.fragment;
                int i4 = CreateGroupFragment.DEFAULT_INDEX;
                NullChecks.checkParameter("this$0", this$02);
                // For an unknown id isBroadcastGroup keeps its previous value, but
                // hasRadioBeenSelected is still set before configureSubmitButton reads the state.
                if (checkedId == R.id.radioFirst) {
                    this$02.isBroadcastGroup = true;
                } else if (checkedId == R.id.radioSecond) {
                    this$02.isBroadcastGroup = false;
                }
                this$02.hasRadioBeenSelected = true;
                this$02.configureSubmitButton();
                return;
        }
    }
}
