/*
 * ESChatEvent carrying two strings, url and method. equals compares each with Kotlin's
 * null-tolerant Intrinsics.areEqual, and hashCode combines both, so equal pairs hash alike.
 * toString prints both fields in order.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.Intrinsics;

public final class UserAuthenticationRequiredEvent extends ESChatEvent {
    public final String url;
    public final String method;

    public UserAuthenticationRequiredEvent(String url, String method) {
        super(null);
        this.url = url;
        this.method = method;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UserAuthenticationRequiredEvent))
            return false;
        UserAuthenticationRequiredEvent other = (UserAuthenticationRequiredEvent) obj;
        if (!Intrinsics.areEqual(this.url, other.url))
            return false;
        if (!Intrinsics.areEqual(this.method, other.method))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as url hash * 31 + method hash. For example, url "a" (97) and method "b" (98)
        // give 97*31 + 98 = 3105.
        return (this.url.hashCode() * 31) + this.method.hashCode();
    }

    public String toString() {
        return "UserAuthenticationRequired(" + "url=" + this.url + ", " + "method=" + this.method + ")";
    }
}
