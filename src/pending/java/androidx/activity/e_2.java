/*
 * Adapts an activity to a no-argument function: invoke calls reportFullyDrawn on the stored m_2
 * and returns null.
 */
package androidx.activity;

import androidx.fragment.app.z_2;

import functional.Function0;

public final class e_2 implements Function0 {
    public final m_2 a;

    public e_2(z_2 activity) {
        this.a = activity;
    }

    @Override // functional.Function0
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
