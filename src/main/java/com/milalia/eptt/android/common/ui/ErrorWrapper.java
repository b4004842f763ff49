/*
 * Immutable pair of an error's display text and the string resource id it came from, as built by
 * ErrorMessages.getError; equality and hashing use both fields.
 */
package com.milalia.eptt.android.common.ui;

import java.util.Objects;

public final class ErrorWrapper {
    public final String string;
    public final int resId;

    public ErrorWrapper(String string, int id) {
        this.string = string;
        this.resId = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ErrorWrapper)) {
            return false;
        } else {
            ErrorWrapper other = (ErrorWrapper) o;
            if (Objects.equals(this.string, other.string) && this.resId == other.resId) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls string.hashCode directly, so string must be non-null here even though equals
        // accepts null; getError always supplies at least an empty string.
        return Integer.hashCode(this.resId) + (this.string.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ErrorWrapper(string=" + this.string + ", resId=" + this.resId + ")";
    }
}
