/*
 * One shared DividerSpec, built at class load; adds nothing to DelayedTask.
 */
package app.channel.list;

public final class DividerSpec extends DelayedTask {
    public static final DividerSpec INSTANCE;

    static {
        INSTANCE = new DividerSpec();
    }
}
