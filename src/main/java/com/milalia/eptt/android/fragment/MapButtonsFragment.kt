/*
 * Shows three map buttons for geo, show-all and track-me. Their visibility and icons follow
 * LiveData states of a MapViewModel shared through the activity, and their clicks are forwarded to
 * that view model's controller. onViewCreated gets the view model, subscribes observers on the
 * parent fragment's view lifecycle, fills the shared icon maps and then attaches click listeners.
 * onDestroyView and onDestroy undo this by detaching the listeners and removing the observers. The
 * icon maps live in the companion object, so every instance shares them and they are filled only
 * once.
 */
package com.milalia.eptt.android.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.googlemap.domain.LocationUseCase.Listener.TrackMeButtonStateEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.ShowAllButtonStateEnum
import app.ui.binding.ToolbarBaseBinding2
import app.view.state.MapViewState

class MapButtonsFragment : BaseFragment(MapViewState.INSTANCE), View.OnClickListener {

    lateinit var mapViewModel: MapViewModel
    lateinit var binding: ToolbarBaseBinding2

    /**
     * Any emission from mapReady, whatever its value, hides the geo and show-all buttons by
     * setting both to DISABLED; the track-me button is left unchanged.
     */
    private val mapReadyObserver = Observer<Any?> {
        updateGeoButton(this@MapButtonsFragment, GeoButtonStateEnum.DISABLED)
        updateShowAllButton(this@MapButtonsFragment, ShowAllButtonStateEnum.DISABLED)
    }
    private val geoButtonObserver = Observer<GeoButtonStateEnum> { updateGeoButton(this@MapButtonsFragment, it) }
    private val trackMeObserver = Observer<TrackMeButtonStateEnum> { updateTrackMeButton(it) }
    private val showAllButtonObserver = Observer<ShowAllButtonStateEnum> { updateShowAllButton(this@MapButtonsFragment, it) }

