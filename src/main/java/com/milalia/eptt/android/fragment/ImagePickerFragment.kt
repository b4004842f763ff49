/*
 * Shows device images from the media store in a bottom-sheet grid and hands the URIs the user
 * selects to a MessageActionListener, taken from the parent fragment or else the host activity.
 * The flow starts in onResume. If read access is granted, a CursorLoader queries image ids, and
 * onLoadFinished turns them into content URIs for the adapter. The adapter reports three things
 * back: taps on its special tiles, which request media access, open the gallery or open the
 * camera; selection-count changes, which drive the buttons and the sending; and images that are
 * too large. A camera tap made without permission sets pendingImagePick, and the permission-result
 * collector in onViewCreated reads that flag to open the camera once access is granted.
 */
package com.milalia.eptt.android.fragment

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.milalia.eptt.android.R
import com.milalia.eptt.android.adapter.ImageAdapter
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.di.base.ESChatBottomSheetFragment
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.permissions.PermissionIdEnum
import app.network.PermissionResultState as PermissionResultEvent
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.permissions.PermissionStateEnum
import com.milalia.eptt.android.util.AutofitLayoutManager
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToastIfStarted
import com.milalia.eptt.jcommon.Debugger
import app.ui.binding.ButtonsRecyclerBaseBinding
import app.messaging.ImageSaver
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.network.PermissionRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.handlers.ImagePickerSheetCallback
import picker.ImagePickerShowListener
import app.ui.handlers.MessageActionListener
import picker.PickerResultCallback
import app.ui.handlers.ReadWriteUriIntentContract
import app.channel.list.DividerSpec
import app.channel.list.EmptySpec
import app.channel.list.HeaderSpec
import com.milalia.eptt.android.tunables.UiTunables

/**
 * Acts as its own loader callbacks and as the click listener of its cancel and done buttons.
 */
