package scheduler;

/**
 * A messaging task run on the core's event controller (app.queue.Controller): the controller
 * calls process(), which runs the task's execute().
 */
public abstract class Task extends app.queue.Task {

    public abstract void execute();

    @Override
    public final void process() {
        execute();
    }
}
