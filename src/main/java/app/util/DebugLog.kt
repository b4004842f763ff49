/*
 * Gathers unrelated top-level helpers into one JVM facade class: starting the app's main screen,
 * drawing map marker bitmaps, converting wire locations, handling window insets, and thin wrappers
 * over coroutines, RxJava blocking subscription, readers and maps. The functions share no state;
 * each works only on its arguments and receiver. Because of JvmMultifileClass, other files with
 * the same JvmName can add members to the same facade.
 */
@file:JvmName("DebugLog")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.allViews
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.BitmapDescriptor
import app.messagedb.TimerScheduler
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import app.ui.slide.ViewPaddingState
import util.InjectionHelper
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.voice.ObjectUtils
import app.voice.LogHelper
import app.text.Intrinsics
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.service.ESChatService
import com.milalia.eptt.core.common.LocationInfo
import com.milalia.eptt.core.common.Packet
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.util.NotificationLite
import io.reactivex.Observer
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

/**
 * With a null ctx this only logs. Otherwise the hasNoWayToStartApp tunable is checked first and
 * takes precedence. Only when it is false does a provisioned client or a user-driven call open the
 * activity class configured under "uiMainClass".
 */
fun launchApp(ctx: Context?, finishActivity: Boolean, userDriven: Boolean) {
  val hasNoWayToStartApp = PlatformTunablesHelper.tunables().hasNoWayToStartApp

  // Evaluates to false for a null ctx, so the provision lookup never sees null.
  val provisionedClient = ctx != null && Intrinsics.getUserProvisionStatus(ctx)
  // Is true only when the call is not user-driven and finishing was requested. For example,
  // finishActivity=true with userDriven=true gives false.
  val shouldFinishActivity = !userDriven && finishActivity

  TimerScheduler.logInfo(
    "LH",
    buildString {
      append(" launchMainActivity, ctx=")
      append(ctx)
      append(", finishActivity=")
      append(finishActivity)
      append(", hasNoWayToStartApp=")
      LogHelper.appendBools(this, hasNoWayToStartApp, ", provisionedClient=", provisionedClient, ", userDriven=")
      append(userDriven)
      append(", shouldFinishActivity=")
      append(shouldFinishActivity)
    }
  )

  if (ctx != null) {
    if (hasNoWayToStartApp) {
      ESChatService.checkKeyStoreAndStartService(ctx, false)
    } else if (provisionedClient || userDriven) {
      TimerScheduler.logInfo("ESCSERV", "Start app, launchService=true userDriven=$userDriven")

      try {
        // Any failure to resolve or start the class is caught below and logged, so it never
        // reaches the caller.
        val launchClass = InjectionHelper.resolveClass(ctx, "uiMainClass")
        TimerScheduler.logInfo("ESCSERV", "getMetaDataString: uiMainClass: " + launchClass.canonicalName)
        val intent = Intent(ctx, launchClass).apply {
          flags = 268435460
        }
        // The extra is 1 for automatic launches and 0 for user-driven ones.
        intent.putExtra("com.milalia.eptt.android.LAUNCH_SERVICE", if (!userDriven) 1 else 0)
        ctx.startActivity(intent)
      } catch (e: Exception) {
        TimerScheduler.logError(
          "ESCSERV",
          "ESCSERV uiMainClass not specified or class not found or could not launch activity: $e"
        )
      }
    }
  }
}

/**
 * Calls pack8 for the four arguments in argument order, so the order of the arguments is the order
 * of the writes.
 */
fun Packet.setupFourBytes(first: Int, second: Int, third: Int, fourth: Int) {
  pack8(first)
  pack8(second)
  pack8(third)
  pack8(fourth)
}

fun StringBuilder.appendBoolean(value: Boolean, text: String) {
  append(value).append(text)
}

/**
 * Adds a divider only when the layout manager is a LinearLayoutManager, using its orientation. Any
 * other manager, or none, leaves the list unchanged.
 */
fun DividerDecoration(recyclerView: RecyclerView) {
  if (recyclerView.layoutManager is LinearLayoutManager) {
    val dividerDecoration = androidx.recyclerview.widget.DividerItemDecoration(
      recyclerView.context,
      (recyclerView.layoutManager as LinearLayoutManager).orientation
    )
    recyclerView.addItemDecoration(dividerDecoration)
  }
}

