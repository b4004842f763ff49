/*
 * One static object that code can synchronize on as a shared monitor.
 */
package app.compat;

public abstract class SyncLock {
    public static final Object lock = new Object();
}
