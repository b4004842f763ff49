/*
 * Callbacks for contact rows: a click, whether a contact may be selected, and clearing the
 * selection.
 */
package app.channel.list;

import app.chat.ChatContactItem;

public interface ContactActionListener {
    void onContactClick(ChatContactItem chatContactItem);
    boolean canSelect(ChatContactItem chatContactItem);
    void onClearSelection();
}
