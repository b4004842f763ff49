/*
 * Reads branding and support-message strings from app resources through a Context that setContext
 * must supply before any getter is called, since each getter dereferences it.
 */
package com.milalia.eptt.android.common.ui;

import android.content.Context;

import com.milalia.eptt.android.R;
import com.milalia.eptt.core.common.Configuration;

public class ServiceResourcesReal {

    private Context ctx;

    public void setContext(Context ctx) {
        this.ctx = ctx;
    }

    public String getBrandName() {
        return ctx.getString(R.string.brand_name);
    }

    public String getApplicationName() {
        return ctx.getString(R.string.application_name);
    }

    public String getDebugSubject(boolean prod, Configuration c, String telephony_host, String phoneNumber) {
        String host = telephony_host == null ? "UNKNOWN" : telephony_host;
        String phone = phoneNumber == null ? "UNKNOWN" : phoneNumber;
        // The prod or nonprod title resource is formatted with the application name. Only non-prod
        // appends account details: username@host when a Configuration exists, otherwise the phone
        // number, with a null host or phone shown as UNKNOWN.
        String debugTitle = String.format(ctx.getString(prod ? R.string.contact_support_title_prod : R.string.contact_support_title_nonprod), ctx.getString(R.string.application_name));
        if (!prod) {
            String logReadyString = c != null ? c.username + "@" + host: "Unconfigured: Phone Number: " + phone;
            debugTitle += logReadyString;
        }
        return debugTitle;
    }
}