    /**
     * Passing true makes this fragment the click listener of all three buttons, while false clears
     * them so the view stops holding a reference to the fragment.
     */
    private fun setMapButtonListeners(bind: Boolean) {
        binding.apply {
            firstButton.setOnClickListener(if (bind) this@MapButtonsFragment else null)
            secondButton.setOnClickListener(if (bind) this@MapButtonsFragment else null)
            thirdButton.setOnClickListener(if (bind) this@MapButtonsFragment else null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //no options menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_buttons_frag, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to the activity gives the same MapViewModel instance to every fragment of that
        // activity; with no activity, mapViewModel stays uninitialized and no observers are
        // registered.
        activity?.let { mapViewModel = ViewModelProvider(it, defaultViewModelProviderFactory).get(MapViewModel::class.java) }
        // The buttons follow the shared view model's states from here on.
        if (this::mapViewModel.isInitialized) initMapViewModel()
        val context = this.context as Context
        // The trackMe map alone serves as the marker that all three maps are filled, since this
        // block fills them together. The geo map gets the same drawable for NORMAL and SELECTED.
        if (trackMeIconMap.size <= 0) {
            geoIconMap[GeoButtonStateEnum.NORMAL] = context.getDrawable(R.drawable.ic_geo_fence)
            geoIconMap[GeoButtonStateEnum.SELECTED] = context.getDrawable(R.drawable.ic_geo_fence)

            showAllIconMap[ShowAllButtonStateEnum.SHOW_ALL] = context.getDrawable(R.drawable.ic_show_all)
            showAllIconMap[ShowAllButtonStateEnum.SHOW_ALL_TALKER] = context.getDrawable(R.drawable.ic_show_all_talker)

            trackMeIconMap[TrackMeButtonStateEnum.NORMAL] = context.getDrawable(R.drawable.ic_my_location)
            trackMeIconMap[TrackMeButtonStateEnum.CENTER] = context.getDrawable(R.drawable.ic_track_me_acquired)
            trackMeIconMap[TrackMeButtonStateEnum.TRACK] = context.getDrawable(R.drawable.ic_track_me)
        }
        setMapButtonListeners(true)
    }

    /**
     * Listeners are cleared and the binding unbound before observers are removed, and the
     * superclass is called last.
     */
    override fun onDestroyView() {
        setMapButtonListeners(false)
        binding.unbind()
        releaseMapViewModel()
        super.onDestroyView()
    }



    /**
     * Observers are bound to the parent fragment's view lifecycle rather than this fragment's.
     * Without a parent fragment, nothing is registered.
     */
    fun initMapViewModel() {
        parentFragment?.let { theParent ->
            mapViewModel.mapReady.observe(theParent.viewLifecycleOwner, mapReadyObserver)
            mapViewModel.geoButtonState.observe(theParent.viewLifecycleOwner, geoButtonObserver)
            mapViewModel.trackMeState.observe(theParent.viewLifecycleOwner, trackMeObserver)
            mapViewModel.showAllButtonState.observe(theParent.viewLifecycleOwner, showAllButtonObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMapViewModel()
    }

    /**
     * This runs from both onDestroyView and onDestroy. Removing an observer that is no longer
     * registered does nothing in LiveData, so the second call is harmless. Without a parent
     * fragment, nothing is removed.
     */
    private fun releaseMapViewModel() {
        parentFragment?.let { theParent ->
            mapViewModel.mapReady.removeObserver(mapReadyObserver)
            mapViewModel.geoButtonState.removeObserver(geoButtonObserver)
            mapViewModel.trackMeState.removeObserver(trackMeObserver)
            mapViewModel.showAllButtonState.removeObserver(showAllButtonObserver)
        }
    }

    override fun onClick(v: View) {
        /*toggle logic is different between buttons.
        * first button toggles its state
        */
        when (v.id) {
            R.id.first_button -> {
                // Only NORMAL and SELECTED toggle into each other; DISABLED or a null value leaves
                // the state untouched.
                val swap = when (mapViewModel.geoButtonState.value) {
                    GeoButtonStateEnum.SELECTED -> GeoButtonStateEnum.NORMAL
                    GeoButtonStateEnum.NORMAL -> GeoButtonStateEnum.SELECTED
                    else -> null
                }
                if (swap != null) {
                    // The controller first stores the new state and is then told of the change
                    // with the same value.
                    mapViewModel.controller.setGeoButtonState(swap)
                    mapViewModel.controller.onGeoStateChanged(swap)
                }
            }
            R.id.second_button -> {
                // The fragment only reports the click, and the controller decides the next
                // show-all state.
                mapViewModel.controller.onShowAllClicked()
            }
            R.id.third_button -> {
                // Examples: TRACK becomes NORMAL and NORMAL becomes TRACK, while CENTER or a null
                // value becomes CENTER, so clicking while CENTER keeps it CENTER.
                val swap = when (mapViewModel.trackMeState.value) {
                    TrackMeButtonStateEnum.TRACK -> TrackMeButtonStateEnum.NORMAL
                    TrackMeButtonStateEnum.NORMAL -> TrackMeButtonStateEnum.TRACK
                    else ->
                        TrackMeButtonStateEnum.CENTER
                }
                // The icon and toast are updated right away, before the controller receives the
                // new state.
                updateTrackMeButton(swap)
                mapViewModel.controller.setTrackMeButtonState(swap)
            }
        }
    }

    /**
     * The toast appears only while the fragment is visible and picks its text by state: enabled
     * for TRACK, disabled for NORMAL, and be_cool otherwise. The button is always made visible. A
     * state with no icon falls back to the NORMAL icon.
     */
    fun updateTrackMeButton(stateTo: TrackMeButtonStateEnum) {
        if (isVisible) {
            val id = when(stateTo) {
                TrackMeButtonStateEnum.TRACK -> R.string.track_me_enabled
                TrackMeButtonStateEnum.NORMAL -> R.string.track_me_disabled
                else -> R.string.be_cool
            }
            showToast(0, getString(id))
        }
        binding.thirdButton.apply {
            visibility = View.VISIBLE
            setImageDrawable(trackMeIconMap[stateTo] ?: trackMeIconMap[TrackMeButtonStateEnum.NORMAL])
        }
    }

    private companion object {
        val trackMeIconMap = HashMap<TrackMeButtonStateEnum, Drawable?>()
        val geoIconMap = HashMap<GeoButtonStateEnum, Drawable?>()
        val showAllIconMap = HashMap<ShowAllButtonStateEnum, Drawable?>()

        /**
         * DISABLED uses INVISIBLE, so the button keeps its layout space. The icon is only set when
         * the button is visible, so a hidden button keeps its last image. A missing icon falls
         * back to the SHOW_ALL one.
         */
        fun updateShowAllButton(that: MapButtonsFragment, state: ShowAllButtonStateEnum) {
            val visibility = when (state) {
                ShowAllButtonStateEnum.DISABLED -> View.INVISIBLE
                ShowAllButtonStateEnum.SHOW_ALL,
                ShowAllButtonStateEnum.SHOW_ALL_TALKER -> View.VISIBLE
            }
            that.binding.secondButton.apply {
                this.visibility = visibility
                if (this.visibility == View.VISIBLE) {
                    setImageDrawable(showAllIconMap[state] ?: showAllIconMap[ShowAllButtonStateEnum.SHOW_ALL])
                }
            }
        }

        /**
         * This follows the same pattern as the show-all button. NORMAL and SELECTED both map to
         * the same drawable, so toggling selection changes no image here.
         */
        fun updateGeoButton(that: MapButtonsFragment, state: GeoButtonStateEnum) {
            val visibility = when (state) {
                GeoButtonStateEnum.DISABLED -> View.INVISIBLE
                GeoButtonStateEnum.NORMAL,
                GeoButtonStateEnum.SELECTED -> View.VISIBLE
            }
            that.binding.firstButton.apply {
                this.visibility = visibility
                if (this.visibility == View.VISIBLE) {
                    setImageDrawable(geoIconMap[state] ?: geoIconMap[GeoButtonStateEnum.DISABLED])
                }
            }
        }
    }

}
