/*
 * Prints each message as one line to the sink, which is cast to PrintStream when kind is 0 and to
 * PrintWriter otherwise. The sink must match that type, or the cast throws.
 */
package app.log;

import B2.g_2;

import java.io.PrintStream;
import java.io.PrintWriter;

final public class ConsoleWriter extends g_2 {
    public final int kind;
    public final Object sink;

    public ConsoleWriter(int kind, Object sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void l0(String message) {
        switch (this.kind) {
            case 0 -> ((PrintStream) this.sink).println((Object) message);
            default -> ((PrintWriter) this.sink).println((Object) message);
        }
    }

}
