/*
 * Sends debugger output to the Android log under one shared tag. Warnings go out at warning level,
 * errors and exceptions at error level, and every other kind, s included, at info level.
 */
package app.messagedb;

import android.util.Log;

import com.milalia.eptt.jcommon.Debugger;

public final class LogcatObserver implements Debugger.Observer {

    /**
     * Static and mutable, so changing it retags the output of every instance from then on.
     */
    public static String tag = "ESCHAT";

    @Override
    public void event(String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void s(String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void i(String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void e(String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void exception(String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

}
