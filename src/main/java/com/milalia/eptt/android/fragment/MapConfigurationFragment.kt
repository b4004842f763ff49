/*
 * Builds a map-settings panel of three map-mode buttons, two detail toggles, a refresh button and
 * a zoom seek bar, and passes user input to the controller of an activity-scoped MapViewModel.
 * refreshControls restyles every registered button and the seek bar from the controller's current
 * view state. It runs at start and whenever mapState or closeState emits. Button references and
 * icon drawables sit in companion-object maps shared by every instance, so each new view refills
 * the button maps while the icons are loaded only once. Listeners are attached at the end of
 * onViewCreated and removed at the start of onDestroyView.
 */
package com.milalia.eptt.android.fragment

import app.view.state.MapViewState
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.googlemap.domain.MapView.Details
import com.milalia.eptt.android.googlemap.domain.MapView.Mode
import com.milalia.eptt.android.googlemap.viewmodel.ButtonStateEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel
import app.ui.binding.PlayerBaseBinding
import kotlin.math.roundToInt

/**
 * A fragment that is used for map configuration
 */
class MapConfigurationFragment : BaseFragment(MapViewState.INSTANCE), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private lateinit var mapViewModel: MapViewModel
    private lateinit var binding: PlayerBaseBinding
    /**
     * One observer serves both LiveData subscriptions; it ignores the emitted value and only
     * redraws, so onStop can remove this same instance from both.
     */
    private val refreshObserver = Observer<Any?> { refreshControls() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlayerBaseBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle rather than the fragment's means bound observers
        // stop when the view is destroyed.
        binding.setLifecycleOwner(this.viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.activity?.let {
            // The view model is scoped to the host activity, so this fragment shares one
            // MapViewModel with the activity's other fragments; every later use of mapViewModel
            // depends on this assignment having run.
            mapViewModel = ViewModelProvider(it, eschatViewModelFactory).get(MapViewModel::class.java)
        }

        // This view's buttons replace any left in the shared maps by an earlier view;
        // refreshControls and toggleDetail iterate these maps.
        with(context as Context) {
            modeButtons[Mode.STANDARD] = binding.mapModeButtonStandard
            modeButtons[Mode.SATELLITE] = binding.mapModeButtonSatellite
            modeButtons[Mode.TERRAIN] = binding.mapModeButtonTerrain

            detailButtons[Details.TRAFFIC] = binding.mapDetailsButtonTraffic
            detailButtons[Details.THREE_D] = binding.mapDetailsButton3d

            // Fill the icon mapping with drawables
            if (detailIconsEnabled.size <= 0) {
                // Only detailIconsEnabled is checked, so all four icon maps are filled together
                // here and left untouched by later views.
                modeIconsDisabled[Mode.STANDARD] = getDrawable(R.drawable.four)
                modeIconsDisabled[Mode.SATELLITE] = getDrawable(R.drawable.three)
                modeIconsDisabled[Mode.TERRAIN] = getDrawable(R.drawable.six)

                modeIconsEnabled[Mode.STANDARD] = getDrawable(R.drawable.four_on)
                modeIconsEnabled[Mode.SATELLITE] = getDrawable(R.drawable.three_on)
                modeIconsEnabled[Mode.TERRAIN] = getDrawable(R.drawable.six_on)

                detailIconsDisabled[Details.TRAFFIC] = getDrawable(R.drawable.one)
                detailIconsDisabled[Details.THREE_D] = getDrawable(R.drawable.shoutoutdisable)

                detailIconsEnabled[Details.TRAFFIC] = getDrawable(R.drawable.one_on)
                detailIconsEnabled[Details.THREE_D] = getDrawable(R.drawable.shoutoutenable)
            }
        }
        // Listeners go on last, after the view model and button maps exist, because every handler
        // reads them.
        this.setListenersEnabled(enabled = true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    private fun toggleDetail(detail: Details) {
        val button = detailButtons[detail]
        if (button != null) {
            // Flips the button's selected flag; a detail with no registered button is skipped, but
            // the update below still runs.
            button.isSelected = detailButtons[detail]?.isSelected == false
        }
        // Sends the selection of every registered detail button, not just the toggled one, as a
        // new map such as {TRAFFIC=true, THREE_D=false}.
        mapViewModel.controller.updateDetails(detailButtons.mapValuesTo(HashMap()) { it.value.isSelected })
    }

    override fun onClick(v: View) {
        // Mode ids set the mode directly, detail ids toggle a detail, and the last id asks for a
        // refresh; any other id is ignored.
        when (v.id) {
            R.id.imageViewFour -> {
                mapViewModel.controller.setMapMode(Mode.STANDARD)
            }
            R.id.imageViewThree -> {
                mapViewModel.controller.setMapMode(Mode.SATELLITE)
            }
            R.id.imageViewFive -> {
                mapViewModel.controller.setMapMode(Mode.TERRAIN)
            }
            R.id.imageViewTwo -> {
                toggleDetail(Details.TRAFFIC)
            }
            R.id.imageViewOne -> {
                toggleDetail(Details.THREE_D)
            }
            R.id.imageView -> {
                mapViewModel.controller.refresh()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        // Maps progress inversely onto zoom: progress 30 gives 1 - 30/100 = 0.7, and progress 0
        // gives 1.
        mapViewModel.controller.setZoom(1 - i / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onDestroyView() {
        // Detaching first stops handlers from firing on views that are about to be unbound.
        this.setListenersEnabled(false)
        // The maps are cleared only while they hold this view's buttons; a newer view may have
        // filled them already.
        if (modeButtons[Mode.STANDARD] === binding.mapModeButtonStandard) {
            modeButtons.clear()
            detailButtons.clear()
        }
        binding.unbind()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        parentFragment?.let { parent ->
            mapViewModel.mapState.removeObserver(refreshObserver)
            mapViewModel.closeState.removeObserver(refreshObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // Redraws immediately so the controls match the current state before any emission arrives.
        refreshControls()
        parentFragment?.let { parent ->
            mapViewModel.mapState.observe(parent.viewLifecycleOwner, refreshObserver)
            mapViewModel.closeState.observe(viewLifecycleOwner, refreshObserver)
        }
    }

    private fun refreshControls() {
        // The state is read from the controller, not from an emitted value, so every redraw
        // reflects the latest view state whichever source fired.
        val mapViewState = mapViewModel.controller.context.context.view

        // This is the inverse of onProgressChanged: a percentage of 0.7 gives 100 - 70 = 30 after
        // rounding.
        val pctZoom = (100f - mapViewState.clusteringZoomPercentage * 100).roundToInt()
        binding.seekBar.progress =  pctZoom

        var mode = mapViewState.mode
        var details = mapViewState.details

        // Only the button whose key is the current mode, compared by identity, gets its enabled
        // icon; every other mode button gets its disabled icon.
        modeButtons.keys.forEach { key: Mode ->
            val button = modeButtons[key]
            if (button != null) {
                val enabledCurrently = if (mode === key) ButtonStateEnum.ENABLED else ButtonStateEnum.DISABLED
                //Style the buttons according to their enabled/disabled settings
                when (enabledCurrently) {
                ButtonStateEnum.ENABLED -> styleModeButton(buttonToStyle = button, drawable = modeIconsEnabled[key], buttonState = enabledCurrently)
                ButtonStateEnum.DISABLED -> styleModeButton(buttonToStyle = button, drawable = modeIconsDisabled[key], buttonState = enabledCurrently)
                else -> {
                    button.visibility = View.INVISIBLE;
                }
                }
            }
        }

        detailButtons.keys.forEach { key: Details ->
            val button = detailButtons[key]
            if (button != null) {
                // A detail counts as enabled only when the details map holds true for it; both a
                // missing entry and false give DISABLED.
                val enabledCurrently = if (details[key] == true) ButtonStateEnum.ENABLED else ButtonStateEnum.DISABLED
                //Style the buttons according to their enabled/disabled settings
                when (enabledCurrently) {
                    ButtonStateEnum.ENABLED -> styleModeButton(buttonToStyle = button, drawable = detailIconsEnabled[key], buttonState = enabledCurrently)
                    ButtonStateEnum.DISABLED -> styleModeButton(buttonToStyle = button, drawable = detailIconsDisabled[key], buttonState = enabledCurrently)
                    else -> {
                        button.visibility = View.INVISIBLE;
                    }
                }
            }
        }
    }

    //Style the buttons according to their enabled/disabled settings
    private fun styleModeButton(buttonToStyle: Button, drawable: Drawable?, buttonState: ButtonStateEnum) {
        // Enabled and disabled differ only in the selected flag and the text colour, white or
        // gray; the drawable goes above the text at its intrinsic size, and a null drawable clears
        // that slot.
        when(buttonState) {
            ButtonStateEnum.ENABLED -> {
                buttonToStyle.visibility = View.VISIBLE
                buttonToStyle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                buttonToStyle.isSelected = true
                buttonToStyle.setTextColor(resources.getColor(R.color.white, null))
            }
            ButtonStateEnum.DISABLED -> {
                buttonToStyle.visibility = View.VISIBLE
                buttonToStyle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                buttonToStyle.isSelected = false
                buttonToStyle.setTextColor(resources.getColor(R.color.gray, null))
            }
            else -> {
                buttonToStyle.visibility = View.INVISIBLE;
            }
        }
    }


    /**
     * Attaches this fragment as the listener of all six buttons and the seek bar, or passes null
     * to detach them all.
     */
    private fun setListenersEnabled(enabled: Boolean) {
        with(binding) {
            mapModeButtonStandard.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            mapModeButtonSatellite.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            mapModeButtonTerrain.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            mapDetailsButtonTraffic.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            mapDetailsButton3d.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            imageView.setOnClickListener(if (enabled) this@MapConfigurationFragment else null)
            seekBar.setOnSeekBarChangeListener(if (enabled) this@MapConfigurationFragment else null)
        }
    }

    /**
     * These maps outlive each fragment instance and its view: the icon maps are filled once, while
     * the button maps hold whichever view registered last.
     */
    companion object {
        private val  modeIconsEnabled = hashMapOf<Mode, Drawable?>()
        private val  modeIconsDisabled = hashMapOf<Mode, Drawable?>()
        private val  detailIconsEnabled = hashMapOf<Details, Drawable?>()
        private val  detailIconsDisabled = hashMapOf<Details, Drawable?>()
        private val  modeButtons = hashMapOf<Mode, Button>()
        private val  detailButtons = hashMapOf<Details, Button>()
    }
}
