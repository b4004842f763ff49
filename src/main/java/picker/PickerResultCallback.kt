package picker

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.milalia.eptt.android.fragment.ImagePickerFragment
import com.milalia.eptt.android.fragment.MessageComposeFragment
import com.milalia.eptt.jcommon.Debugger

/**
 * The image picker's launcher results, told apart by [kind]: 0 the gallery (the picked image's
 * uri, null when cancelled), 1 the camera (true when the photo was written to the fragment's
 * photoUri). A picked or taken image goes to the compose screen like a grid selection, and the
 * sheet closes.
 */
class PickerResultCallback<O>(private val fragment: ImagePickerFragment, private val kind: Int) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        val uri: Uri? = when (kind) {
            0 -> result as? Uri
            else -> if ((result as? Boolean) == true) fragment.photoUri else null
        }
        Debugger.i("IPF", "picker result kind=$kind uri=$uri")
        if (uri == null) {
            return
        }
        (fragment.listener as? MessageComposeFragment)?.imageSelected(listOf(uri))
        fragment.dismiss()
    }
}
