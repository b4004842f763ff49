package viewdata

import com.milalia.eptt.android.service.EmergencyCallManager.AutoCallTesterEmailCondition
import com.milalia.eptt.android.util.datastructures.ModeType
import com.milalia.eptt.core.common.GroupList

/**
 * One auto-call tester mode's settings as the tester screen edits them: the call timings (ms),
 * the email-after-calls option, which fields the mode shows, and the group the calls go to.
 */
class AutoCallModeData {
    @JvmField var modeType: ModeType = ModeType.DEFAULT

    /** Voice bursts in each call. */
    @JvmField var burstsPerCall = 0

    /** Floor idle time between two bursts. */
    @JvmField var interBurstDelay = 0

    /** Delay between two calls. */
    @JvmField var interCallTimeout = 0

    /** How long the floor is held for each burst. */
    @JvmField var recordTimeout = 0

    /** Delay before the first call. */
    @JvmField var startupDelay = 0

    /** The results are emailed after this many calls. */
    @JvmField var callNumber = 0

    /** Whether the results are emailed after [callNumber] calls. */
    @JvmField var callSwitch = false

    /** Whether the mode shows its timing fields. */
    @JvmField var isLayoutVisible = false

    /** Whether the mode shows the email switch. */
    @JvmField var isSwitchVisible = false

    /** Whether the mode's switch starts on (the custom mode's does). */
    @JvmField var switchOn = false

    @JvmField var emailCondition: AutoCallTesterEmailCondition = AutoCallTesterEmailCondition.NONE

    /** The group the tester calls; null until one is picked. */
    @JvmField var selectedEntry: GroupList.Entry? = null
}
