package app.messagedb;

import android.os.Handler;
import android.os.Looper;

import com.milalia.eptt.jcommon.Debugger;

import taskqueue.DbOperation;

/**
 * Base of the message database implementations: every operation runs on one database thread
 * with its own looper, and the calling thread waits for its result.
 */
public abstract class DatabaseBase implements DatabaseApi {

    public Looper looper;
    public Handler handler;

    public DatabaseBase() {
        final Object lock = new Object();
        synchronized (lock) {
            Thread thread = new Thread(() -> {
                Debugger.i("MDB", "Start");
                synchronized (lock) {
                    Looper.prepare();
                    looper = Looper.myLooper();
                    handler = new Handler(looper);
                    lock.notifyAll();
                }
                Looper.loop();
                handler = null;
                looper = null;
                Debugger.i("MDB", "Exit");
            }, "MDB");
            thread.start();
            while (handler == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    /**
     * Runs the operation on the database thread (directly when already on it) and returns its
     * result once it has run.
     */
    public final Object runTask(DbOperation operation) {
        Handler h = handler;
        if (h == null || Looper.myLooper() == looper) {
            operation.run();
        } else {
            h.post(operation);
            synchronized (operation) {
                while (!operation.done) {
                    try {
                        operation.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        if (operation.error != null) {
            throw operation.error;
        }
        return operation.result;
    }
}
