/*
 * Probes at construction whether the Sonim PTT API is present and usable, and hands out one shared
 * SonimPttCall when it is. The probe loads the PTTManager class by name and builds an instance
 * with the Context. The API counts as supported only if that class also declares
 * setPttPackageName(String); the probe instance itself is then dropped. getSonimPttCall creates
 * its SonimPttCall lazily on the first call and caches it.
 */
package com.milalia.eptt.android.common.sonim;

import android.content.Context;

import java.lang.reflect.Constructor;

import app.messagedb.TimerScheduler;

public class SonimApiFactory {
    private static final String TAG = "SAF";
    public static final String PTTLibClass = "com.sonim.pttapi.PTTManager";

    private Context context;
    private boolean sonimPttCallSupported;
    private SonimPttCall sonimPttCall;


    public SonimApiFactory(final Context context) {
        initReflection(context);
    }

    private void initReflection(final Context context)    {
        this.context = context;

        Object o = null;
        Class<?> telephone = null;
        try {
            telephone = Class.forName(PTTLibClass);
            Constructor<?> constructor = telephone.getConstructor(Context.class);
            o = constructor.newInstance(context);
        } catch (Exception e) {
            TimerScheduler.logWarning(TAG, "Fail initReflection PTTLibClass "+e);
            TimerScheduler.logInfo(TAG, "SonimPttCallSupported="+ this.sonimPttCallSupported);
        }
        // Both the class and an instance must have been obtained. A missing setPttPackageName
        // throws NoSuchMethodException, which the empty catch absorbs, so the flag stays false.
        if(telephone != null && o != null) {
            try {
                telephone.getDeclaredMethod("setPttPackageName", String.class);
                this.sonimPttCallSupported = true;
            } catch (Exception e) {
            }
        }

        TimerScheduler.logInfo(TAG, "SonimPttCallSupported="+ this.sonimPttCallSupported);
    }



    /**
     * Returns null when unsupported. Only the className of the first call is used; later calls
     * return the cached object unchanged.
     */
    public SonimPttCall getSonimPttCall(final String className) {
        if(this.sonimPttCallSupported && this.sonimPttCall == null) {
            this.sonimPttCall = new SonimPttCall(this.context, className);
        }
        return this.sonimPttCall;
    }

    public boolean isSonimPttCallSupported()    {
        return this.sonimPttCallSupported;
    }
}
