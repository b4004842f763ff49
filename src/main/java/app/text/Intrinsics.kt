/*
 * Provides a base class for list-loading states plus a companion of static helpers used across the
 * app. Each state subclass inherits event handlers that only log the ignored event with its
 * stateName, and boolean handlers return false, so a subclass overrides just the events it acts
 * on. The companion groups null and argument checks that throw with Intrinsics frames trimmed from
 * the trace, byte-array and buffer xor, concat and compare routines, view visibility and coroutine
 * start helpers. It also holds a provisioning flag in device-protected preferences, cached in the
 * shared provisionPrefs field by whichever of the two provisioning methods runs first.
 */
package app.text

import kotlinx.coroutines.channels.SendChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionGroup
import app.injection.ServiceBindingManager
import app.injection.TimerExpiryHandler
import app.messagedb.TimerScheduler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.newCoroutineContext
import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder
import com.milalia.eptt.core.common.List
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.AbstractCoroutine
import coroutinecore.FailureResult
import kotlinx.coroutines.channels.actor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.loader.app.LoaderManager
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ActorScope
import listevents.ListEventData
import listevents.ListEventType
import listevents.ListTransitionState
import java.util.concurrent.CountDownLatch
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Concrete subclasses supply stateName and the abstract transition, event and error hooks; the
 * open handlers below give every state a log-and-ignore default.
 */
abstract class Intrinsics {
    /**
     * The list is dropped; only the log line at level 8 records that this state received it.
     */
    open fun onListFetched(list: List?) {
        DebugLog.debug2(
            8,
            "LC: State(",
            stateName,
            ") ignore listFetched"
        )
    }

    /**
     * Logs at level 2 and returns false; a state that serves fetch requests must override this and
     * return its own result.
     */
    open fun onFetchList(start: Int, end: Int): Boolean {
        DebugLog.debug2(
            2,
            "LC: State(",
            stateName,
            ") ignore fetchList"
        )
        return false
    }

    open fun onFetchError(dbError: Int, errorMessage: String?) {
        DebugLog.debug2(
            8,
            "LC: State(",
            stateName,
            ") ignore fetchError"
        )
    }

    open fun onStoreList(list: List?): Boolean {
        DebugLog.debug2(
            2,
            "LC: State(",
            stateName,
            ") ignore storeList"
        )
        return false
    }

    /**
     * Uses debug5 so the requested range reaches the log, e.g. start 0 and end 20 end with "ignore
     * loadList: 0:20".
     */
    open fun onLoadListRequested(start: Int, end: Int): Boolean {
        DebugLog.debug5(
            2,
            "LC: State(",
            stateName,
            ") ignore loadList: ",
            start,
            ":",
            end
        )
        return false
    }

    open fun onFileStored() {
        DebugLog.debug2(
            8,
            "LC: State(",
            stateName,
            ") ignore storeFileComplete"
        )
    }

    open fun onFileLoaded(content: ByteArray?) {
        DebugLog.debug2(
            8,
            "LC: State(",
            stateName,
            ") ignore loadFileComplete"
        )
    }

    open fun onDbError(dbError: Int, errorMessage: String?) {
        DebugLog.debug2(
            8,
            "LC: State(",
            stateName,
            ") ignore dbError"
        )
    }

    /**
     * The remaining abstract members have no default, so every concrete state must implement them.
     */
    abstract fun onPhaseChanged(newPhase: Int)
    abstract fun onStateTransition(
        fromState: ListTransitionState?,
        toState: ListTransitionState?
    )

    abstract fun onUncaughtError(state: ListTransitionState?, thread: Thread?)
    abstract fun onTypefaceLoaded(typeface: Typeface?, isFallback: Boolean)

    /**
     * Read by every default handler to tag its log line with the current state.
     */
    abstract val stateName: Int

    abstract fun handleValueChange(event: ListEventType?, expected: Any?, update: Any?): Boolean
    abstract fun handleEvent(event: ListEventType?, data: ListEventData?): Boolean

    abstract fun handleTransition(
        event: ListEventType?,
        oldState: ListTransitionState?,
        newState: ListTransitionState?
    ): Boolean

