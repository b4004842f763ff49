/*
 * One shared EmptySpec, built at class load; adds nothing to DelayedTask.
 */
package app.channel.list;

public final class EmptySpec extends DelayedTask{
    public static final EmptySpec INSTANCE;

    static {
        INSTANCE = new EmptySpec();
    }
}
