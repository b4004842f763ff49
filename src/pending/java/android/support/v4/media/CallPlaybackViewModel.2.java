package android.support.v4.media;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.behavior.ScrollBehavior;
import app.fonts.TypefaceReceiver;
import functional.Consumer;
import app.keystore.KeyStoreHelper;
import app.lifecycle.LifecycleState;
import app.listcache.ListCache;
import app.messagedb.DbKeyGuard;
import app.sod.DispatchEventTask;
import app.views.ViewHandler;
import app.voice.LogHelper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

/**
 * One Runnable class for many tasks. kind picks the task, and target, arg1 and arg2 are cast to
 * the types that the chosen case expects.
 */
public final class CallPlaybackViewModel implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public CallPlaybackViewModel(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (this.kind) {
            case 0:
                if (CallCollector.debugEnabled) {
                    Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + ((ComponentName) arg1) + " binder=" + ((IBinder) arg2));
                    LogHelper.requireNullObject(target);
                    throw null;
                }
                LogHelper.requireNullObject(target);
                throw null;
            case 1:
                AudioPlayer audioPlayer = (AudioPlayer) arg1;
                Typeface typeface = (Typeface) arg2;
                TypefaceReceiver receiver = (TypefaceReceiver) audioPlayer.typefaceReceiver;
                if (receiver != null) {
                    receiver.onTypefaceLoaded(typeface);
                    return;
                }
                return;
            case 2:
                ((Consumer) arg1).accept(arg2);
                return;
            // Runs the Callable on this thread, then posts its result to the Handler's thread as a
            // kind-2 task. If call throws, the Consumer gets null.
            case 3:
                Object obj = null;
                try {
                    obj = ((Callable) arg1).call();
                } catch (Exception e) {
                }
                ((Handler) target).post(new CallPlaybackViewModel(this, (Consumer) arg2, obj, 2));
                return;
            case 4:
                LifecycleState lifecycleState = (LifecycleState) target;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) arg1;
                // Replays the lifecycle steps already passed, in order, so a callback added late
                // catches up. State 1 only creates, 3 creates, starts and resumes.
                if (lifecycleState.state > 0) {
                    Bundle bundle = lifecycleState.savedState;
                    // The saved bundle is looked up under the key in arg2; with no saved state,
                    // onCreate gets null.
                    lifecycleCallback.onCreate(bundle != null ? bundle.getBundle((String) arg2) : null);
                }
                if (lifecycleState.state >= 2) {
                    lifecycleCallback.onStart();
                }
                if (lifecycleState.state >= 3) {
                    lifecycleCallback.onResume();
                }
                if (lifecycleState.state >= 4) {
                    lifecycleCallback.onStop();
                }
                if (lifecycleState.state >= 5) {
                    lifecycleCallback.getClass();
                    return;
                }
                return;
            // Same catch-up replay as kind 4, driven by the d0 and e0 fields.
            case 5:
                zzd zzd = (zzd) target;
                LifecycleCallback lifecycleCallback2 = (LifecycleCallback) arg1;
                if (zzd.d0 > 0) {
                    Bundle bundle2 = zzd.e0;
                    lifecycleCallback2.onCreate(bundle2 != null ? bundle2.getBundle((String) arg2) : null);
                }
                if (zzd.d0 >= 2) {
                    lifecycleCallback2.onStart();
                }
                if (zzd.d0 >= 3) {
                    lifecycleCallback2.onResume();
                }
                if (zzd.d0 >= 4) {
                    lifecycleCallback2.onStop();
                }
                if (zzd.d0 >= 5) {
                    lifecycleCallback2.getClass();
                    return;
                }
                return;
            case 6:
                View view = (View) arg2;
                if (view != null) {
                    ScrollBehavior scrollBehavior = (ScrollBehavior) target;
                    OverScroller overScroller = scrollBehavior.scroller;
                    if (overScroller != null) {
                        // While the fling is still running, apply this frame's offset and post
                        // this same task for the next animation frame. The loop ends once the
                        // scroller finishes.
                        if (overScroller.computeScrollOffset()) {
                            scrollBehavior.applyScrollOffset((CoordinatorLayout) arg1, view, scrollBehavior.scroller.getCurrY());
                            ViewCompat.postOnAnimation(view, this);
                            return;
                        }
                        // The fling has finished, so the final position is settled on the app bar.
                        CoordinatorLayout parent = (CoordinatorLayout) arg1;
                        AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) scrollBehavior;
                        AppBarLayout appBarLayout = (AppBarLayout) view;
                        behavior.F(parent, appBarLayout);
                        if (appBarLayout.o) {
                            appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.C(parent)));
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((ViewHandler) target).attachViews((View) arg1, (FrameLayout) arg2);
                return;
            case 8:
                // Loads the stored database file and decrypts it with the stored key.
                FileInputStream fileInputStream;
                try {
                    fileInputStream = ((DbKeyGuard) target).context.openFileInput((String) arg2);
                } catch (Exception e2) {
                    Debugger.w("RDB", "DB: Fail Reader.run: Connector.open: " + e2.toString());
                    fileInputStream = null;
                }
                String str = null;
                byte[] bArr = null;
                // A missing file or a missing "dbkey" key both end here with status 2 and no
                // decryption attempt.
                if (fileInputStream == null || !KeyStoreHelper.hasKey("dbkey")) {
                    DbKeyGuard dbKeyGuard = (DbKeyGuard) arg1;
                    dbKeyGuard.groupsCache = null;
                    dbKeyGuard.contactsCache.notifyStatus(2, "no file or key");
                    return;
                }
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Reads one byte at a time until read returns -1 at end of file.
                    for (int read = fileInputStream.read(); read >= 0; read = fileInputStream.read()) {
                        byteArrayOutputStream.write(read);
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Debugger.i("RDB", "DB: loadfile decrypt data");
                    bArr = KeyStoreHelper.decryptDbData(byteArray);
                } catch (Exception e3) {
                    Debugger.w("RDB", "DB: Fail Reader.run: file.read: " + e3.toString());
                    DebugLog.exception(e3);
                    str = e3.toString();
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (Exception e4) {
                    }
                }
                DbKeyGuard dbKeyGuard2 = (DbKeyGuard) arg1;
                // The groups cache is cleared on every path once the file has been opened.
                dbKeyGuard2.groupsCache = null;
                // A null result, whether from an exception or from decryptDbData, reports status 0
                // with the error text, which may be null.
                if (bArr == null) {
                    dbKeyGuard2.contactsCache.notifyStatus(0, str);
                    return;
                } else {
                    ListCache listCache = dbKeyGuard2.contactsCache.cache;
                    // The decrypted bytes go to the list cache on its own task runner as event 5.
                    listCache.taskRunner.enqueue(new DispatchEventTask(listCache, 5, bArr));
                    return;
                }
            // Any kind not listed above schedules arg2 on the worker and swaps the result into the
            // SequentialDisposable, replacing and disposing what it held before.
            default:
                DisposableHelper.replace((SequentialDisposable) arg1, ((ExecutorScheduler.ExecutorWorker) target).schedule((Runnable) arg2));
                return;
        }
    }
}
