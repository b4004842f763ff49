/*
 * Shows the map's context-selection buttons and keeps their look in step with the shared map view
 * models. Clicks go through onClick to the map controller or to the contacts use case, and every
 * click ends with a controller refresh. onStart subscribes to the current context, the button
 * states and the dismiss state, and onStop removes those subscriptions through the stored removal
 * closures. The view is created in onCreateView before onViewCreated and onStart read the binding,
 * and onDestroyView detaches the listeners before unbinding.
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
import android.widget.Button

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ui.binding.ControlsBaseBinding
import app.map.state.ContactsMapViewModel
import app.map.state.ContextsStateEvent
import app.view.state.MapViewState

import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapUseCase
import com.milalia.eptt.android.googlemap.viewmodel.ButtonStateEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel

class MapContextsFragment : BaseFragment(MapViewState.INSTANCE), View.OnClickListener {
	lateinit var binding: ControlsBaseBinding
	lateinit var mapViewModel: MapViewModel
	lateinit var showMapViewModel: ContactsMapViewModel
	/**
	 * Each entry removes one observer added by observeUntilStop; onStop runs them and then empties
	 * the list.
	 */
	private val observerRemovals = ArrayList<() -> Unit>()

	private fun <T> observeUntilStop(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
		data.observe(owner, observer)
		observerRemovals.add { data.removeObserver(observer) }
	}

	companion object {
		/**
		 * Used when buttonStates emits null: only the all-contacts button is enabled.
		 */
		val defaultButtonStates =
			ContextsStateEvent(
				ButtonStateEnum.ENABLED,
				ButtonStateEnum.DISABLED,
				ButtonStateEnum.DISABLED,
				ButtonStateEnum.DISABLED)
		/**
		 * Companion state is shared by every instance, so each onViewCreated replaces all four
		 * entries with the buttons of its own binding.
		 */
		val contextButtons = HashMap<MapContextEnum, Button>()
		var enabledBackground: Drawable? = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Both view models are taken from the activity's store, so they are shared with other
		// fragments of that activity.
		activity?.also { fa ->
			mapViewModel = ViewModelProvider(fa, eschatViewModelFactory).get(MapViewModel::class.java)
			showMapViewModel = ViewModelProvider(fa, eschatViewModelFactory).get(ContactsMapViewModel::class.java)
		}

		// The cast throws if the fragment is not attached when the view is created.
		val ctx = context as Context

		contextButtons[MapContextEnum.ALL_CONTACTS] = binding.mapsContextBtnMenuAllContacts
		contextButtons[MapContextEnum.CURRENT_SELECTED_TX_CALL] = binding.mapsContextBtnMenuInCall
		contextButtons[MapContextEnum.CONTACTS] = binding.mapsContextBtnMenuAllSelectedContacts
		contextButtons[MapContextEnum.GROUP] = binding.mapsContextBtnMenuSelectedGroup

		// Loads the button backgrounds once for all instances
		if (enabledBackground == null) {
			ctx.getDrawable(R.drawable.map_menu_button_background)
			enabledBackground = ctx.getDrawable(R.drawable.button_select)
		}

		setListenersEnabled(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Using the view lifecycle owner ties binding updates to this view rather than to the
		// fragment.
		binding = DataBindingUtil.inflate<ControlsBaseBinding>(inflater, R.layout.map_contexts_frag, container, false).apply {
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.root
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.secondButton -> {
				mapViewModel.controller.changeContext(MapContextEnum.CONTACTS)
			}
			R.id.thirdButton -> {
				mapViewModel.controller.changeContext(MapContextEnum.CURRENT_SELECTED_TX_CALL)
			}
			R.id.fourthButton -> {
				mapViewModel.controller.changeContext(MapContextEnum.GROUP)
			}
			R.id.firstButton -> {
				val showMapUseCase = showMapViewModel.mapUseCase
				// The use case is locked so that the context check, the switch, the pin merge and
				// the callback happen as one step.
				synchronized(showMapUseCase) {
					// Clicking while already in ALL_CONTACTS skips the switch and the pin reload.
					if (showMapUseCase.mapContext !== MapContextEnum.ALL_CONTACTS) {
						showMapUseCase.switchContext(MapContextEnum.ALL_CONTACTS)
						MapUseCase.collectContactPins().also { pins ->
							showMapUseCase.mapContext.context.mergePins(pins, true)
						}
						showMapUseCase.mapCallback?.onContextSwitched(showMapUseCase.mapContext)
					}

					// The use case stays enabled only when no map callback is set.
					showMapUseCase.enabled = (showMapUseCase.mapCallback == null)
				}
			}
			R.id.imageView -> {
				mapViewModel.controller.clearSelection()
			}
		}
		// Runs after every click, including ids that match no branch.
		mapViewModel.controller.refresh()
	}

	override fun onDestroyView() {
		// Listeners are removed before unbinding so no click reaches a view that is being torn
		// down.
		setListenersEnabled(false)

		binding.unbind()

		super.onDestroyView()
	}

	override fun onStop() {
		super.onStop()

		// Removals run only when there is a parent fragment, matching onStart, which adds
		// observers only in that case.
		parentFragment?.also { fragment ->
			observerRemovals.forEach { it() }
			observerRemovals.clear()
		}
	}

	override fun onStart() {
		super.onStart()

		parentFragment?.also { fragment ->
			observeUntilStop(mapViewModel.currentContext, fragment.viewLifecycleOwner, Observer {
					highlightContext(it)
			})
			observeUntilStop(mapViewModel.buttonStates, fragment.viewLifecycleOwner, Observer {
				val buttonStates = it ?: defaultButtonStates
				applyButtonState(binding.mapsContextBtnMenuAllContacts, buttonStates.allContacts)
				applyButtonState(binding.mapsContextBtnMenuInCall, buttonStates.currentSelectedTxCall)
				applyButtonState(binding.mapsContextBtnMenuAllSelectedContacts, buttonStates.contacts)
				applyButtonState(binding.mapsContextBtnMenuSelectedGroup, buttonStates.group)
			})
			observeUntilStop(mapViewModel.dismissState, viewLifecycleOwner, Observer {
				highlightContext(mapViewModel.controller.context)
			})
		}

		// Highlights at once from the controller's context without waiting for an emission.
		highlightContext(mapViewModel.controller.context)
	}

	/**
	 * A null context leaves the buttons as they are. Otherwise only the matching button is
	 * enabled, for example GROUP enables the group button and disables the other three.
	 */
	fun highlightContext(mce: MapContextEnum?) {
		if (mce != null) {
			for ((k, v) in contextButtons) {
				applyButtonState(v, if (mce == k) ButtonStateEnum.ENABLED else ButtonStateEnum.DISABLED)
			}
		}
	}

	fun applyButtonState(button: Button, buttonState: ButtonStateEnum) {
		when (buttonState) {
			ButtonStateEnum.ENABLED -> {
				button.visibility = View.VISIBLE
				button.background = context?.getDrawable(R.drawable.button_select)
			}
			ButtonStateEnum.DISABLED -> {
				button.visibility = View.VISIBLE
				button.background = context?.getDrawable(R.drawable.map_menu_button_background)
			}
			else -> {
				button.visibility = View.INVISIBLE
			}
		}
	}

	/**
	 * Passing false sets every listener to null, so the six views stop sending clicks to this
	 * fragment.
	 */
	fun setListenersEnabled(enabled: Boolean) {
		binding.mapsContextBtnMenuAllContacts.setOnClickListener(if (enabled) this else null)
		binding.mapsContextBtnMenuInCall.setOnClickListener(if (enabled) this else null)
		binding.mapsContextBtnMenuAllSelectedContacts.setOnClickListener(if (enabled) this else null)
		binding.mapsContextBtnMenuSelectedGroup.setOnClickListener(if (enabled) this else null)
		binding.secondImageView.setOnClickListener(if (enabled) this else null)
		binding.imageView.setOnClickListener(if (enabled) this else null)
	}
}
