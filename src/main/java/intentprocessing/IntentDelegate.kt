package intentprocessing

import app.chat.CallData

/**
 * The D-pad main screen as the app's intents reach it: each request an intent carries (call,
 * compose, open a list or message, activate, ask for permissions, mail support) is handed to it.
 */
interface IntentDelegate {
    fun onIntentCall(intentData: IntentData)
    fun onIntentRequest(values: Array<String>, type: Int)
    fun onIntentEmailSupport()
    fun onIntentShowMessageList()
    fun onIntentLaunch()
    fun onIntentActivate(activationCode: String)
    fun onIntentComposeMessage(intentData: IntentData)
    fun onSendMessageClicked(event: CallData)
    fun onIntentChannelList()
    fun onIntentViewMessageByMid(mid: Long)
    fun onIntentRecents()
    fun onIntentContacts()
}
