/*
 * Shows a list of audio paths in a RecyclerView and lets the user reorder or remove them, acting
 * as the CallContext that the swipe callback and touch listener are built with. onCreateView
 * inflates the binding, and onViewCreated then builds the adapter, attaches the touch handlers,
 * sets the mode and subscribes to the view model's active-path and availability streams. The mode
 * field decides which list in each update is shown and whether rows may be dragged. setMode keeps
 * the adapter, the drag directions and the empty text in step with that mode. Reorder and remove
 * requests go back to the view model and its use case rather than editing rows directly.
 */
package com.milalia.eptt.android.eschatwidget

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.audiopath.AudioPathSwipeCallback
import app.audiopath.AudioPathTouchListener
import callbacks.CallContext
import app.ui.binding.RecyclerBinding
import app.util.DividerDecoration
import app.calls.ui.AudioPathViewModel
import com.milalia.eptt.android.adapter.AudioPathListAdapter
import com.milalia.eptt.android.adapter.load
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseWidgetFragment
import com.milalia.eptt.android.domain.audiopath.AudioPathList.Type
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToastIfStarted
import com.milalia.eptt.android.util.view.LinearLayoutManagerWithSmoothScroller
import com.milalia.eptt.jcommon.Debugger
import java.util.concurrent.CopyOnWriteArrayList
import com.milalia.eptt.android.domain.audiopath.AudioPath

open class AudioPathWidgetFragment : BaseWidgetFragment(), CallContext {
    lateinit var binding: RecyclerBinding
    lateinit var recyclerView: RecyclerView
    lateinit var viewAdapter: AudioPathListAdapter
    /**
     * Renames the JVM setter because the default setMode(Type) would clash with the fun setMode
     * below; assigning the property directly skips the adapter, drag and visibility updates that
     * setMode performs.
     */
    @set:JvmName("assignMode")
    var mode: Type = Type.UNINITIALIZED
    val audioPathViewModel: AudioPathViewModel by activityViewModels { eschatViewModelFactory }
    @JvmField
    val touchHelper = AudioPathSwipeCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tag = "APWF"
        Debugger.i(tag, "onViewCreated")

        // binding must already hold the layout inflated in onCreateView, or this lateinit access
        // throws.
        recyclerView = binding.recyclerView
        viewAdapter = AudioPathListAdapter(uiTunables.limitedMode)

        recyclerView.setOnTouchListener(AudioPathTouchListener(this))

        ItemTouchHelper(touchHelper).attachToRecyclerView(recyclerView)

        recyclerView.layoutManager = recyclerView.context.run {
            LinearLayoutManagerWithSmoothScroller()
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        DividerDecoration(recyclerView)
        recyclerView.adapter = viewAdapter
        recyclerView.requestFocus()

        // Skipped when the fragment has no context, which leaves the icon resources unloaded.
        context?.apply {
            AudioPathListAdapter.iconResources.load(this)
        }

        viewAdapter.mainThreadRunner.register(this)

        val mode = Type.ACTIVE
        // Must come after viewAdapter is assigned, because setMode calls viewAdapter.setMode and
        // would otherwise hit an uninitialized lateinit.
        setMode(mode)

        audioPathViewModel.activePathsLive.observe(
            viewLifecycleOwner,
            Observer { audioPathList ->
                if (audioPathList != null) {
                    Debugger.v(tag, "audioPath=$audioPathList")
                    // Paths are picked by this.mode, the fragment field, not the local val mode
                    // declared above; UNINITIALIZED yields an empty list, which clears the rows.
                    val paths = when (this.mode) {
                        Type.ACTIVE -> audioPathList.activePaths
                        Type.AVAILABLE -> audioPathList.availablePaths
                        Type.UNINITIALIZED -> CopyOnWriteArrayList()
                    }

                    // Every update, empty or not, replaces the adapter rows and the visible view.
                    viewAdapter.setListData(paths, false)
                    binding.emptyText.visibility = if (paths.isEmpty()) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = if (paths.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        )

        audioPathViewModel.availablePathsLive.observe(
            viewLifecycleOwner,
            Observer { pathUpdate ->
                if (pathUpdate && context != null) {
                    activity?.let { showToastIfStarted(it, getString(R.string.add_new_paths_available), 0) }
                }
            }
        )

        // Request paths
        val paths = audioPathViewModel.audioPathUseCase.getPathsByType(mode)
        paths?.apply {
            Debugger.i(tag, "$mode ${this.paths.map { context?.getString(it.labelResId) }}")
            setMode(Type.ACTIVE)
            // An empty list is not pushed, so rows already set by the observer stay, and the
            // empty-text visibility is not changed here.
            if (this.paths.isNotEmpty()) {
                viewAdapter.setListData(this.paths, false)
            }
        }
    }

    fun setMode(mode: Type) {
        val tag = "APWF"
        Debugger.i(tag, "mode=" + mode.name)
        this.mode = mode
        // Checks the mode of touchHelper.fragment, read after this.mode is assigned; ACTIVE allows
        // UP or DOWN drags, and any other mode gives 0, so no drag direction is allowed.
        touchHelper.allowedDirections = if (touchHelper.fragment.mode == Type.ACTIVE) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        // The flag returned here, true when the new mode has no rows, decides whether the empty
        // text or the list is visible.
        val empty = viewAdapter.setMode(mode)
        binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!empty) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with no parent and attach set to false, because the fragment manager adds the
        // returned root to the container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.audio_path_widget_frag, null, false)
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.container.modifyConstraints {
            // getDimension returns pixels as a float and toInt truncates, so 72.6 px becomes a 72
            // px start margin.
            val margin = resources.getDimension(R.dimen.rail_width).toInt()
            getConstraint(R.id.scroll_content).layout.startMargin = margin
        }
    }

    override fun onDestroyView() {
        // Releases the binding's hold on the view hierarchy before the view is destroyed.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The swipe callback lives as long as the fragment rather than its view, so it is released
        // only here.
        touchHelper.onDestroy()
    }

    /** A list the user reordered becomes the active paths. */
    override fun onAudioPathsReordered(paths: CopyOnWriteArrayList<AudioPath>) {
        audioPathViewModel.setActivePaths(paths)
    }

    /** A row's remove control: the path leaves the active paths (the list shows the rest). */
    override fun onEntryRemoveRequested(entry: AudioPath?) {
        // A null entry does nothing.
        entry?.let { audioPathViewModel.audioPathUseCase.removePath(it) }
    }

    /** The paths of the shown mode, null while the mode has no list. */
    override fun getAudioPaths(): CopyOnWriteArrayList<AudioPath>? =
        audioPathViewModel.audioPathUseCase.getPathsByType(mode)?.paths

    companion object {
        const val DEFAULT_STATE = 0
    }
}
