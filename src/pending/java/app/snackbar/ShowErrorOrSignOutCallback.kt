package app.snackbar

/**
 * Runs sign-out when invoked; the result is whatever signOut returns.
 */
internal class ShowErrorOrSignOutCallback(private val activity: PttActivity) : () -> Any? {
  override fun invoke() = activity.commonUseCase.signOut()
}
