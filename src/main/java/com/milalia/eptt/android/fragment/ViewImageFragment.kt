/*
 * Shows an image that arrives as a URL-safe Base64 string in a zoomable view, and lets the user
 * save it to the gallery or share it. Each messageViewModel.imageEvent is decoded, sized and
 * loaded into imageView, and the string is kept in imageData so that save and share can decode it
 * again through loadBitmap. Both save and share first ask for write storage permission.
 * pendingImageOp records which of them asked, so the permission result collector resumes the right
 * one. In landscape the toolbar becomes the action bar that holds the menu; in portrait the app
 * bar is hidden and no options menu is requested.
 */
package com.milalia.eptt.android.fragment

import androidx.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import app.injection.ServiceBindingManager
import app.messaging.ImageSaver
import app.ui.binding.AppBarGestureBinding
import app.ui.handlers.FunctionObserver
import app.keystore.StringUtil
import analytics.ScreenTracker
import app.view.state.ViewImageViewState
import images.ImageLoader
import com.alexvasilkov.gestures.views.GestureImageView
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.images.ImageOrientation
import com.milalia.eptt.android.messaging.ImageScaler
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.util.ext.collectPermissionResult
import com.milalia.eptt.jcommon.Debugger
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch

class ViewImageFragment : BaseFragment(ViewImageViewState.instance), View.OnClickListener {
    private val viewModel: MessagingViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Callback handed to ImageSaver, and also called directly with false when no bitmap could be
     * built, so every failed save path ends in the same toast.
     */
    private val showSuccessOrFailToast: (Boolean) -> Unit = {
        if (it) {
            Debugger.i(TAG, "save image operation succeeded")
            showToast(Toast.LENGTH_SHORT, getString(R.string.image_saved))
        } else if (!it) {
            Debugger.i(TAG, "save image operation failed")
            showToast(Toast.LENGTH_SHORT, getString(R.string.save_image_fail))
        }
    }
    /**
     * True when saveImage started the permission request and false when share did; the permission
     * collector reads it to pick the action to resume and the denial message.
     */
    private var pendingImageOp = false
    /**
     * Flips on each tap of the image; true while the toolbar is hidden.
     */
    private var immersiveMode = false
    /**
     * Last Base64 image shown. It is null before the first image event and after onDestroyView,
     * and then loadBitmap returns null, so save and share fail.
     */
    private var imageData: String? = null
    private lateinit var imageView: GestureImageView

    @Inject
    lateinit var imageUtil: ImageScaler
    private lateinit var toolBarTitle: TextView
    private lateinit var binding: AppBarGestureBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu is only wanted when the toolbar is installed as the action bar below, which
        // happens only outside portrait.
        setHasOptionsMenu(!orientationManager.isPortraitActive())
        toolBarTitle = binding.title
        imageView = binding.image
        imageView.setOnClickListener(this)
        if (!orientationManager.isPortraitActive()) {
            val myActivity = activity as AppCompatActivity
            myActivity.setSupportActionBar(binding.toolbar)
            myActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolBarTitle.text = getString(R.string.view_image)
            binding.title.text = getString(R.string.view_image)
            binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        } else {
            binding.appBar.visibility = View.GONE
        }

        // Once storage permission is granted, a pending save resumes through saveImage and a
        // pending share through the share menu action; the denial message also depends on which
        // action started the request.
        collectPermissionResult {
            val pr = it.data
            val allowed = pr.allowed

            Debugger.w(TAG, "processPermissionResult=$it pendingOp=$pendingImageOp allowed=$allowed")

            // Only the write storage result is acted on; any other permission id is ignored.
            when (pr.permissionId) {
                PermissionIdEnum.WRITE_EXTERNAL_STORAGE -> {
                    if (pendingImageOp) {
                        if (allowed) saveImage() else showToast(Toast.LENGTH_SHORT, getString(R.string.storage_permission_needed))
                    } else {
                        // Share resumes by looking up the share item in the toolbar menu and
                        // routing it through onOptionsItemSelected; if the menu has no such item,
                        // nothing happens.
                        if (allowed) binding.toolbar.menu.findItem(R.id.shareImage)?.let { item -> onOptionsItemSelected(item) } else showToast(Toast.LENGTH_SHORT, getString(R.string.share_image_needs_permission))
                    }
                }
                else -> {}
            }
        }

