/*
 * Target exposing a state array, state-change handling and change notification.
 */
package ui;

public interface StatefulTarget {
    int[] getState();

    boolean onStateChange(int[] state);

    void notifyChanged();
}
