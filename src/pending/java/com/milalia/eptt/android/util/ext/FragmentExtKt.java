/*
 * Fragment and Context helpers. One hands a permission-result collector, built from the fragment
 * and a callback, to DebugLog.launch with a lifecycle scope. The other reads this app's
 * PackageInfo with caller flags across API levels, returning null instead of throwing when a
 * PackageManager or the package is missing.
 */
package com.milalia.eptt.android.util.ext;

import app.text.Checks;

import app.util.DebugLog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import functions.Callback;

public abstract class FragmentExtKt {
    public static final void collectPermissionResult(Fragment fragment, Callback function1) {
        Checks.checkParameter("<this>", fragment);
        DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment.Z()), null, null, new FragmentExtKt$collectPermissionResult$1(fragment, function1, null), 3);
    }

    public static final PackageInfo getPackageInfoCompat(Context context, int flags) {
        Checks.checkParameter("<this>", context);
        try {
            // API 33 added the PackageInfoFlags overload and deprecated the int one, so newer
            // devices wrap the flags while older ones use the int form.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(flags));
                }
                return null;
            }
            PackageManager packageManager2 = context.getPackageManager();
            if (packageManager2 == null) {
                return null;
            }
            // Below API 33 the first lookup only resolves the package name, so it passes no flags.
            PackageInfo packageInfo = packageManager2.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                return null;
            }
            PackageManager packageManager3 = applicationContext.getPackageManager();
            if (packageManager3 != null) {
                // The caller's flags apply only in this second lookup, which goes through the
                // application context using the name the first lookup found.
                return packageManager3.getPackageInfo(packageInfo.packageName, flags);
            }
            return null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }
}