open class ImagePickerFragment : ESChatBottomSheetFragment(), LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Bound in onViewCreated; reading it before then throws.
     */
    lateinit var selectedImagesCount: TextView

    /**
     * Holds the URI the camera was asked to write into. If creating a new URI fails, the value
     * from the previous capture is kept.
     */
    var photoUri: Uri? = null

    lateinit var btnSelectionDone: ImageButton
    lateinit var btnCancelSelection: ImageButton

    lateinit var imagePickerBinding: ButtonsRecyclerBaseBinding

    /**
     * Receiver of the selected URIs; when it is null, sendSelectedImages only dismisses the sheet.
     */
    var listener: MessageActionListener? = null

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Created in onViewCreated. onResume, onLoadFinished, onClick and sendSelectedImages all read
     * it afterwards.
     */
    lateinit var imagesAdapter: ImageAdapter

    // set when the camera tile waits for the read permission
    var pendingImagePick: Boolean = false

    /**
     * singleSelectMode picks the grid layout and makes the first selection send at once.
     */
    @Inject
    lateinit var uiTunables: UiTunables

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var permissionQueueUseCase: PermissionQueueUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the returned root is handed to the host as this fragment's
        // view.
        imagePickerBinding =
            DataBindingUtil.inflate(inflater, R.layout.image_picker, container, false)
        val parent = parentFragment
        // onAttach runs before this, so a listening parent fragment replaces an activity listener
        // set there.
        if (parent is MessageActionListener) {
            listener = parent
        }
        return imagePickerBinding.root
    }

    /**
     * Kept as fields so launchGallery can build the gallery intent with
     * galleryContract.createIntent and check that an app can handle it.
     */
    val galleryContract = ActivityResultContracts.GetContent()
    val cameraContract = ReadWriteUriIntentContract(1)

    /**
     * Registered while the fragment is being constructed, which AndroidX requires to happen before
     * the fragment is created.
     */
    val galleryLauncher =
        registerForActivityResult(
            galleryContract,
            PickerResultCallback(this, 0)
        )

    val cameraLauncher =
        registerForActivityResult(
            cameraContract,
            PickerResultCallback(this, 1)
        )

    override fun onDestroy() {
        super.onDestroy()
        // Releases both launcher registrations once the fragment is destroyed.
        cameraLauncher.unregister()
        galleryLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view's scope, so collection ends with the view; flowWithLifecycle also
        // pauses it while the fragment is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            PermissionStateEnum._listenerEventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .filterIsInstance<PermissionResultEvent>()
                .collect {
                    // All four must hold. Example: the camera tile is tapped without access, so
                    // pendingImagePick becomes true; a granted contextual READ_MEDIA_IMAGES result
                    // then opens the camera. The flag is not cleared here; onResume clears it
                    // while access is still denied.
                    if (it.data.permissionId == PermissionIdEnum.READ_MEDIA_IMAGES &&
                        it.data.permissionId.scope == PermissionScopeEnum.CONTEXTUAL &&
                        pendingImagePick &&
                        it.data.allowed
                    ) {
                        captureImage()
                    }
                }
        }

        // connect adapter
        context?.let { cxt ->
            imagesAdapter = ImageAdapter(
                cxt,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                {
                    // Tile taps are dispatched by spec type; other types are ignored.
                    when (it) {
                        is HeaderSpec -> {
                            // requestPermission returns false only when access is missing, so this
                            // logs only when a request was submitted.
                            if (!requestPermission(PermissionIdEnum.MANAGE_MEDIA_IMAGES)) {
                                Debugger.i(
                                    "IPF",
                                    "tileClick MediaAccessView requestPermission"
                                )
                            }
                        }

                        is EmptySpec -> {
                            context?.launchGallery()
                        }

                        is DividerSpec -> {
                            // With access already granted the camera opens now; otherwise the
                            // queued request and the flag let the collector above open it later.
                            if (requestPermission(PermissionIdEnum.READ_MEDIA_IMAGES)) {
                                captureImage()
                            } else {
                                pendingImagePick = true
                            }
                        }
                    }
                },
                { updateSelectionCount(it as Int) },
                {
                    // Shown when an image is over the size limit; it has one OK button that does
                    // nothing.
                    dialogFactory.showYesDialog(
                        title = getString(R.string.pick_image_size_exceed_title),
                        message = getString(R.string.pick_image_size_exceed_text),
                        yesButton = getString(R.string.ok),
                        yesListener = {},
                        dialogTag = "TAG_MAX_IMAGE_SIZE",
                    )
                },
            )
        } ?: let {
            Debugger.w("IPF", "setUpImagesAdapter cxt is null")
        }

        // views from the binding
        btnCancelSelection = imagePickerBinding.firstButton
        // The binding's second button confirms, the first cancels, and the subtitle shows the
        // count.
        btnSelectionDone = imagePickerBinding.secondButton
        selectedImagesCount = imagePickerBinding.subtitleView

        // config rv and link adapter
        val recyclerView = context?.let { cxt ->
            // config dynamic LayoutManager
            val layoutManager =
                if (uiTunables.singleSelectMode) {
                    // Single-select mode uses a plain one-column list.
                    GridLayoutManager(cxt, 1)
                } else {
                    AutofitLayoutManager(
                        1,
                        1,
                        false
                    ).apply {
                        // columnWidthRes is declared lower down but is set at construction, so it
                        // is ready here.
                        setColumnWidth(cxt.resources.getDimensionPixelSize(columnWidthRes))
                    }
                }
            imagePickerBinding.recyclerView.apply {
                this.layoutManager = layoutManager
                adapter = imagesAdapter
                requestFocus()
            }
        } ?: let {
            Debugger.i("IPF", "setUpImagesRv skip cxt is null")
            null
        }

        // after recyclerView created
        setButtonClickListeners(true)

        // update initial selectedCount
        updateSelectionCount(imagesAdapter.selectedPositions.size)
    }

    val bottomSheetCallback = lazy { ImagePickerSheetCallback(this) }

    /**
     * The cast below throws if the base class does not create a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(
                ImagePickerShowListener(
                    bottomSheetDialog = this as BottomSheetDialog,
                    fragment = this@ImagePickerFragment
                )
            )
        }
    }

    /**
     * Example: size 0 disables both buttons and fades them to 0.2 alpha, while size 3 enables them
     * at full alpha. In single-select mode a size of 1 sends and dismisses first, and the buttons
     * are still updated afterwards.
     */
    fun updateSelectionCount(size: Int) {
        selectedImagesCount.text = resources.getString(R.string.image_selection_count, size)
        if (size == 1 && uiTunables.singleSelectMode) {
            sendSelectedImages()
        }
        btnCancelSelection.isEnabled = size > 0
        btnCancelSelection.animate().alpha(if (btnCancelSelection.isEnabled) 1f else 0.2f)
        btnSelectionDone.isEnabled = size > 0
        btnSelectionDone.animate().alpha(if (btnSelectionDone.isEnabled) 1f else 0.2f)
    }

    /**
     * Needs both a system camera feature and the platform tunable; failing either shows a toast
     * and stops.
     */
    fun captureImage() {
        context?.let { cxt ->
            if (!cxt.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Debugger.w("IPF", "Fail captureImage: device does not support camera")
                activity?.let { showToastIfStarted(it, getString(R.string.no_camera_support), 0) }
                return
            }
            if (!PlatformTunablesHelper.hasCamera(context)) {
                Debugger.w("IPF", "Fail captureImage: device does not support hasCamera")
                activity?.let { showToastIfStarted(it, getString(R.string.no_camera_support), 0) }
                return
            }
            // If creating the URI throws, the method returns before photoUri is reassigned.
            photoUri = try {
                ImageSaver.createImageUri(cxt).also {
                    Debugger.i("IPF", "captureImage: success creating a photo uri $it")
                }
            } catch (e: Exception) {
                Debugger.w("IPF", "Fail captureImage getPhotoUri $e")
                return
            }
            photoUri?.let { uri ->
                try {
                    // The camera writes to this URI; the result goes to the PickerResultCallback
                    // registered with cameraLauncher.
                    cameraLauncher.launch(uri)
                } catch (e: Exception) {
                    Debugger.e("IPF", "captureImage exception=${e.message}")
                }
            } ?: Debugger.w("IPF", "null photo Uri")
        }
    }

    private fun Context.launchGallery() {
        val mimeType = "image/*"
        if (galleryContract.createIntent(this, mimeType).resolveActivity(packageManager) != null) {
            try {
                galleryLauncher.launch(mimeType)
            } catch (e: Exception) {
                Debugger.e("IPF", "launchGallery exception=${e.message}")
            }
        } else {
            Debugger.w("IPF", "Fail launchGallery")
            activity?.let { showToastIfStarted(it, getString(R.string.no_gallery_support), 0) }
        }
    }

    /**
     * Returns true only when access is already granted. Otherwise it queues a contextual request,
     * tied to the view's scope, and returns false without waiting for the answer. A missing
     * context also gives false.
     */
    fun requestPermission(pie: PermissionIdEnum): Boolean {
        context?.let {
            return if (PermissionQueueUseCase.getPermissionItem(it, pie).allowed) {
                true
            } else {
                PermissionQueueUseCase.submitInput(
                    PermissionRequest(
                        context = it,
                        scope = PermissionScopeEnum.CONTEXTUAL,
                        permissionId = pie
                    ),
                    viewLifecycleOwner.lifecycleScope
                )
                false
            }
        } ?: Debugger.w("IPF", "skip requestPermission id=$pie context null")
        return false
    }

    /**
     * True sets this fragment as both buttons' listener; false clears them.
     */
    fun setButtonClickListeners(True: Boolean) {
        btnCancelSelection.setOnClickListener(if (True) this else null)
        btnSelectionDone.setOnClickListener(if (True) this else null)
    }

    /**
     * Buttons are matched by view id, so the two buttons need different ids.
     */
    override fun onClick(view: View) {
        when (view.id) {
            btnSelectionDone.id -> {
                sendSelectedImages()
            }

            btnCancelSelection.id -> {
                // Clearing the selection replaces the set, redraws every item, and then passes the
                // new size, 0, to the adapter's onItemLongClick.
                imagesAdapter.selectedPositions = hashSetOf()
                imagesAdapter.notifyDataSetChanged()
                imagesAdapter.onItemLongClick.invoke(imagesAdapter.selectedPositions.size)
            }
        }
    }

    /**
     * Positions outside the URI list are skipped. Example: selected {0, 5} with three URIs sends
     * only URI 0. The URIs are sent in the set's iteration order.
     */
    fun sendSelectedImages() {
        listener?.let { listener ->
            val uriList: ArrayList<Uri> = ArrayList(imagesAdapter.selectedPositions.size)
            for (position in imagesAdapter.selectedPositions) {
                val uri = imagesAdapter.uris.getOrNull(position) ?: continue
                uriList.add(uri)
            }
            listener.imageSelected(uriList)
        }
        // Dismisses even when there is no listener; the log then reports the count after
        // dismissal.
        dismiss()
        Debugger.i(
            "IPF",
            "dismissImagePicker selectedImagesSize=${imagesAdapter.selectedPositions.size}"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fallback listener; onCreateView may replace it with the parent fragment.
        if (context is MessageActionListener) {
            Debugger.i("IPF", "attaching image selection and camera listeners")
            listener = context
        }
    }

    override fun onDestroyView() {
        Debugger.i("IPF", "onDestroyView :: called for image attachment")
        // Click listeners are cleared before the binding is unbound, then the host activity's
        // menus are closed.
        setButtonClickListeners(false)
        imagePickerBinding.unbind()
        activity?.apply {
            closeContextMenu()
            closeOptionsMenu()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // start loading images once the read permission is granted
        if (requestPermission(PermissionIdEnum.READ_MEDIA_IMAGES)) {
            // initLoader reuses loader 0 if it already exists, so resuming delivers the existing
            // cursor again instead of starting a new query.
            LoaderManager.getInstance(this).initLoader(0, null, this)
        } else {
            // Each resume without access queues another request through requestPermission and
            // drops any camera tap still waiting.
            pendingImagePick = false
        }
    }

    fun createImagesCursorLoader(): CursorLoader {
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Column order matters: onLoadFinished reads the id from index 0.
        val projection: Array<String> = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE)
        // No selection or sort order is given, so every image is returned in the provider's
        // default order.
        return CursorLoader(
            requireContext(),
            uri,
            projection,
            null,
            null,
            null,
        )
    }

    /**
     * The id is ignored; every loader is the image query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = createImagesCursorLoader()

    /** The images found are listed after the picker's tiles, each by its media store uri. */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val uris = ArrayList<Uri>()
        // A loader kept over a new view hands the same cursor again: it is read from its start.
        data?.moveToPosition(-1)
        // A null cursor yields an empty list, which clears the grid.
        while (data != null && data.moveToNext()) {
            uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, data.getLong(0)))
        }
        imagesAdapter.uris = uris
        imagesAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter keeps its last URIs when the loader resets.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    val itemSpacingRes = R.dimen.media_image_spacing
    /**
     * Read by onViewCreated to size the autofit grid columns.
     */
    val columnWidthRes = R.dimen.media_image_column_width
    val titleRes = R.string.select_image_from_gallery

    /** The dialog's area outside the sheet, faded as the sheet slides; set when the sheet shows. */
    @JvmField
    var scrimView: View? = null

    /** The sheet was swiped away: the picker closes. */
    fun onBottomSheetDismissed() {
        Debugger.i("IPF", "onBottomSheetDismissed")
        // Allowing state loss means this does not throw if the state has already been saved.
        dismissAllowingStateLoss()
    }
}
