package com.milalia.eptt.android.adapter

import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.core.common.Participant

/** Puts participants in state 2 first, then orders by display name; a null first participant goes last */
object ParticipantOrder : (Participant?, Participant?) -> Int {
  override fun invoke(left: Participant?, right: Participant?): Int {
    // Returns the extreme values instead of 1 or -1; the sign alone decides the order.
    return if (left == null) {
      Integer.MAX_VALUE
    } else if (left.state != 2 && right?.state == 2) {
      Integer.MAX_VALUE
    } else if (right == null
      || right.state != 2 && left.state == 2
    ) {
      Integer.MIN_VALUE
    } else {
      val lName = ParticipantNames.formatParticipant(left)
      val rName = ParticipantNames.formatParticipant(right)
      compareValues(lName, rName)
    }
  }
}
