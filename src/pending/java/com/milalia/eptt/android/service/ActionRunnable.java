package com.milalia.eptt.android.service;

import app.keystore.StringUtil;

import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;
import com.milalia.eptt.jcommon.Debugger;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final long value;

    public ActionRunnable(int action, long value, Object target) {
        super();
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        int action = this.action;
        long value = this.value;
        Object target = this.target;
        // Action 0 is a ping ack that reschedules the next ping after 5000 ms; 1 is a TCP RTT
        // sample; any other value treats target as a date watcher.
        switch (action) {
            case 0:
                NetworkStateManager sm = ((ServiceEventHandler) target).service.telephonyHelper;
                Debugger.i("SNM", "pingAck rtt=" + value);
                sm.preferences.schedule(sm.eventHandler, 5000L);
                break;
            case 1:
                NetworkStateManager networkState = ((ServiceEventHandler) target).service.telephonyHelper;
                Debugger.i("SNM", "tcpSocketRtt: " + value);
                // An RTT above 300 while active triggers a system info fetch.
                if (networkState.active && value > 300) {
                    networkState.fetchSystemAbout();
                }
                break;
            default:
                com.google.android.material.datepicker.g_2 watcher = (com.google.android.material.datepicker.g_2) target;
                String dateString = StringUtil.formatDate(value);
                // Spaces become non-breaking spaces so the formatted date stays on one line in the
                // error text.
                String sanitizedDate = dateString.replace(' ', '\u00A0');
                Object[] arr = {sanitizedDate};
                watcher.a.setError(
                        String.format(watcher.e, arr)
                );

                int mode = ((com.google.android.material.datepicker.A_2) watcher).i;
                TextInputLayout tl1 = ((com.google.android.material.datepicker.A_2) watcher).n;
                com.google.android.material.datepicker.z_2 callback = ((com.google.android.material.datepicker.A_2) watcher).p;
                TextInputLayout tl2 = ((com.google.android.material.datepicker.A_2) watcher).o;
                RangeDateSelector selector = ((com.google.android.material.datepicker.A_2) watcher).q;
                // Mode 0 clears the start date, any other mode the end date, then the range is
                // revalidated.
                switch (mode) {
                    case 0:
                        selector.d = null;
                        RangeDateSelector.b(selector, tl1, tl2, callback);
                        break;
                    default:
                        selector.e = null;
                        RangeDateSelector.b(selector, tl1, tl2, callback);
                }
        }
    }
}
