/*
 * Turns soft-key selections on Kyocera devices into DpadSoftKey values. onSoftkeySelected maps
 * SK1, CSK and SK2 to LEFT, CENTER and RIGHT and launches one job per press with that key; any
 * other index is ignored. softKeyEvents is static, so it is shared by every instance, including
 * INSTANCE.
 */
package com.milalia.eptt.android.dpad;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.context.h_2;

import jp.kyocera.kcfp.util.KCfpSoftkeyGuide;

import kotlinx.coroutines.flow.f_2;

import r6.h0_2;
import u6.n_2;

import w6.m_2;

public final class KyoceraSoftKeyManager implements KCfpSoftkeyGuide.SoftkeyEventListener, CoroutineScope {
    public static final KyoceraSoftKeyManager INSTANCE = new KyoceraSoftKeyManager();
    public static final f_2 softKeyEvents = n_2.b(0, null, 7);

    @Override
    public final h_2 getCoroutineContext() {
        // A new context is built on every call instead of being cached.
        h0_2 job = s5.b_2.a();
        return C2.a_2.e0(job, m_2.a);
    }

    @Override
    public final void onSoftkeySelected(int index) {
        // Example: INDEX_CSK launches a job with CENTER, and an index that matches none of the
        // three launches nothing.
        if (index == KCfpSoftkeyGuide.INDEX_SK1) {
            DpadSoftKey key = DpadSoftKey.LEFT;
            DebugLog.launch(this, null, null, new KyoceraSoftKeyManager$emitSoftKey$1(key, null), 3);
        } else if (index == KCfpSoftkeyGuide.INDEX_CSK) {
            DpadSoftKey key = DpadSoftKey.CENTER;
            DebugLog.launch(this, null, null, new KyoceraSoftKeyManager$emitSoftKey$1(key, null), 3);
        } else if (index == KCfpSoftkeyGuide.INDEX_SK2) {
            DpadSoftKey key = DpadSoftKey.RIGHT;
            DebugLog.launch(this, null, null, new KyoceraSoftKeyManager$emitSoftKey$1(key, null), 3);
        }
    }
}
