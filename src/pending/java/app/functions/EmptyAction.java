/*
 * A Task whose run does nothing; toString returns a fixed name.
 */
package app.functions;

import app.callbacks.Task;

public final class EmptyAction implements Task {
    @Override
    public void run() {
    }

    @Override
    public String toString() {
        return "EmptyAction";
    }
}
