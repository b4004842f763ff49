/*
 * A ClientOptions singleton that carries no values. Every instance equals every other, and all
 * instances share one hash, which keeps equals and hashCode consistent.
 */
package auth.scope;

import app.text.Checks;

import api.ClientOptions;


import java.util.Arrays;

public final class EmptyScopeOptions implements ClientOptions {
    public static final EmptyScopeOptions instance = new EmptyScopeOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyScopeOptions)) {
            return false;
        }
        // Each comparison is between constant nulls, so the result depends only on what
        // Checks.equal returns for them.
        return Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null)
                && Checks.equal(null, null) && Checks.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is fixed at four FALSE values and five nulls, so every instance hashes the
        // same.
        Object[] objArr = new Object[9];
        objArr[0] = Boolean.FALSE;
        objArr[1] = Boolean.FALSE;
        objArr[2] = null;
        objArr[3] = Boolean.FALSE;
        objArr[4] = Boolean.FALSE;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Arrays.hashCode(objArr);
    }
}