/**
 * Returns null when the resource does not resolve to a drawable. Otherwise it renders the drawable
 * at its intrinsic size into an ARGB_8888 bitmap. Bitmap.createBitmap rejects zero or negative
 * sizes, so the drawable needs a positive intrinsic width and height.
 */
fun bitmapForDrawable(context: Context, drawableRes: Int): BitmapDescriptor? {
  var iconHolder: BitmapDescriptor? = null
  val drawable = ContextCompat.getDrawable(context, drawableRes)
  if (drawable != null) {
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    iconHolder = BitmapDescriptorFactory.fromBitmap(bitmap)
  }
  return iconHolder
}

/**
 * Draws the base first and the overlay second, so the overlay lands on top. With the flag false,
 * or an unresolved res, only the base is drawn.
 */
fun overlayIcon(res: Int, context: Context, bitmapDrawable: Drawable, addTransparentOverlay: Boolean): BitmapDescriptor {
  bitmapDrawable.setBounds(0, 0, bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
  val bitmap = Bitmap.createBitmap(bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

  val overlay: Drawable?
  if (addTransparentOverlay) {
    overlay = ContextCompat.getDrawable(context, res)
    if (overlay != null) {
      // Center the overlay horizontally on top of the base drawable
      val left = (bitmapDrawable.intrinsicWidth / 2.0f - overlay.intrinsicWidth / 2.0f).toInt()
      // The overlay is top-aligned at y=0. For a 40-px-wide base and a 20-px overlay, left = 20 -
      // 10 = 10, giving bounds 10..30.
      overlay.setBounds(left, 0, overlay.intrinsicWidth + left, overlay.intrinsicHeight)
    }
  } else {
    overlay = null
  }

  val canvas = Canvas(bitmap)
  bitmapDrawable.draw(canvas)
  overlay?.draw(canvas)
  return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun View.clearViewTags() {
  callPoolingContainerOnRelease()
}

/**
 * Cancels the Job element of the context if one exists. Without a Job it does nothing.
 */
fun CoroutineContext.cancelJob() { (this[kotlinx.coroutines.Job] as kotlinx.coroutines.Job?)?.cancel(null) }

fun Location.setLocationInfo(locationInfo: LocationInfo?) {
  // Clears every field first, so a null or position-invalid info leaves a reset Location rather
  // than stale data.
  reset()

  locationInfo?.let { info ->
    val positionMask = LocationInfo.IS_VALID_LATITUDE or LocationInfo.IS_VALID_LONGITUDE
    // Both latitude and longitude bits must be set. Accuracy, altitude, heading, speed and time
    // are applied only together with a valid position.
    if ((info.valid and positionMask) == positionMask) {
      // Coordinates arrive as integer microdegrees. For example, 37500000 becomes 37.5.
      latitude = info.latitude / 1E6
      longitude = info.longitude / 1E6

      if ((info.valid and LocationInfo.IS_VALID_ACCURACY) == LocationInfo.IS_VALID_ACCURACY) {
        accuracy = info.accuracy.toFloat()
      }

      if ((info.valid and LocationInfo.IS_VALID_ALTITUDE) == LocationInfo.IS_VALID_ALTITUDE) {
        altitude = info.altitude.toDouble()
      }

      if ((info.valid and LocationInfo.IS_VALID_HEADING) == LocationInfo.IS_VALID_HEADING) {
        bearing = info.heading.toFloat()
      }

      if ((info.valid and LocationInfo.IS_VALID_SPEED) == LocationInfo.IS_VALID_SPEED) {
        // For example, a raw speed of 10 becomes 2.5.
        speed = info.speed / 4.0f
      }

      // Location.time is in milliseconds, so the timestamp is treated as seconds. For example,
      // 1000 becomes 1000000.
      time = info.timestamp.toLong() * 1000

      // Stamps the current boot-relative clock, not the time the fix was taken.
      elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }
  }
}

fun View.setWindowInsetsListener(f: (View, WindowInsetsCompat, ViewPaddingState) -> Unit) {
    // Captures the padding once, at registration, so each inset pass can start from the original
    // values instead of adding to padding applied earlier.
    val paddingState = ViewPaddingState(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom, this.paddingStart, this.paddingEnd)
    // Returns the insets unchanged, so they are not consumed and children still receive them.
    val listener = androidx.core.view.OnApplyWindowInsetsListener { view, insets -> f(view, insets, paddingState); insets }
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
    when {
        ViewCompat.isAttachedToWindow(this) -> ViewCompat.requestApplyInsets(this)
        else -> this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removes itself so the inset request happens only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Reposts the current value only when it is longer than 2 characters. "abc" is posted, "ab" or
 * null is not.
 */
fun MutableLiveData<String>.postIfLongEnough() {
  val text = this.value
  if (text != null && text.length > 2) {
    postValue(text)
  }
}

/**
 * Runs in GlobalScope, so the task is not tied to any caller's lifetime. Disposing the handle
 * cancels the job, and if that happens during the delay the block never runs.
 */
fun scheduleOnDelay(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle { val job = kotlinx.coroutines.GlobalScope.launch(context) { kotlinx.coroutines.delay(timeMillis); block.run() }; return DisposableHandle { job.cancel() } }

/**
 * Loads without initializing the class. Any Exception, such as ClassNotFoundException, yields
 * false.
 */
fun isAndroidPresent(): Boolean {
  var present = false
  try {
    Class.forName("android.app.Application", false, null)
    present = true
  } catch (e: Exception) {
  }
  return present
}

fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
  val coroutine = scope.launch(context, start, block)
  return coroutine
}

/**
 * Negative values pass through unchanged and 0..2 get +1. Below 2^30 the value is sized for a 0.75
 * load factor, so 10 becomes (13.33 + 1).toInt() = 14. Anything larger gives Int.MAX_VALUE.
 */
fun calculateHashCapacity(newCapacity: Int): Int = when {
  newCapacity < 0 -> newCapacity
  newCapacity < 3 -> newCapacity + 1
  newCapacity < 1 shl 30 -> (newCapacity / 0.75f + 1.0f).toInt()
  else -> Int.MAX_VALUE
}

@Throws(IOException::class)
fun Reader.readText(): String {
  val writer = StringWriter()
  val buffer = CharArray(8192)
  // read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192 chars is
  // appended in order.
  var count = read(buffer)
  while (count >= 0) {
    writer.write(buffer, 0, count)
    count = read(buffer)
  }
  return writer.toString()
}

/**
 * Blocks the calling thread until the block and its children finish, with no extra context
 * elements.
 */
fun <T> runBlockingLoop(block: suspend CoroutineScope.() -> T): T {
  val context = EmptyCoroutineContext
  return runBlocking(context, block)
}

fun <T> io.reactivex.ObservableSource<T>.blockingSubscribe(observer: Observer<in T>) {
  val queue = LinkedBlockingQueue<Any>()
  val blockingObserver = BlockingObserver<T>(queue)
  // The observer receives the BlockingObserver as its disposable, so disposing it from the
  // callback stops the loop.
  observer.onSubscribe(blockingObserver)
  subscribe(blockingObserver)

  while (!blockingObserver.isDisposed) {
    // A non-blocking poll is tried first, and take then waits for the next item. An interrupt
    // while waiting disposes the upstream and reports the InterruptedException through onError.
    val item = queue.poll() ?: try {
      queue.take()
    } catch (e: InterruptedException) {
      blockingObserver.dispose()
      observer.onError(e)
      return
    }

    // The loop ends once disposed, on the BlockingObserver.TERMINATED marker, or when NotificationLite.acceptFull
    // returns true for the item.
    if (blockingObserver.isDisposed || item === BlockingObserver.TERMINATED
      || NotificationLite.acceptFull(item, observer)) {
      return
    }
  }
}

fun <T> io.reactivex.ObservableSource<T>.blockingSubscribeWith(onNext: io.reactivex.functions.Consumer<in T>, onError: io.reactivex.functions.Consumer<in Throwable>, onComplete: io.reactivex.functions.Action) {
    // Each callback is checked up front, and a null one throws before anything is subscribed.
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(onNext, "onNext is null")
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(onError, "onError is null")
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(onComplete, "onComplete is null")
    // The LambdaObserver gets an empty onSubscribe consumer, so only the three given callbacks
    // react.
    blockingSubscribe(LambdaObserver<T>(onNext, onError, onComplete, io.reactivex.internal.functions.Functions.emptyConsumer()))
}

fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> {
  // On an empty map, next() throws NoSuchElementException. "First" follows the map's own iteration
  // order.
  val entry = entries.iterator().next()
  return with(entry) { Collections.singletonMap(key, value) }
}

suspend fun <T> withCoroutineContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
  withContext(context, block)

/**
 * The default applies only through getValue. A plain get still returns null for missing keys.
 */
fun <K, V> Map<K, V>.withDefaultValue(defaultValue: (K) -> V): Map<K, V> = withDefault(defaultValue)
