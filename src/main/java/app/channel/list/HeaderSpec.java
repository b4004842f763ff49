/*
 * One shared HeaderSpec, built at class load; adds nothing to DelayedTask.
 */
package app.channel.list;

public final class HeaderSpec extends DelayedTask{
    public static final HeaderSpec INSTANCE ;

    static {
        INSTANCE = new HeaderSpec();
    }
}
