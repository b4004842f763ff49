/*
 * Callback that receives a single notification when something becomes ready.
 */
package app.network;

public interface ReadyListener
{
    void onReady();
}
