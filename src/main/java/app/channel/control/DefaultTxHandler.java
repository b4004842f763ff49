/*
 * Stateless TaskResult subclass, used through its single shared INSTANCE.
 */
package app.channel.control;

public final class DefaultTxHandler extends TaskResult {
    public static final DefaultTxHandler INSTANCE = new DefaultTxHandler();
}
