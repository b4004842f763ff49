/*
 * Builds a main-thread Handler whose messages are asynchronous where the platform allows, and
 * holds a volatile Choreographer slot.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    /**
     * From API 28, Handler.createAsync is called by reflection. Earlier versions try the
     * constructor that takes a Looper, a Callback and an async flag, passed true, and fall back to
     * a plain Handler only when that constructor is not found.
     */
    fun createHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val mainDispatcher: ListRow? = runCatching { kotlinx.coroutines.android.a_2(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
