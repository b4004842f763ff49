package taskqueue;

/**
 * One job for the message database thread. A subclass does its work in {@link #execute()} and
 * stores its outcome in {@link #result}; the caller that queued it waits until it has run.
 */
public abstract class DbOperation implements Runnable {

    public final String name;
    public Object result;
    public boolean done;
    public RuntimeException error;

    public DbOperation(String name) {
        this.name = name;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            error = e;
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }
}
