/*
 * Builds the last-talker call widget title from a talker name; instances compare, hash and print
 * by that name alone.
 */
package app.calls.ui;


import app.text.Checks;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;

/**
 * Call widget title naming the last talker.
 */
public final class LastTalkerTitle extends CallWidgetViewModel.Title {
    public final String talker;

    public LastTalkerTitle(String talker) {
        // Every instance uses the same last-talker string resource, so the talker name is the only
        // part that differs between titles.
        super(R.string.call_last_talker);
        this.talker = talker;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LastTalkerTitle)) {
            return false;
        } else {
            LastTalkerTitle that = (LastTalkerTitle) other;
            if (!Checks.areEqual(this.talker, that.talker)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.talker.hashCode();
    }

    @Override
    public String toString() {
        // String concatenation prints the name as given, so a null talker shows as
        // Last(talker=null).
        return "Last(talker=" + this.talker + ")";
    }
}
