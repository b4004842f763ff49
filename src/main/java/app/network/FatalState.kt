package app.network

/**
 * Whether a fatal crash report is waiting to be sent to support.
 */
sealed class FatalState

/** No fatal crash is pending. */
object NoFatalState : FatalState()

/** A fatal crash is pending; [title] is the subject of the support e-mail that carries it. */
data class FatalReport(@JvmField val title: String) : FatalState()
