package app.menu2;

/**
 * The D-pad message list a message menu action runs against (compose); the action casts it to the
 * fragment that showed the menu.
 */
public interface ConversationListener {
}
