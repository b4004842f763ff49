/*
 * An add-member state carrying the string resource id of a result message.
 */
package app.calls.ui;

public final class MessageResource extends AddMemberState {
    public final int resId;

    public MessageResource(int resId) {
        this.resId = resId;
    }
}
