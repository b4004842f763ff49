/*
 * Holds a shared ClientFactory built with 2, and constructs "profile" and "email" Scope objects
 * when the class is initialized.
 */
package auth.scope;

import builder.ClientFactory;

import com.google.android.gms.common.api.Scope;

public abstract class ScopeConstants {
    public static final ClientFactory clientOptions = new ClientFactory(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