    /**
     * Fragment callbacks default to empty bodies, so subclasses override only the ones they need.
     */
    open fun onFragmentAttached(fm: FragmentManager?, f: Fragment?, context: Context?) {}
    open fun onFragmentStarted(fm: FragmentManager?, f: Fragment?) {}
    open fun onFragmentResumed(fm: FragmentManager?, f: Fragment?) {}
    open fun onFragmentViewCreated(fm: FragmentManager?, f: Fragment?, v: View?) {}
    open fun onFragmentViewDestroyed(fm: FragmentManager?, f: Fragment?) {}

    companion object {
        @JvmField
        var provisionPrefs: SharedPreferences? = null

        @JvmStatic
        fun checkNotNullNoMessage(parameter: Any?) {
            if (parameter == null) {
                val exception = NullPointerException()
                // Removes the frames of this class so the trace begins at the code that passed the
                // null.
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkNonNegative(number: Int, name: String?) {
            // The message lambda runs only on failure, e.g. checkNonNegative(-1, "expectedSize")
            // throws IllegalArgumentException "expectedSize cannot be negative but was: -1".
            require(number >= 0) { name + " cannot be negative but was: " + number }
        }

        @JvmStatic
        fun checkNotNullWithMessage(messageEventDispatch: String?, parameter: Any?) {
            if (parameter == null) {
                // The message itself must be non-null; with null, the !! raises its own
                // NullPointerException before any trimming.
                val exception = NullPointerException(messageEventDispatch!! + " must not be null")
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullNamed(key: String?, parameter: Any?) {
            if (parameter == null) {
                // The message names the calling method and the parameter key, built by
                // buildParameterMessage.
                val exception = NullPointerException(buildParameterMessage(key))
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(key: String?, parameter: Any?) {
            if (parameter == null) {
                // Same message as checkNotNullNamed, but thrown as IllegalArgumentException.
                val exception = IllegalArgumentException(buildParameterMessage(key))
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullParameter(name: String?, parameter: Any?) {
            if (parameter == null) {
                // The name is used as the whole exception message, unchanged.
                val exception = NullPointerException(name)
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun removeAllFromSet(targetSet: MutableSet<Any?>, sourceSet: Collection<Any?>): Boolean {
            var modified = false
            if (sourceSet is Set<*> && sourceSet.size > targetSet.size) {
                modified = targetSet.removeIf(sourceSet::contains)
            } else {
                for (element in sourceSet) {
                    // The non-short-circuit or keeps calling remove even after modified is already
                    // true.
                    modified = targetSet.remove(element) or modified
                }
            }
            return modified
        }

        @JvmStatic
        fun capacityForSize(expectedSize: Int): Int =
            when {
                expectedSize < 3 -> {
                    // Negative sizes fall into this first branch, since they are below 3, and are
                    // rejected here.
                    checkNonNegative(expectedSize, "expectedSize")
                    expectedSize + 1
                }
                expectedSize < 1 shl 30 -> Math.ceil(expectedSize / 0.75).toInt()
                else -> Int.MAX_VALUE
            }

        @JvmStatic
        fun checkUriNotNull(parameter: Uri?) {
            if (parameter == null) {
                val exception = IllegalStateException("Uri.parse(this) must not be null")
                trimStackTraceToLevel(Intrinsics::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // Unlike the other checks, these exceptions keep their full stack trace.
            if (key == null) throw NullPointerException("null key in entry: null=$value")
            if (value == null) throw NullPointerException("null value in entry: " + key + "=null")
        }

        /** Builds the message for a null parameter, naming the method that called into this class. */
        @JvmStatic
        fun buildParameterMessage(key: String?): String {
            // Walks the current stack: the first loop skips frames until one whose class name is
            // exactly this class, the second skips that whole run, and the next frame is reported
            // as the caller. The result reads like "Parameter specified as non-null is null:
            // method Foo.bar, parameter key".
            val stackTraceElements = Thread.currentThread().stackTrace
            var i = 0
            val className = Intrinsics::class.java.name

            while (stackTraceElements[i].className != className) {
                ++i
            }

            while (stackTraceElements[i].className == className) {
                ++i
            }

            val caller = stackTraceElements[i]
            val param = "Parameter"
            val sep1 = "$param specified as non-null is null: method "
            val sep2 = "."
            val sep3 = ", parameter "
            return "$sep1${caller.className}$sep2${caller.methodName}$sep3$key"
        }

        @JvmStatic
        fun appendValue(prefix: String?, value: Serializable?): String {
            // Plain string concatenation, so a null prefix or value appears as "null".
            return prefix + value
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Null-safe equality: two nulls are equal, and a null never equals a non-null value.
            return if (first == null) second == null else first.equals(second)
        }

        /** Drops every stack frame up to and including the last one of [className]. */
        @JvmStatic
        fun trimStackTraceToLevel(className: String, exception: RuntimeException) {
            // Keeps only the frames after the last frame whose class name matches; e.g. [A,
            // Intrinsics, Intrinsics, B, C] becomes [B, C]. With no match, outIndex stays -1 and
            // the whole trace is kept.
            val list = exception.stackTrace
            val size = list.size
            var outIndex = -1
            for (i in 0 until size) {
                val name = list[i].className
                if (className == name) outIndex = i
            }
            exception.stackTrace = list.copyOfRange(outIndex + 1, size)
        }

        @JvmStatic
        fun xorBuffers(result: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
            // All three remaining counts are checked before any byte moves, so a short buffer
            // causes no partial write. Each of x, y and result then advances its position by len.
            val error = len < 0 || x.remaining() < len || y.remaining() < len || result.remaining() < len
            require(!error) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
            for (i in 0 until len) {
                result.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatByteArrays(vararg arrays: ByteArray): ByteArray {
            // Sums the lengths in a first pass and copies in a second; no arrays give an empty
            // result.
            var length = 0
            arrays.forEach { array ->
                if (length > Integer.MAX_VALUE - array.size) throw GeneralSecurityException("exceeded size limit")
                length += array.size
            }

            val merged = ByteArray(length)
            var pos = 0
            arrays.forEach { array ->
                System.arraycopy(array, 0, merged, pos, array.size)
                pos += array.size
            }

            return merged
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concat(vararg arrays: ByteArray): ByteArray = concatByteArrays(*arrays)

        @JvmStatic
        fun checkNotNullValue(message: String?, value: Any?) = checkNotNullWithMessage(message, value)

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inStream: FileInputStream, out: OutputStream, bufferSize: Int): Long {
            // Copies until read returns -1 at end of stream and returns the byte count; neither
            // stream is closed here.
            var size = 0L
            val buffer = ByteArray(bufferSize)
            var read: Int
            // The also block stores the read count in read before the loop test compares it.
            while (inStream.read(buffer).also { read = it } >= 0) {
                out.write(buffer, 0, read)
                size += read.toLong()
            }
            return size
        }

        @JvmStatic
        fun xorBytes(x: ByteArray, y: ByteArray) = when {
            // Both arrays must have the same length; the result is a new array and neither input
            // changes.
            x.size != y.size -> throw IllegalArgumentException("The lengths of x and y should match.")
            else -> xorBytesWithOffsets(0, x, 0, x.size, y)
        }

        @JvmStatic
        fun xorBytesWithOffsets(
            offsetX: Int,
            x: ByteArray,
            offsetY: Int,
            len: Int,
            y: ByteArray
        ): ByteArray {
            // Written as size - len < offset so offset + len is never computed and cannot
            // overflow; e.g. size 10, len 4, offset 7 gives 6 < 7 and is rejected.
            val invalidXUsage = x.size - len < offsetX
            val invalidYUsage = y.size - len < offsetY

            require(!(len < 0 || invalidXUsage || invalidYUsage)) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
            val out = ByteArray(len)
            for (i in 0 until len) out[i] = (x[i + offsetX].toInt() xor y[i + offsetY].toInt()).toByte()
            return out
        }

        @JvmStatic
        fun constantTimeEquals(a: ByteArray?, b: ByteArray?): Boolean {
            // Null or unequal lengths return false at once; otherwise every byte pair is visited
            // with no early exit.
            if (a == null || b == null) return false
            if (a.size != b.size) {
                return false
            }
            // Check every bytes.
            var result = 0
            for (i in a.indices) {
                // The mask keeps the low 8 bits of each sign-extended xor, so result stays 0 only
                // if every pair matches.
                result = result or ((a[i].toInt() xor b[i].toInt()) and 0xFF)
            }
            return result == 0
        }

        @JvmStatic
        fun createViewModelProvider(activity: LifecycleOwner): LoaderManager {
            // The cast throws ClassCastException unless the owner is also a ViewModelStoreOwner,
            // which LoaderManager.getInstance requires.
            activity as ViewModelStoreOwner
            return LoaderManager.getInstance(activity)
        }

        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
            // Hands the throwable to the kotlinx routine, which uses the context's
            // CoroutineExceptionHandler when present.
            kotlinx.coroutines.handleCoroutineException(context, e)
        }

        @JvmStatic
        fun hideKeyboard(view: SearchView) {
            // Any RuntimeException, including a failed cast of the system service, is swallowed,
            // leaving the keyboard as it was.
            try {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (_: RuntimeException) {
            }
        }

        @JvmStatic
        fun resumeSafely(cont: Continuation<Unit>, host: Continuation<*>) {
            try {
                // Resumes cont through its interceptor; if that throws, host receives the failure
                // and the exception is also rethrown to the caller.
                cont.intercepted().resume(Unit)
            } catch (e: Throwable) {
                host.resumeWithException(e)
                throw e
            }
        }

        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun resumeWithCoroutine(block: suspend Any?.() -> Any?, receiver: AbstractCoroutine<Any?>, completion: AbstractCoroutine<Any?>) {
            try {
                // Builds a coroutine from block with receiver as its receiver and completion as
                // its completion, then starts it by resuming with Unit through the dispatcher.
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
            } catch (e: Throwable) {
                completion.resumeWithException(e)
                throw e
            }
        }

        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            // False means GONE, not INVISIBLE, so the view also gives up its layout space.
            if (visible) showView(view) else hideView(view)
        }

        @JvmStatic
        fun hideView(view: View) {
            // Writes visibility only when it changes, which avoids redundant setter calls.
            if (view.visibility != View.GONE) view.visibility = View.GONE
        }

        @JvmStatic
        fun showView(view: View) {
            if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun applyVisibility(view: View?, visibility: Int) {
            // Values other than GONE, VISIBLE and INVISIBLE are ignored; for those three the view
            // must be non-null because of the !!.
            when (visibility) {
                View.GONE -> hideView(view!!)
                View.VISIBLE -> showView(view!!)
                View.INVISIBLE -> if (view!!.visibility != View.INVISIBLE) view.visibility = View.INVISIBLE
            }
        }

        @JvmStatic
        fun disableItemAnimations(view: RecyclerView) {
            // Change animations are switched off on the current animator, then the animator is
            // removed entirely.
            val animator = view.itemAnimator
            if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false
            view.itemAnimator = null
        }

        @JvmStatic
        fun isEnabledForDevice(timerExpiryHandler: TimerExpiryHandler): Boolean {
            // Stays null when the service is not bound, the binder is null or the core manager is
            // null; areEqual(enabled, true) turns each of those cases into false.
            var enabled: Boolean? = null
            if (ServiceBindingManager.bound) {
                val binder = ServiceBindingManager.binder
                if (binder != null) {
                    val coreEventHandler = binder.service.coreManager
                    if (coreEventHandler != null) {
                        enabled = coreEventHandler.timer.hasTimer(timerExpiryHandler)
                    }
                }
            }
            return areEqual(enabled, true)
        }

        @JvmStatic
        fun isSystemFontAdjustedAppropriately(config: Configuration?, sysFontTypeface: Typeface?): Typeface? {
            // Applies only from Android 12 (S) up, when a nonzero weight adjustment is set and a
            // typeface is given; e.g. weight 400 with adjustment 300 becomes 700, clamped to
            // 1..1000. The short-circuit means config is only dereferenced on S and later;
            // otherwise null is returned.
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && config!!.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && config.fontWeightAdjustment != 0 && sysFontTypeface != null ->
                    Typeface.create(
                        sysFontTypeface,
                        (config.fontWeightAdjustment + sysFontTypeface.weight).coerceIn(1, 1000),
                        sysFontTypeface.isItalic
                    )
                else -> null
            }
        }

        @JvmStatic
        fun onActionResume(result: Any?): Result<Any?> {
            // A FailureResult is unwrapped into a failed Result carrying its cause; any other
            // value, null included, becomes a success.
            return if (result is FailureResult) {
                Result.failure(result.cause)
            } else Result.success(result)
        }

        @JvmStatic
        fun cancelNotification(context: Context, notificationId: Int) {
            // The !! throws if the NotificationManager service is unavailable.
            context.getSystemService(NotificationManager::class.java)!!
                .cancel(notificationId)
        }

        @JvmStatic
        fun getUserProvisionStatus(context: Context): Boolean {
            // Device-protected storage can be read before the user unlocks the device; the first
            // caller of either provisioning method creates and caches the preferences.
            if (provisionPrefs == null) {
                val deviceProtectedStorageContext: Context =
                    context.createDeviceProtectedStorageContext()
                provisionPrefs = deviceProtectedStorageContext.getSharedPreferences(
                    "provision_des",
                    Context.MODE_PRIVATE
                )
            }
            // An absent key reads as false, i.e. not provisioned.
            val isProvisioned = provisionPrefs!!.getBoolean("provision_key", false)
            TimerScheduler.logInfo(
                "ESCPSM",
                "getUserProvisionStatus isProvisioned=$isProvisioned"
            )
            return isProvisioned
        }

        @JvmStatic
        fun saveProvisionStatus(context: Context, provisionStatus: Boolean) {
            // The requested value is logged before it is written.
            TimerScheduler.logInfo(
                "ESCPSM",
                "saveProvisionStatusToDes provisionStatus=$provisionStatus"
            )
            if (provisionPrefs == null) {
                val deviceProtectedStorageContext: Context =
                    context.createDeviceProtectedStorageContext()
                provisionPrefs = deviceProtectedStorageContext.getSharedPreferences(
                    "provision_des",
                    Context.MODE_PRIVATE
                )
            }
            val editor = provisionPrefs!!.edit()
            editor.putBoolean("provision_key", provisionStatus)
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // getUserProvisionStatus on the same cached instance sees the new value immediately.
            editor.apply()
        }

        @JvmStatic
        fun actions(block: ActionBuilder.() -> Unit): ActionGroup {
            // Runs block against a fresh ActionBuilder, then builds the group from the index and
            // actions it collected.
            return ActionBuilder().run {
                block()
                ActionGroup(index, actions)
            }
        }

        @JvmStatic
        fun canDisplayImage(context: Context, imageUri: Uri): Boolean {
            // Obtain the bitmap size and check it.
            val options = BitmapFactory.Options()
            // Decoding bounds only fills outWidth and outHeight without allocating pixels; either
            // dimension above 12000 rejects the image.
            options.inJustDecodeBounds = true
            try {
                context.contentResolver.openInputStream(imageUri).use { stream ->
                    BitmapFactory.decodeStream(stream, null, options)
                    Debugger.i(
                        "ImageExtUtil",
                        "canDisplayImage outWidth=" + options.outWidth + " outHeight=" + options.outHeight
                    )
                    if (options.outWidth > 12000 || options.outHeight > 12000) {
                        return false
                    }
                }
                // Obtain the file size and check it.
                context.contentResolver.openFileDescriptor(imageUri, "r").use { fd ->
                    if (fd == null) {
                        return false
                    }
                    val imageSize = fd.statSize
                    Debugger.i(
                        "ImageExtUtil",
                        "canDisplayImage imageSize in MB=" + imageSize / (1024 * 1024)
                    )
                    // 45 MB
                    if (imageSize < 47185920L) {
                        return true
                    }
                }
            } catch (ex: Exception) {
                // Any exception while opening or reading the Uri is printed and falls through to
                // false.
                ex.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun throwUninitializedProperty(field: String?) {
            // Produces the same message Kotlin uses for an unset lateinit property, trimmed to
            // start at the caller.
            val exception = UninitializedPropertyAccessException("lateinit property $field has not been initialized")
            trimStackTraceToLevel(Intrinsics::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        fun awaitSubscription(countDownLatch: CountDownLatch, parent: Disposable) {
            // An already counted-down latch returns without blocking.
            if (countDownLatch.count == 0L) return
            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                parent.dispose()
                // Restores the interrupt flag, which catching InterruptedException clears, after
                // disposing parent.
                Thread.currentThread().interrupt()
                throw IllegalStateException("Interrupted while waiting for subscription to complete.", e)
            }
        }

        /** Bit 0 of [defaultsMask] replaces [context] with the empty context. */
        @JvmStatic
        @OptIn(kotlinx.coroutines.ObsoleteCoroutinesApi::class)
        fun launchInScope(
            scope: CoroutineScope,
            context: CoroutineContext?,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            defaultsMask: Int
        ): SendChannel<Any?> {
            // With bit 0 clear, context must be non-null because of the !! below.
            val coroutineContext = if ((defaultsMask and 1) != 0) EmptyCoroutineContext else context
            val start = CoroutineStart.DEFAULT
            @Suppress("UNCHECKED_CAST")
            val actor = scope.actor(coroutineContext!!, 0, start, null, block as suspend ActorScope<Any?>.() -> Unit)
            return actor
        }
    }
}
