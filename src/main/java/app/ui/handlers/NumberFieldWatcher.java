/*
 * Parses numbers typed into the auto-call settings fields and stores them in the view model's
 * active mode state after each edit. The view this watcher was built for decides which property is
 * written: the after-call-count field is handled only in custom mode, and five burst and timing
 * fields are handled otherwise. Only afterTextChanged does any work; the other two callbacks are
 * empty.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.text.Checks;
import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.util.datastructures.ModeType;

public final class NumberFieldWatcher implements TextWatcher {
    public final ActFragment fragment;
    public final View view;

    /**
     * editText is kept as the view that decides which property an edit updates.
     */
    public NumberFieldWatcher(ActFragment fragment, TextInputEditText editText) {
        Checks.checkNotNullParameter("frag", fragment);
        this.fragment = fragment;
        this.view = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The after-call-count field is handled here only in CUSTOM mode; in other modes its edits
        // go to the second branch instead.
        if (Checks.areEqual(view, fragment.getBinding().input6EmailAfterCallNum) &&
                fragment.getViewModel().activeModeState.modeType == ModeType.CUSTOM
        ) {
            // An empty custom field means no limit
            try {
                // For text "25" callNumber becomes 25, and blank or null text sets
                // Integer.MAX_VALUE.
                fragment.getViewModel().activeModeState.callNumber =
                    editable != null && !StringsKt.isBlank(editable)
                    ? Integer.parseInt(editable.toString())
                    : Integer.MAX_VALUE;
            } catch (NumberFormatException e) {
                // Text that is not a valid int keeps the old value
            }
        }

        else if (
           editable != null && !StringsKt.isBlank(editable)
        ) {
            // Non-numeric text or values beyond the int range, for example "99999999999", keep
            // the old value.
            int p0Int;
            try {
                p0Int = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // Each field writes one property; for example, typing "3" in the voice-bursts field
            // sets burstsPerCall to 3. A sign is accepted, so "-5" stores -5, and blank text
            // changes nothing.
            if (Checks.areEqual(view, fragment.getBinding().input1VoiceBurstsPerCall)) {
                fragment.getViewModel().activeModeState.burstsPerCall = p0Int;
            }
            else if (Checks.areEqual(view, fragment.getBinding().input2FloorIdleDuration)) {
                fragment.getViewModel().activeModeState.interBurstDelay = p0Int;
            }
            else if (Checks.areEqual(view, fragment.getBinding().input3DelayBetweenCalls)) {
                fragment.getViewModel().activeModeState.interCallTimeout = p0Int;
            }
            else if (Checks.areEqual(view, fragment.getBinding().input4FloorGrantedDuration)) {
                fragment.getViewModel().activeModeState.recordTimeout = p0Int;
            }
            else if (Checks.areEqual(view, fragment.getBinding().input5StartDelay)) {
                fragment.getViewModel().activeModeState.startupDelay = p0Int;
            }
        }
    }
}
