/*
 * Returns the activity's ViewModelStore on every call, typed as Any.
 */
package app.snackbar

import androidx.activity.ComponentActivity

class PttActivitySpecialViewModelStore14(private val activity: ComponentActivity) : () -> Any {
  override fun invoke() = activity.viewModelStore
}
