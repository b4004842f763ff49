/*
 * A HashSet that starts out holding KeyConstants.DEFAULT_KEY and nothing else.
 */
package app.defaults;

import java.util.HashSet;

import keys.KeyConstants;

public final class DefaultKeySet extends HashSet {
    public DefaultKeySet() {
        this.add(KeyConstants.DEFAULT_KEY);
    }
}
