/*
 * Returns the activity's default ViewModel creation extras on every call, typed as Any.
 */
package app.snackbar

import androidx.activity.ComponentActivity

class PttActivitySpecialViewModelCreationExtras15(private val activity: ComponentActivity) : () -> Any {
  override fun invoke() = activity.defaultViewModelCreationExtras
}
