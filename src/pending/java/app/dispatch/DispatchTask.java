/*
 * A base for scheduled runnable work, carrying the submit time and task context set at
 * construction. Both fields stay mutable afterwards.
 */
package app.dispatch;

import app.device.PermissionIconRegistry;

abstract public class DispatchTask implements Runnable {
    public PermissionIconRegistry taskContext;
    public long submitTime;

    public DispatchTask(long submitTime, PermissionIconRegistry taskContext) {
        this.submitTime = submitTime;
        this.taskContext = taskContext;
    }

}
