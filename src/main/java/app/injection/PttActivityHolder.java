/*
 * Wraps a single PttActivity in a final field that the constructor sets once.
 */
package app.injection;

import androidx.annotation.NonNull;

import com.milalia.eptt.android.PttActivity;

public final class PttActivityHolder {
    @NonNull
    public final PttActivity activity;

    public PttActivityHolder(@NonNull PttActivity activity) {
        this.activity = activity;
    }
}
