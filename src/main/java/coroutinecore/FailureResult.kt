package coroutinecore

/** An action's result that failed: `app.text.Intrinsics.onActionResume` turns it into a failed Result with [cause]. */
class FailureResult(@JvmField val cause: Throwable)
