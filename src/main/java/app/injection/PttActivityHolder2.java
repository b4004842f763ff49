/*
 * Holds one PttActivity reference, fixed at construction, in a public final field.
 */
package app.injection;

import com.milalia.eptt.android.PttActivity;

public final class PttActivityHolder2 {
    public final PttActivity activity;

    public PttActivityHolder2(PttActivity pttActivity) {
        this.activity = pttActivity;
    }
}
