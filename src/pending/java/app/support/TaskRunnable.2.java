package app.support;

import app.fonts.TypefaceReceiver;
import android.graphics.Typeface;
import android.util.Log;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Date;
import java.util.Random;

/**
 * The rest of TaskRunnable: the merged lambda cases that are copies of library code (a guarded runnable,
 * a font callback, fragment transitions and strict mode, lifecycle's DispatchQueue, profileinstaller's
 * delayed start, window layout info, material's date range validator), moved out of TaskRunnable.java.
 * The served libraries provide these; nothing in the app creates these kinds, so they stay out of the build.
 */
public final class TaskRunnable implements Runnable {

    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Releases the guard even when the wrapped runnable throws.
                    RunnableGuard guard = (RunnableGuard) this.target;
                    Runnable runnable = (Runnable) this.argument;
                    try {
                        runnable.run();
                    } finally {
                        guard.release();
                    }
                }
                return;
            case 1:
                ((TypefaceReceiver) this.target).applyTypeface((Typeface) this.argument);
                return;
            case 2:
                {
                    androidx.fragment.app.g_2 transitionInfo = (androidx.fragment.app.g_2) this.target;
                    n0_2 operation = (n0_2) this.argument;
                    Checks.checkParameter("$transitionInfo", transitionInfo);
                    Checks.checkParameter("$operation", operation);
                    transitionInfo.c();
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    }
                }
                return;
            case 4:
                {
                    String target = (String) this.target;
                    Violation violation = (Violation) this.argument;
                    Checks.checkParameter("$violation", violation);
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, violation);
                    // Rethrows the violation on purpose so the strict-mode death penalty takes
                    // effect.
                    throw violation;
                }
            case 5:
                DispatchQueue.a((DispatchQueue) this.target, (Runnable) this.argument);
                return;
            case 6:
                {
                    final Context argument = (Context) this.argument;
                    Handler handler;
                    // API 28 and above obtain an asynchronous main-thread handler; older
                    // versions construct it directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = Handler.createAsync(Looper.getMainLooper());
                    } else {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // Delay is 5000 ms plus 0 to 999 ms of jitter, so 5000 to 5999 ms.
                    int i = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new AlertTask(argument, 1), i + 5000);
                }
                return;
            case 7:
                {
                    final androidx.window.layout.v_2 this$0 = (androidx.window.layout.v_2) this.target;
                    final androidx.window.layout.C_2 argument = (androidx.window.layout.C_2) this.argument;
                    Checks.checkParameter("this$0", this$0);
                    Checks.checkParameter("$newLayoutInfo", argument);
                    this$0.c.accept(argument);
                }
                return;
            case 9:
                {
                    Object[] dateArgs = new Object[1];
                    final com.google.android.material.datepicker.g_2 this$0 = (com.google.android.material.datepicker.g_2) this.target;
                    Object[] valueArgs = new Object[1];
                    final String value = (String) this.argument;
                    final TextInputLayout a = this$0.a;
                    final Context context = a.getContext();
                    final String string = context.getString(2131886997);
                    final String invalidFormat = context.getString(2131886999);
                    // Spaces become no-break spaces so the value and date stay on one line in the
                    // error text.
                    valueArgs[0] = value.replace(' ', '\u00a0');
                    final String invalidRangeMsg = String.format(invalidFormat, valueArgs);
                    final String dateRangeMsg = context.getString(2131886998);
                    Date date = new Date(com.google.android.material.datepicker.C_2.d().getTimeInMillis());
                    dateArgs[0] = this$0.c.format(date).replace(' ', '\u00a0');
                    a.setError(string + "\n" + invalidRangeMsg + "\n" + String.format(dateRangeMsg, dateArgs));

                    final com.google.android.material.datepicker.A_2 rangeValidator = (com.google.android.material.datepicker.A_2) this$0;
                    final int which = rangeValidator.i;
                    final TextInputLayout n = rangeValidator.n;
                    final com.google.android.material.datepicker.z_2 p = rangeValidator.p;
                    final TextInputLayout o = rangeValidator.o;
                    final RangeDateSelector q = rangeValidator.q;

                    // Slot 0 clears d; any other value clears e, before the selector is
                    // revalidated.
                    switch (which) {
                        case 0:
                            q.d = null;
                            RangeDateSelector.b(q, n, o, p);
                            break;
                        default:
                            q.e = null;
                            RangeDateSelector.b(q, n, o, p);
                            break;
                    }
                }
                return;
        }
    }
}
