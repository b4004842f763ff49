/*
 * Models a permission request as an intent event, comparing, hashing and printing it by the
 * permission array's contents.
 */
package app.intents

import com.milalia.eptt.android.intents.IntentEvent

data class RequestPermissions(val perms: Array<String>?, val requestCode: Int) : IntentEvent() {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RequestPermissions
        // Two null arrays count as equal; a null against a non-null array never does.
        if (perms != null) {
            if (other.perms == null) return false
            if (!perms.contentEquals(other.perms)) return false
        } else if (other.perms != null) {
            return false
        }
        return requestCode == other.requestCode
    }

    /**
     * A null array contributes 0, so null perms with requestCode 5 hash to 5.
     */
    override fun hashCode(): Int = (perms?.contentHashCode() ?: 0) * 31 + requestCode

    override fun toString(): String =
        "RequestPermissions(perms=${perms.contentToString()}, requestCode=$requestCode)"
}
