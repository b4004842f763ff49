/*
 * Builds runtime permission lists chosen by Android SDK level. It also finds the context class
 * loader of a thread named "GmsDynamite" in a "dynamiteLoader" thread group, creating either when
 * absent. The thread and its loader are cached in static fields under the class lock. Subclasses
 * supply createIntent and parseResult, and prepareResult returns null unless overridden.
 */
package app.resources;


import app.text.Checks;
import base.LoaderResult;
import collections.CollectionUtilsKt;
import permissions.PermissionUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.activity.m_2;

import java.util.ArrayList;

public abstract class DynamiteLoaderBase {

    /**
     * Once non-null, later calls skip the thread-group search and reuse this thread.
     */
    public static Thread loaderThread;
    /**
     * Returned directly once non-null; a null here makes the next call repeat the lookup.
     */
    public static ClassLoader classLoader;

    public static String[] getPhonePermissions() {
        ArrayList<String> list = new ArrayList<>();
        // From API 26 on, for example on API 30, the list is phoneStateNumberPermissions plus
        // CALL_PHONE, READ_PHONE_STATE and ANSWER_PHONE_CALLS; below 26 it is
        // phoneStatePermissions plus the first two.
        CollectionUtilsKt.addAll(list, Build.VERSION.SDK_INT < 26
                ? PermissionUtils.phoneStatePermissions
                : PermissionUtils.phoneStateNumberPermissions);
        list.add("android.permission.CALL_PHONE");
        list.add("android.permission.READ_PHONE_STATE");

        if (Build.VERSION.SDK_INT >= 26) list.add("android.permission.ANSWER_PHONE_CALLS");
        return (String[]) list.toArray(new String[0]);
    }

    public static String[] getMediaPermissions() {
        // Checked from the newest level down: API 34 and above gets both image permissions, 33
        // only READ_MEDIA_IMAGES, and anything older READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /**
     * Synchronized on the class, and loaderThread is set before the lock is released, so
     * concurrent callers cannot start two loader threads through this method.
     */
    public static synchronized ClassLoader getLoaderClassLoader() {
        if (classLoader == null) {
            Thread thread = loaderThread;
            if (thread == null) {
                ThreadGroup group = Looper.getMainLooper().getThread().getThreadGroup();
                if (group != null) {
                    // Locking Void.class also serializes this search with any other code that
                    // locks the same class object.
                    synchronized (Void.class) {
                        Thread dynamiteThread = null;
                        try {
                            int groupCount = group.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            group.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < groupCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    loaderGroup = groups[i];
                                    break;
                                }
                            }
                            // When no group of that name exists, a new one is created as a child
                            // of the main thread's group.
                            if (loaderGroup == null) loaderGroup = new ThreadGroup(group, "dynamiteLoader");
                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);
                            for (int j = 0; j < threadCount; j++) {
                                if ("GmsDynamite".equals(threads[j].getName())) {
                                    dynamiteThread = threads[j];
                                    break;
                                }
                            }
                            if (dynamiteThread == null) {
                                dynamiteThread = new DynamiteLoaderThread(loaderGroup, "GmsDynamite");
                                // The new thread starts with a null context class loader, so the
                                // read below yields null unless something sets one first.
                                dynamiteThread.setContextClassLoader(null);
                                dynamiteThread.start();
                            }
                            thread = dynamiteThread;
                        } catch (SecurityException e) {
                            // a thread that was created but could not be set up is still kept
                            thread = dynamiteThread;
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                // Stored even when null, which happens when the main looper thread has no group.
                loaderThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e2) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e2.getMessage());
                        classLoader = null;
                    }
                }
            } else {
                classLoader = null;
            }
        }
        return classLoader;
    }

    public LoaderResult prepareResult(m_2 context, Object obj) {
        Checks.checkNotNullParameter("context", context);
        // Returns null after the context check.
        return null;
    }

    public abstract Intent createIntent(m_2 context, Object obj);

    public abstract Object parseResult(Intent intent, int i);
}
