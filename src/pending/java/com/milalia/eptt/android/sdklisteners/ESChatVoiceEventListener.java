package com.milalia.eptt.android.sdklisteners;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.service.ServiceToken;

import r6.A_2;
import r6.t_2;

import u6.n_2;

/**
 * Forwards audio path changes to its event flow without logging.
 */
public final class ESChatVoiceEventListener implements ServiceToken, t_2 {

    public final kotlinx.coroutines.flow.f_2 eventFlow;

    public ESChatVoiceEventListener() {
        super();
        this.eventFlow = n_2.b(0, null, 7);
    }

    public void audioPathChange(AudioDevice[] devs) {
        // The device array is handed over as is, not copied, so the caller should not modify it
        // afterwards.
        S6.d_2.p(this, null, null, new ESChatVoiceEventListener$audioPathChange$1(this, devs, null), 3);
    }

    @Override
    public final b6.h_2 getCoroutineContext() {
        return A_2.a;
    }
}
