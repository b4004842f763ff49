/*
 * Opens a chooser to share an image URI from the compose screen: builds an ACTION_SEND PNG intent
 * carrying the URI, a subject naming the app and user as name@domain, and a body text, then starts
 * the chooser only if some activity resolves it.
 */
package com.milalia.eptt.android.dpad.messaging

import android.content.Intent
import android.net.Uri
import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger
import listeners.DpadTitleListener
import sdk.SDKUtilities

class ShareImageIntent(private val imageUri: Uri): (DpadTitleListener)-> Unit{

    override fun invoke(frag: DpadTitleListener) {
        with(frag as DpadComposeFragment) {
            Debugger.i("DMCF", "shareImage : imageUri show the image ")

            val currState = commUsc.configurationManager.getConfiguration()
            // Both parts fall back to the sla_none string: the name when there is no configuration
            // or it has no username, the domain when SDKUtilities is not bound or returns null.
            val currUserName = currState?.username ?: getString(R.string.sla_none)
            val currUserDomain = (if (SDKUtilities.isBound) SDKUtilities.getDomain() else null)
                ?: getString(R.string.sla_none)

            // 2.1 Create an intent & put the resource into it
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "image/png"
            share.putExtra(Intent.EXTRA_STREAM, imageUri)
            // Lets the receiving app read the URI without holding its own permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 2.2: Set the subject and default text message
            share.putExtra(
                Intent.EXTRA_SUBJECT,
                String.format(getString(R.string.sla_share_message), getString(R.string.app_name))
                        + " from " + currUserName + "@" + currUserDomain
            )
            share.putExtra(
                Intent.EXTRA_TEXT,
                String.format(getString(R.string.sla_share_body), getString(R.string.app_name))
            )

            // Failures are only logged; requireActivity throws when the fragment is not attached,
            // and that exception is caught here too.
            try {
                val res = share.resolveActivity(requireActivity().packageManager)
                if (res != null) {
                    startActivity(Intent.createChooser(share, getString(R.string.sla_share_choose)))
                } else {
                    Debugger.w("DMCF", "Fail buildShareImageIntent: no app")
                }
            } catch (e: Exception) {
                Debugger.w("DMCF", "Fail buildShareImageIntent: $e")
            }


        }
    }
}
