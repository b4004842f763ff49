package com.milalia.eptt.android.service;

import app.keystore.StringUtil;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The rest of ActionRunnable: the merged case that is a copy of library code (material's date range
 * input watcher), moved out of ActionRunnable.java. The served library provides it; nothing in the app
 * creates this action, so it stays out of the build.
 */
public final class ActionRunnable implements Runnable {

    public void run() {
        switch (action) {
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
