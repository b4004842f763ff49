package amr

import com.milalia.eptt.android.service.EmergencyCall

/**
 * Steps of the AMR (emergency voice message) flow that the main screen reacts to. The steps tied
 * to a call carry it; it is null when the call is already gone.
 */
sealed class AmrCommand

/** The emergency burst was cancelled before it was delivered. */
object AmrEmergencyBurstCanceled : AmrCommand()

/** Recording of the emergency burst started. */
object AmrEmergencyRecordStarted : AmrCommand()

/** Recording of the emergency burst finished. */
class AmrEmergencyRecordComplete(val call: EmergencyCall?) : AmrCommand()

/** Delivery of the recorded burst started. */
class AmrEmergencyBurstDeliveryStarted(val call: EmergencyCall?) : AmrCommand()

/** Delivery of the recorded burst finished. */
class AmrEmergencyBurstDeliveryComplete(val call: EmergencyCall?) : AmrCommand()

/** The AMR flow is running inside a call. */
object AmrInCall : AmrCommand()

/** The call the AMR flow ran in has ended. */
class AmrCallEnded(val call: EmergencyCall?) : AmrCommand()
