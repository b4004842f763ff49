/*
 * ListManagerEvent carrying a single int result. equals compares only that value, and
 * Integer.hashCode returns the int unchanged, so result 2 hashes to 2.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import app.voice.LogHelper;

public final class ResultEvent extends ListManagerEvent {
    public final int result;

    public ResultEvent(int result) {
        super(null);
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ResultEvent))
            return false;
        ResultEvent other = (ResultEvent) obj;
        if (!(this.result == other.result))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.result);
    }

    public String toString() {
        // The text is built by LogHelper.appendIntSuffix from the prefix builder, the result and a
        // closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("Result(" + "result="), this.result, ")");
    }
}
