/*
 * Carries an array of message details as an export event. Equality, hashing and text all use the
 * array's contents, so two events holding equal elements compare equal.
 */
package app.messaging

import com.milalia.eptt.android.common.MessageDetails

  data class AddExportMessages(val messages: Array<MessageDetails>) : ExportEvent() {

      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          // Requires the exact class, so a subclass instance is never equal to this one.
          if (other?.javaClass != AddExportMessages::class.java) return false
          other as AddExportMessages
          return messages.contentEquals(other.messages)
      }

      override fun hashCode(): Int {
          return messages.contentHashCode()
      }

      override fun toString(): String {
          return "AddExportMessages(messages=" + messages.contentToString() + ")"
      }
  }
