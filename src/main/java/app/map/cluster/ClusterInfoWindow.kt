/*
 * Supplies the info-window contents for cluster markers on a Google map and handles the actions of
 * the cluster popup menu. getInfoContents records the tapped marker in selectedPin, and callers
 * set clusterGroup from outside; the menu actions read both, so they should be set before an
 * action runs. The show-contacts action resolves the cluster's pins to contact entries through the
 * contact-list view model, passes them to the messaging view model and opens the right-hand pane
 * through the orientation controller. The information action builds dialog text from the cluster's
 * size, available count, marker position and member names.
 */
package app.map.cluster

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import util.CallUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.map.state.ContactListViewModel
import app.messaging.model.MessagingEvent
import app.ui.binding.AbstractSingleTextBinding
import app.view.state.ComposeViewState
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.fragment.MapFragment
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.core.common.ContactList
import com.google.maps.android.clustering.Cluster
import com.milalia.eptt.android.googlemap.domain.MapPin
import screenlayout.OrientationController2

class ClusterInfoWindow(
    private val mapFragment: MapFragment,
    private val notifier: OrientationController2,
) : GoogleMap.InfoWindowAdapter, PopupMenu.OnMenuItemClickListener {
    /**
     * Inflated once in init and reused, so every call to getInfoContents rewrites and returns the
     * same root view.
     */
    private val binding: AbstractSingleTextBinding

    private var selectedPin: Marker? = null
    /**
     * When this is null, show-contacts does nothing and the information dialog reports zero
     * participants and no names.
     */
    var clusterGroup: Cluster<MapPin>? = null

    private lateinit var mapPinViewModel: ContactListViewModel
    private lateinit var messageViewModel: MessagingViewModel
    /**
     * Both view models are taken from the hosting activity's scope with the fragment's factory, so
     * they are the same instances other fragments of that activity get.
     */
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mapFragment.requireContext()), R.layout.map_marker_cluster_info_window, null, false)

        mapFragment.activity?.run {
            mapPinViewModel = ViewModelProvider(this, mapFragment.eschatViewModelFactory).get(
                ContactListViewModel::class.java)
            messageViewModel = ViewModelProvider(this, mapFragment.eschatViewModelFactory).get(
                MessagingViewModel::class.java
            )
        }
    }

    /**
     * Returning null makes the map keep its default window frame and ask getInfoContents for the
     * inner view.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {
        selectedPin = marker

        // The span runs from 0 to the title's length, so the whole title is drawn black.
        binding.textView.text = SpannableString(marker.title).apply {
            setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
        }
        return binding.root
    }

    /**
     * Returns true for every item, including IDs not matched below, so the click is always
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.cluster_send_location -> {
                val msg = mapFragment.getString(R.string.pending_functionality)
                mapFragment.showToast(Toast.LENGTH_SHORT, msg)
            }

            R.id.cluster_send_message -> {
                val msg = mapFragment.getString(R.string.pending_functionality_message)
                mapFragment.showToast(Toast.LENGTH_SHORT, msg)
            }

            R.id.cluster_information -> {
                askClusterInformation()
            }

            R.id.cluster_pending_option -> {
                val msg = mapFragment.getString(R.string.pending_option)
                mapFragment.showToast(Toast.LENGTH_SHORT, msg)
            }

            R.id.cluster_show_contacts -> {
                askClusterShowContacts()
            }

            R.id.cluster_navigation -> {
                selectedPin?.run {
                    // Builds a navigation URI from the selected marker, e.g.
                    // "google.navigation:q=40.4,-3.7"; nothing happens if no marker has been
                    // selected yet.
                    val uri = Uri.parse("google.navigation:q=${position.latitude},${position.longitude}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Restricting the intent to the Maps package and checking resolveActivity
                    // means no activity starts when that app is absent, instead of throwing.
                    intent.setPackage("com.google.android.apps.maps")
                    mapFragment.activity?.run {
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Each pin's participant user ID is looked up in the contact list, and pins without a matching
     * contact are dropped, e.g. a five-pin cluster with three known users yields three entries.
     */
    private fun askClusterShowContacts() {
        clusterGroup?.items?.let { items ->
            val cls = arrayListOf<ContactList.Entry>()

            items.forEach { mapPin ->
                val mapItem = mapPinViewModel.findContact(mapPin?.participant?.userId)
                if (mapItem != null) {
                    cls.add(mapItem)
                }
            }

            val selectedContacts = MessagingEvent(
                MessagingDestination.MAP_LIST,
                ArrayList(cls.toTypedArray().toList())
            )

            val viewState = ComposeViewState.instance

            // The result of storing the contacts is passed on as alwaysUpdate, so it decides
            // whether the pane is refreshed even if already shown.
            val msgViewState = messageViewModel.setMessagingContacts(selectedContacts)

            notifier.showRightFragment(
                state = viewState,
                needHidePager = true,
                alwaysUpdate = msgViewState,
            )
        }
    }

    private fun askClusterInformation() {
        mapFragment.context?.run {
            // Both counts fall back to 0 and "0" when no cluster is set.
            val clusterNumOfParticipants = clusterGroup?.size ?: 0
            val availableParticipants = clusterGroup?.let { cluster ->
                val context = mapFragment.context
                if (context != null) {
                    CallUtils.formatCount(context, CallUtils.countAvailable(cluster.items))
                } else "0"
            } ?: "0"

            // Names are joined one per line after two line breaks, so they start as a separate
            // block below the summary; with no cluster this is empty.
            val participantNames = clusterGroup?.let { cluster ->
                "\n\n" + (cluster.items?.map { mapPin ->
                    ParticipantNames.formatParticipant(mapPin?.participant)
                }?.joinToString("\n") ?: "")
            } ?: ""

            val clusterInformationMsg = getString(
                R.string.cluster_info_msg,
                clusterNumOfParticipants,
                availableParticipants,
                "(${selectedPin?.position?.latitude}, ${selectedPin?.position?.longitude})",
                participantNames
            )

            val clusterInformationTitle = getString(R.string.cluster_info_title)

            val clusterInformationButton = getString(R.string.dialog_button)

            mapPinViewModel.dialogFactory.showInfoDialog(
                clusterInformationTitle,
                clusterInformationMsg,
                "TAG_CLUSTER_INFORMATION",
               clusterInformationButton,
            )
        }
    }
}
