/*
 * Lets a VacuumThread's vacuum method be posted and run later as a Runnable.
 */
package app.voice;

public final class DeferredCall implements Runnable {
    public final int code;
    public final VacuumThread owner;

    public DeferredCall(VacuumThread owner, int code) {
        this.code = code;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int code = this.code;
        this.owner.vacuum();
    }
}