        // Every image event replaces the shown image and the stored imageData.
        messageViewModel.imageEvent.observe(viewLifecycleOwner, FunctionObserver(0) { image: String -> displayImageInFullScreen(image) })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!orientationManager.isPortraitActive()){
            // Drops items added by other menu owners so only this fragment's view-image menu is
            // shown.
            menu.clear()
        }
        inflater.inflate(R.menu.menu_view_image, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before onViewCreated, which reads its title, image, toolbar and
        // app bar.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_image, container, false)
        return binding.root
    }

    override fun onClick(view: View) {
        if (view.id == R.id.image) {
            // Each tap alternates between hiding the toolbar with fullscreen set one way and
            // showing it with fullscreen set the other way.
            if (!immersiveMode) {
                binding.toolbar.visibility = View.GONE
                activity?.let { StringUtil.setFullscreen(it.window, false) }
                immersiveMode = true
            } else {
                binding.toolbar.visibility = View.VISIBLE
                activity?.let { StringUtil.setFullscreen(it.window, true) }
                immersiveMode = false
            }
        }
    }

    override fun onDestroyView() {
        Debugger.w(TAG, "onDestroyView called in $this")
        // Cleared so save or share cannot use an image from a destroyed view until a new image
        // event arrives.
        imageData = null
        stopObserving()
        messageViewModel.imageEvent.removeObserver(FunctionObserver(0) { _: String -> viewLifecycleOwner })
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * Decodes imageData, builds a bitmap through imageUtil and passes it to resizeImage; returns
     * null at once when imageData is null.
     */
    private fun loadBitmap(): Bitmap? {
        return imageData?.let { data ->
            val decodedString = Base64.decode(data, Base64.URL_SAFE)
            val bm = decodedString?.let {
                imageUtil.loadBitmapFromData(it, decodedString.size, false)
            }
            imageUtil.resizeImage(bm)
        }
    }

    private fun saveImage() {
        // Set before the request so that a later permission result resumes the save and not the
        // share.
        pendingImageOp = true
        // When requestPermission returns false, the save waits for the result collected in
        // onViewCreated, which calls saveImage again if the permission was allowed.
        if (!requestPermission(PermissionIdEnum.WRITE_EXTERNAL_STORAGE, PermissionScopeEnum.CONTEXTUAL)) {
            Debugger.w(TAG, "saveImage write storage perm is needed")
        } else {
            showToast(Toast.LENGTH_SHORT, getString(R.string.saving_to_gallery))
            lifecycleScope.launch {
                // A null bitmap skips the save and shows the failure toast through the run branch.
                loadBitmap()?.let { bitmap ->
                    try {
                        // Success or failure is reported through showSuccessOrFailToast; a thrown
                        // exception gets the same failure toast.
                        ImageSaver.saveBitmapToGallery(requireContext(), bitmap, showSuccessOrFailToast)
                    } catch (e: Exception) {
                        Debugger.i(TAG, "save image operation failed")
                        showToast(Toast.LENGTH_SHORT, getString(R.string.save_image_fail))
                    }
                } ?: run {
                        showSuccessOrFailToast(false)
                    }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.saveImage -> saveImage()
            R.id.shareImage -> {
                // Marks share as the pending action for the permission result.
                pendingImageOp = false
                if (!requestPermission(PermissionIdEnum.WRITE_EXTERNAL_STORAGE, PermissionScopeEnum.CONTEXTUAL)) {
                    Debugger.w(TAG, "shareImage write storage perm is needed")
                } else {
                    loadBitmap()?.let { bitmap ->
                        showToast(Toast.LENGTH_SHORT, getString(R.string.sharing_image))
                        // The image is written to the gallery first to obtain a content URI for
                        // the share intent; a null URI leads to the share failure toast below.
                        val picUri = ImageSaver.saveBitmapToGallery(requireContext(), bitmap, showSuccessOrFailToast)


                        picUri?.let {
                            // Server name from the bound service, used only while
                            // ServiceBindingManager.bound is true and every link in the chain is
                            // non-null; otherwise the unknown string.
                            val domain =
                                ServiceBindingManager.bound.takeIf { service -> service }?.let {
                                    ServiceBindingManager.binder?.service?.coreManager?.logFileWriter?.serverName
                                } ?: run {
                                     getString(R.string.unknown)
                                }

                            // Falls back to the unknown string when there is no configuration or
                            // no username.
                            val username =
                                commonUsc.configurationManager.getConfiguration()?.username
                                    ?: run {
                                         getString(R.string.unknown)
                                    }

                            val shareIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                type = "image/png"
                                putExtra(Intent.EXTRA_STREAM, it)
                                // Lets the app chosen from the chooser read the gallery URI passed
                                // as EXTRA_STREAM.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // The subject is the formatted image title followed by " from
                                // user@domain"; for example, username u1 and domain srv give "...
                                // from u1@srv".
                                putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    String.format(
                                        getString(R.string.s_image),
                                        getString(R.string.app_name)
                                    ) + " from " + username + "@" + domain

                                )
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    String.format(getString(R.string.shared_with), getString(R.string.app_name))
                                )
                            }

                            try {
                                // resolveActivity is null when no installed app handles
                                // ACTION_SEND for image/png; then the share is only logged.
                                if (shareIntent.resolveActivity(requireContext().packageManager) != null) {
                                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)))
                                } else {
                                    Debugger.w(TAG, "Fail buildShareImageIntent: no app")
                                }
                            } catch (e: Exception) {
                                Debugger.w(TAG, "Fail buildShareImageIntent: $e")
                            }
                        } ?: run {
                            showToast(Toast.LENGTH_SHORT, getString(R.string.image_share_fail))
                        }
                    } }

            }
        }
        // False is returned for every item, including the handled save and share ones.
        return false
    }

    private fun displayImageInFullScreen(image: String) {

        Debugger.i(TAG, "displayImageInFullScreen the image and displaying to user")

        context?.let {
            // Metrics of the whole system display, not of this fragment's window.
            val width = Resources.getSystem().displayMetrics.widthPixels
            val height = Resources.getSystem().displayMetrics.heightPixels
            // Clears the previous bitmap before the new one is loaded.
            imageView.setImageBitmap(null)

            val fm = Base64.decode(image, Base64.URL_SAFE)

            // With inJustDecodeBounds, decodeByteArray only fills outWidth and outHeight and
            // allocates no pixels.
            val bitMap = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeByteArray(fm, 0, fm.size, bitMap)
            val imageWidth: Int = bitMap.outWidth
            val imageHeight: Int = bitMap.outHeight
            val scaledWidth: Int
            val scaledHeight: Int
            Debugger.i(
                "SCALINGUTIL",
                "scaleImageToTwiceScreenSize screenWidth=$width screenHeight=$height imageWidth=$imageWidth imageHeight=$imageHeight"
            )
            // A square image counts as portrait.
            val orientation: ImageOrientation =
                if (imageWidth > imageHeight) ImageOrientation.LANDSCAPE else ImageOrientation.PORTRAIT
            // Largest size allowed for the displayed image, as width to height
            val maxDimensions = when (orientation) {
                ImageOrientation.LANDSCAPE -> {
                    Pair(4000, 3000)
                }
                ImageOrientation.PORTRAIT -> {
                    Pair(3000, 4000)
                }
            }
            val maxWidth = maxDimensions.first
            val maxHeight = maxDimensions.second
            val targetWidth = width * 2
            val targetHeight = height * 2
            // Width at least height scales the width to twice the screen width; otherwise the
            // height goes to twice the screen height. For example, on a 1080x2340 screen a
            // 4000x3000 image scales by 2160/4000 = 0.54 to 2160x1620, which is within the
            // 4000x3000 landscape cap.
            val scaling: Float = if (imageWidth / imageHeight.toFloat() >= 1.0f) {
                targetWidth / imageWidth.toFloat()
            } else {
                targetHeight / imageHeight.toFloat()
            }

            scaledWidth = (imageWidth.toFloat() * scaling).toInt()
            scaledHeight = (imageHeight.toFloat() * scaling).toInt()

            Debugger.i(
                "SCALINGUTIL",
                "scaleImageToTwiceScreenSize scalingRatio=$scaling targetWidth=$targetWidth targetHeight=$targetHeight scaledWidth=$scaledWidth  scaledHeight=$scaledHeight"
            )
            var widthToDisplay = scaledWidth
            var heightToDisplay = scaledHeight
            // Over the cap, one factor fits both limits. For example, on a 1440x3200 screen a
            // 2000x6000 image first scales by 6400/6000 to 2133x6400; the height exceeds 4000, so
            // maxScaling = min(1.5, 0.667) = 0.667 and gives 1333x4000.
            if (widthToDisplay > maxWidth || heightToDisplay > maxHeight) {
                val maxScaling = min(
                    maxWidth / imageWidth.toFloat(),
                    maxHeight / imageHeight.toFloat(),
                )
                widthToDisplay = (imageWidth * maxScaling).toInt()
                heightToDisplay = (imageHeight * maxScaling).toInt()
            }
            Debugger.i(
                "SCALINGUTIL",
                "scaleImageToTwiceScreenSize orientation=$orientation scaledWidth=$widthToDisplay  scaledHeight=$heightToDisplay"
            )

            Debugger.i(
                TAG,
                "displayImageInFullScreen screenWidth=$width screenHeight=$height imageWidth=$imageWidth imageHeight=$imageHeight scaledWidth=$widthToDisplay scaledHeight=$heightToDisplay"
            )

            // Loads the decoded bytes into imageView at the computed display size.
            ImageLoader.loadImage(null, imageView, fm, it, widthToDisplay, heightToDisplay, true)
        } ?: Debugger.w(TAG, "displayImageInFullScreen null context")
        // Stored even when the context is null, so save and share can still use this image.
        imageData = image
    }

    companion object {
        private const val NONE = 0
        private const val TAG = "VIMF"
    }

    override fun onResume() {
        super.onResume()

        // Reports this screen to analytics each time the fragment resumes.
        ScreenTracker.trackScreen("View Image Fragment")
    }
}
