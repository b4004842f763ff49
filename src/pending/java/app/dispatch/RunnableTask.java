/*
 * Wraps a plain Runnable as a DispatchTask.
 */
package app.dispatch;

import app.device.PermissionIconRegistry;

import app.permission.PermissionUtil;

final public class RunnableTask extends DispatchTask {
    public final Runnable block;

    public RunnableTask(Runnable block, long submitTime, PermissionIconRegistry taskContext) {
        super(submitTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            // Runs in the finally block even when block throws, and dereferences taskContext, so
            // taskContext must be non-null.
            this.taskContext.getClass();
        }
    }

    @Override
    public String toString() {
        // Produces text such as "Task[Name@hexAddress, submitTime, context]", with the block's
        // simple class name and address followed by the task's fields.
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        Runnable task = this.block;
        sb.append(task.getClass().getSimpleName());
        sb.append("@");
        sb.append(PermissionUtil.hexAddress(task));
        sb.append(", ");
        sb.append(this.submitTime);
        sb.append(", ");
        sb.append(this.taskContext);
        sb.append("]");
        return sb.toString();
    }

}
