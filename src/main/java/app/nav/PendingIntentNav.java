/*
 * Immutable value that pairs a pending-navigation flag with a target screen; equality, hashing and
 * the text form are all built from both fields.
 */
package app.nav;

import com.milalia.eptt.android.navigation.ESChatScreen;

public final class PendingIntentNav {
    public final boolean pendingNav;
    public final ESChatScreen screen;


    public PendingIntentNav(boolean pending, ESChatScreen screen) {
        this.pendingNav = pending;
        this.screen = screen;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if((other instanceof PendingIntentNav) == false) return false;
        PendingIntentNav intentNav = (PendingIntentNav)other;
        if(this.pendingNav != intentNav.pendingNav) return false;
        // Screens are compared by identity, so two instances are equal only when they hold the
        // same screen constant and the same flag.
        if(this.screen != intentNav.screen) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, Boolean.hashCode(true) is 1231, so a true flag with a null screen hashes to
        // 1231 * 31 + 0 = 38161.
        return ((Boolean.hashCode(this.pendingNav) * 31) + (this.screen == null ? 0 : this.screen.hashCode()));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PendingIntentNav");
        builder.append("(pendingNav=");
        builder.append(this.pendingNav);
        builder.append(", ");
        builder.append("screen=");
        builder.append(this.screen);
        builder.append(')');
        // Produces text such as "PendingIntentNav(pendingNav=true, screen=null)".
        return builder.toString();
    }

}
