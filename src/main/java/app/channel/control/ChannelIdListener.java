/*
 * Single-method callback that receives an int id through onTxChanged.
 */
package app.channel.control;

public interface ChannelIdListener {
    void onTxChanged(int id);
}
