package app.snackbar

import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum`

/**
 * Tells the disconnected-error snackbar's retry how to reconnect (or to skip and show it again).
 */
internal class ShowErrorOrSignOutCallback(private val activity: PttActivity) : () -> `CommonUseCase$ReconnectionEnum` {
  override fun invoke() = activity.commonUseCase.reconnectionMode
}
