/*
 * Provides one class whose integer kind, fixed by the chosen constructor, decides what the two
 * untyped slots text and contextInfo hold and which methods apply to them. The kinds cover a
 * per-version availability cache, a cache of recent calls over an encrypted recents database, Tink
 * key-manager adapters, a hex keyset read from shared preferences, ACRA report approval and job
 * scheduling, a bottom-sheet window-insets handler, button debounce forwarding to the PTT service,
 * a JSON model check, a location update registration and a map collector. Each method casts the
 * slots to the types its kind's constructor stored, so calling a method on an instance of another
 * kind fails with ClassCastException.
 */
package eptt.dispatch

import android.app.AlertDialog
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Base64
import android.util.JsonReader
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import availability.ApiAvailability
import availability.AvailabilityChecker
import binder.BinderProxy
import client.ApiClient
import codec.CodecUtils
import collections.CollectionUtils
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzeb
import com.google.android.gms.internal.location.zzed
import com.google.android.gms.location.LocationRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.milalia.eptt.android.common.ButtonTunables
import com.milalia.eptt.android.common.DebounceListener
import com.milalia.eptt.android.common.RecentCallData
import com.milalia.eptt.android.common.tunable.PlatformTunables
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S
import com.milalia.eptt.android.service.ConnectorCallback
import com.milalia.eptt.android.service.PttService
import com.milalia.eptt.android.service.RecentsListener
import com.milalia.eptt.android.service.ServiceConnector
import com.milalia.eptt.core.platform.ResponseListener
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.jcommon.HttpRequest
import detect.ModelState
import features.LocationFeatures
import function.MappingFunction
import app.callbacks.PairConsumer
import graphics.InsetValues
import handlers.EventHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.CharConversionException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectOutputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.ArrayList
import keydata.KeyDataProto
import keyformat.KeyFormatFactory
import keytype.KeyManagerBase
import lambdas.DispatchRunnable
import layout.PaddingSnapshot
import location.LegacyStatusCallback
import app.location.LocationClient
import location.LocationService
import location.ParcelWriter
import location.StatusCallback
import model.ModelCheckCallback
import net.sqlcipher.database.SQLiteDatabase
import org.acra.config.CoreConfiguration
import org.acra.plugins.ServicePluginLoader
import org.acra.scheduler.SenderSchedulerFactory
import org.acra.sender.JobSenderService
import org.acra.sender.ReportSenderFactory
import app.messagedb.RecentsDatabase
import recents.RecentsManager
import reports.ReportDirectories
import scheduling.JobReportScheduler
import scheduling.ReportScheduler
import senders.ReportTransport
import setup.SetupParams
import sheet.SheetInsetsState
import style.StyleValue
import support.CallbackHolder
import app.text.Checks
import support.TaskThread
import support.TextUtil
import sync.SourceTracker
import functional.CompletionListener
import tasks.PendingTask
import tasks.TaskSource
import util.ViewUtil
import view.InsetsImpl
import view.InsetsListener
import view.WindowInsetsData

/**
 * Multi-purpose holder; [kind] selects which behaviour the two slots [text] and [contextInfo] serve.
 */
class CallHistory : CompletionListener, RemoteCall, InsetsListener, ObjectConstructor<Any>, DebounceListener,
        ResponseListener, PairConsumer {
    /**
     * Set once by every constructor; accept and toString branch on it, and it tells which casts of
     * text and contextInfo are valid.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Depending on kind it holds, for example, a SparseIntArray cache, a
     * RecentsDatabase, a KeyManagerBase, SharedPreferences or an editor, a ModelCheckCallback,
     * ReportDirectories, a list of name=value strings, or a Rect.
     */
    @JvmField
    var text: Any? = null

    /**
     * Second slot, paired with text. It may hold a cached recent-call array (null means not yet
     * loaded), an AvailabilityChecker, a primitive Class, a preference key, a report scheduler, or
     * the object named by toString; mutable because several methods replace or clear it.
     */
    @JvmField
    var contextInfo: Any? = null

    /**
     * Kind 4: an empty version-to-result cache in text and the shared ApiAvailability in
     * contextInfo, which is the pairing getClientAvailability expects.
     */
    constructor() {
        val availability = ApiAvailability.INSTANCE
        kind = 4
        text = SparseIntArray()
        contextInfo = availability
    }

    /**
     * Removes the source held in text from the tracker's pending collection once its task
     * completes, so the tracker no longer counts it.
     */
    override fun onComplete(task: PendingTask) {
        (contextInfo as SourceTracker).pending.remove(text as TaskSource)
    }

    /**
     * Kind 5 registers location updates for the PendingIntent in text with the LocationRequest in
     * contextInfo, passing the TaskSource on to a status callback; every other kind treats first
     * as a mutable map and second as an element to store.
     */
    override fun accept(first: Any?, second: Any?) {
        when (kind) {
            5 -> {
                val source = second as TaskSource
                val client = first as LocationClient
                val pendingIntent = text as PendingIntent
                val request = contextInfo as LocationRequest
                // Clients that report the REQUEST_UPDATES feature get the request and a
                // registration object written as two parcelables plus a callback binder; others
                // get a single wrapped update object with a tag, through a different transaction
                // code.
                if (client.hasFeature(LocationFeatures.REQUEST_UPDATES)) {
                    val service: BinderProxy = client.getService() as LocationService
                    // The registration wraps only the PendingIntent; the request is written
                    // separately after it, and the parcel must keep this order, then the callback
                    // binder.
                    val registration = zzdz(3, null, null, pendingIntent, null)
                    val callback = StatusCallback(source)
                    val parcel = service.obtainParcel()
                    ParcelWriter.writeParcelable(parcel, registration)
                    ParcelWriter.writeParcelable(parcel, request)
                    parcel.writeStrongBinder(callback)
                    service.transact(parcel, 88)
                } else {
                    val service: BinderProxy = client.getService() as LocationService
                    // Long.MAX_VALUE is passed as the last argument, with the flags all false.
                    val requestInfo = zzeb(request, null, false, false, false, false, Long.MAX_VALUE)
                    val callback = LegacyStatusCallback(source)
                    val hashCode = pendingIntent.hashCode()
                    // The capacity is the decimal length of the hash plus 14, the length of
                    // "PendingIntent@"; for hash 12345 that is 5 + 14 = 19 characters, exactly
                    // "PendingIntent@12345".
                    val capacity = hashCode.toString().length + 14
                    val tag = StringBuilder(capacity).append("PendingIntent@").append(hashCode).toString()
                    val update = zzed(1, requestInfo, null, null, pendingIntent, callback, tag)
                    val parcel = service.obtainParcel()
                    ParcelWriter.writeParcelable(parcel, update)
                    service.transact(parcel, 59)
                }
                return
            }
            else -> {
                // Map collector: key from contextInfo, value from text
                (first as MutableMap<Any?, Any?>).put(
                        (contextInfo as MappingFunction).apply(second),
                        (text as MappingFunction).apply(second))
                return
            }
        }
    }

    /**
     * Creates an instance of the Class in text through Gson's UnsafeAllocator, which does not call
     * a constructor; any failure becomes a RuntimeException that names the class and suggests
     * registering a creator or adapter.
     */
    override fun construct(): Any {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(text as Class<Any>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + (text as Class<*>)
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e)
        }
    }

    /**
     * Reads a JSON object from the response bytes as UTF-8 and checks whether any "modelName"
     * value contains "LINK"; the result updates the shared ModelState and is reported to the
     * callback in text, if any.
     */
    override fun onResponse(bytes: ByteArray) {
        Debugger.i("MLH", "Got answer: " + String(bytes))
        var isLinkModel = false
        try {
            val reader = JsonReader(InputStreamReader(ByteArrayInputStream(bytes),
                    StandardCharsets.UTF_8))
            reader.beginObject()
            isLinkModel = false
            // The loop stops at the first matching model, so later fields are neither read nor
            // skipped; values of all other names are skipped with skipValue so the reader stays
            // aligned on the next name.
            while (!isLinkModel && reader.hasNext()) {
                if (reader.nextName() == "modelName") {
                    val model = reader.nextString()
                    Debugger.i("MLH", "Got model: $model")
                    // The match is a case-sensitive substring test, so a model such as "XLINK-2"
                    // counts as a match.
                    if (model.contains("LINK")) {
                        isLinkModel = true
                    }
                    continue
                }
                reader.skipValue()
            }
            reader.close()
        } catch (e: Exception) {
            Debugger.e("MLH", "Exception talking to Thales webservice", e)
        }
        // No match, including when parsing threw before a match was found, resets state to 0; a
        // match moves state 0 to 1; a match while state is already non-zero leaves state and
        // lastCheckTime untouched.
        if (!isLinkModel) {
            ModelState.lastCheckTime = System.currentTimeMillis()
            ModelState.state = 0
        } else if (ModelState.state == 0) {
            ModelState.lastCheckTime = System.currentTimeMillis()
            ModelState.state = 1
        }
        // The callback may be null for this kind, so it is called only if one was given.
        val callback = text as ModelCheckCallback?
        callback?.onResult(isLinkModel)
    }

    /**
     * Reads the debounce events from the ButtonTunables in text and installs them on the PTT
     * service's key handler, unlike updateDebounce, which hands them to the service itself.
     */
    override fun applyDebounce() {
        val service = (contextInfo as androidx.appcompat.widget.w_2).b as PttService
        val debounceEvents = (text as ButtonTunables).debounceEvents()
        // The platform check only calls isVerizon and discards the result; the debounce events
        // used below are the same either way.
        if (PlatformTunablesHelper.tunables() is SonimXP5S) {
            SonimXP5S.isVerizon()
        }
        service.keyHandler.setDebounce(debounceEvents)
    }

    /**
     * Appends one "name=value" entry to the list toString renders for kind 3; value goes through
     * string templating, so null prints as "null".
     */
    fun add(name: String, value: Any?) {
        (text as MutableList<String>).add("$name=$value")
    }

    /**
     * Deletes a recent call row and its participant rows by id, then drops the in-memory cache so
     * the next getRecentCalls or getRecentCall reloads from the database.
     */
    fun deleteRecentCall(id: Long) {
        TextUtil.logValue("deleteAllRecentCall id=", id, "ESCRM")
        val database = text as RecentsDatabase
        // Locking the database object keeps the two deletes and the deletion counter together
        // against other users of the same database.
        synchronized(database) {
            val idText = id.toString()
            val db: SQLiteDatabase = database.db
            db.delete("recents", "_id=?", arrayOf(idText))
            database.db.delete("participants", "rid=?", arrayOf(idText))
            // Vacuum the database after every 50 deletions
            if (++database.deleteCount > 50) {
                // With the pre-increment and a strict greater-than test, the counter reaches 51
                // before it resets; the vacuum then runs on a new "RdbVacuum" thread so the caller
                // does not wait for it.
                database.deleteCount = 0
                val thread: Thread = TaskThread(2, database)
                thread.name = "RdbVacuum"
                thread.start()
            }
        }
        // Clearing the cache under this instance's lock matches the locking in getRecentCall and
        // getRecentCalls, which read and fill contextInfo under the same lock.
        synchronized(this) {
            contextInfo = null
        }
    }

    /**
     * Recomputes the sheet view's padding and margins from the current insets, adding them to the
     * padding saved in the PaddingSnapshot, so repeated calls do not keep adding insets on top of
     * each other.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val state = text as SheetInsetsState
        val padding = contextInfo as PaddingSnapshot
        val start = padding.start
        val end = padding.end
        val bottom = padding.bottom
        val impl: InsetsImpl = insets.impl
        // Insets of type 7 are used for padding, margins and the top value; insets of type 32 are
        // used only for the gesture value applied further below.
        val systemInsets: InsetValues = impl.getInsets(7)
        val gestureInsets: InsetValues = impl.getInsets(32)
        val behavior = state.behavior as BottomSheetBehavior<*>
        behavior.A = systemInsets.top
        val rtl = ViewUtil.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Bottom padding is the saved bottom plus the system window bottom inset; for a saved
        // bottom of 8 and an inset of 48 the view gets 56.
        if (behavior.s) {
            behavior.z = insets.systemWindowInsetBottom()
            paddingBottom = behavior.z + bottom
        }
        val left = systemInsets.left
        if (behavior.t) {
            // In right-to-left layouts the left edge uses the saved end padding; in left-to-right
            // with start 16 and a left inset of 24, paddingLeft becomes 40.
            paddingLeft = (if (rtl) end else start) + left
        }
        val right = systemInsets.right
        if (behavior.u) {
            paddingRight = (if (!rtl) end else start) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        // Margins are written only when they differ, and layoutParams is reassigned at most once
        // so the view is not asked to lay out twice.
        if (behavior.w && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.x && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.y && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            view.layoutParams = layoutParams
        } else if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val applyGestureInsets = state.applyGestureInsets
        // Only when gesture insets are enabled does the behaviour take the type-32 bottom inset; Q
        // is then called if that or the system bottom inset changed the behaviour.
        if (applyGestureInsets) {
            behavior.q = gestureInsets.bottom
        }
        if (behavior.s || applyGestureInsets) {
            behavior.Q()
        }
        return insets
    }

    /**
     * A failed web request counts as no match: the callback gets false and ModelState is reset to
     * 0 with a fresh check time; unlike onResponse, the callback is assumed non-null here.
     */
    override fun onError(error: Int, code: Int, message: String?) {
        Debugger.i("MLH", "Error talking to Thales webervice: error=$error, code=$code")
        (text as ModelCheckCallback).onResult(false)
        ModelState.lastCheckTime = System.currentTimeMillis()
        ModelState.state = 0
    }

    /**
     * Pushes the current ButtonTunables debounce events to the PttService held by the object in
     * contextInfo.
     */
    override fun updateDebounce() {
        ((contextInfo as androidx.appcompat.widget.w_2).b as PttService)
                .setDebounceEvents((text as ButtonTunables).debounceEvents())
    }

    /**
     * Kind 11: parses the serialized key with the manager in text, then validates it and builds
     * the primitive of the class in contextInfo; a protobuf parse error becomes a
     * GeneralSecurityException naming the key class.
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(serializedKey: ByteString): Any? {
        try {
            return validateKeyAndGetPrimitive((text as KeyManagerBase).parseKey(serializedKey))
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Failures parsing proto of type "
                    + ((text as KeyManagerBase).keyClass as Class<*>).name, e)
        }
    }

    /**
     * Returns a recent call by id, preferring the cached array; a cached entry without
     * participants counts as incomplete and is replaced in place by the full database load.
     */
    fun getRecentCall(id: Long): RecentCallData? {
        synchronized(this) {
            if (contextInfo != null) {
                var i = 0
                var call: RecentCallData? = null
                while (true) {
                    // The linear scan leaves i at the matching index or sets it to -1, so the
                    // reload below knows whether there is a cache slot to overwrite.
                    val calls = contextInfo as Array<RecentCallData>
                    if (i >= calls.size) {
                        call = null
                        i = -1
                        break
                    }
                    call = calls[i]
                    if (call.id == id) {
                        break
                    }
                    i++
                }
                if (call != null && call.participants != null) {
                    return call
                }
                val loaded = (text as RecentsDatabase).loadCall(id)
                // The loaded value can be null, which is stored into the slot as is; with no cache
                // at all, the database is read and nothing is cached.
                if (i >= 0) {
                    (contextInfo as Array<RecentCallData?>)[i] = loaded
                }
                return loaded
            }
            return (text as RecentsDatabase).loadCall(id)
        }
    }

    /**
     * Loads all recent calls on first use and keeps them in contextInfo until deleteRecentCall
     * clears them; the log shows 0 when the database returned null.
     */
    @Synchronized
    fun getRecentCalls(): Array<RecentCallData>? {
        if (contextInfo == null) {
            contextInfo = (text as RecentsDatabase).loadAll()
        }
        val builder = StringBuilder("Got ")
        val calls = contextInfo as Array<RecentCallData>?
        Debugger.i("ESCRM", builder.append(calls?.size ?: 0).append(" recent call datas").toString())
        return contextInfo as Array<RecentCallData>?
    }

    /**
     * Kind 11: parses and validates a key format, creates a fresh key from it, and packs the key's
     * type URL, its serialized bytes and its material type into a KeyData proto.
     */
    @Throws(GeneralSecurityException::class)
    fun newKeyData(serializedKeyFormat: ByteString): KeyDataProto {
        try {
            val factory: KeyFormatFactory = (text as KeyManagerBase).keyFactory()
            val keyFormat = factory.parseKeyFormat(serializedKeyFormat)
            factory.validateKeyFormat(keyFormat)
            val key: com.google.crypto.tink.shaded.protobuf.y_2 = factory.createKey(keyFormat)
            val builder: com.google.crypto.tink.shaded.protobuf.w_2 = KeyDataProto.newBuilder()
            val typeUrl = (text as KeyManagerBase).keyType()
            builder.c()
            KeyDataProto.setTypeUrl(builder.b as KeyDataProto, typeUrl)
            val value: ByteString
            try {
                // The key is serialized into a buffer sized to its encoded length; an IOException
                // here becomes an unchecked RuntimeException rather than a
                // GeneralSecurityException.
                val size = key.a()
                val codedBuilder = com.google.crypto.tink.shaded.protobuf.k_2(size)
                key.e(codedBuilder.a)
                value = codedBuilder.a()
            } catch (e: IOException) {
                throw RuntimeException(key.c("ByteString"), e)
            }
            builder.c()
            KeyDataProto.setValue(builder.b as KeyDataProto, value)
            val type: KeyMaterialType = (text as KeyManagerBase).keyMaterialType()
            builder.c()
            KeyDataProto.setKeyMaterialType(builder.b as KeyDataProto, type)
            return builder.a() as KeyDataProto
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Reads the keyset stored as a hex string under the preference key in contextInfo from the
     * SharedPreferences in text and returns the decoded bytes.
     */
    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readKeyset(): ByteArray {
        try {
            // A missing value gives FileNotFoundException; a value stored with another type
            // (ClassCastException) or with invalid hex (IllegalArgumentException) both give
            // CharConversionException.
            val value = (text as SharedPreferences).getString(contextInfo as String?, null)
                    ?: throw FileNotFoundException("can't read keyset; the pref value " + (contextInfo as String?) + " does not exist")
            return CodecUtils.decodeHex(value)
        } catch (e: ClassCastException) {
            throw CharConversionException(TextUtil.concat("can't read keyset; the pref value ", contextInfo as String?,
                    " is not a valid hex string"))
        } catch (e: IllegalArgumentException) {
            throw CharConversionException(TextUtil.concat("can't read keyset; the pref value ", contextInfo as String?,
                    " is not a valid hex string"))
        }
    }

    /**
     * Moves an approved report file, if given, into the "ACRA-approved" app directory, then builds
     * extras with the Base64-serialized ACRA config and schedules a JobSenderService job when at
     * least one report sender can be created.
     */
    fun approveReport(report: File?) {
        if (report != null) {
            val dir = (text as ReportDirectories).context.getDir("ACRA-approved", 0)
            val name = report.name
            val approved = File(dir, name)
            // A failed rename is only logged, and scheduling still goes ahead.
            if (!report.renameTo(approved)) {
                com.bumptech.glide.c_2.R("Could not rename approved report from $report to $approved")
            }
        }
        val reportScheduler = contextInfo as JobReportScheduler
        val extras = Bundle()
        val config: CoreConfiguration = reportScheduler.config
        val byteStream = ByteArrayOutputStream()
        var serializedConfig: String? = null
        try {
            // The config is Java-serialized and Base64 encoded with flag 0; on IOException
            // serializedConfig stays null and is still put into the extras.
            serializedConfig = ObjectOutputStream(byteStream).use { out ->
                out.writeObject(config)
                Base64.encodeToString(byteStream.toByteArray(), 0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        extras.putString("acraConfig", serializedConfig)
        extras.putBoolean("onlySendSilentReports", false)
        val context: Context = reportScheduler.context
        val loader = config.B as ServicePluginLoader
        // Senders are created here only to learn whether any exist; with zero sender factories
        // nothing is scheduled.
        val factories = loader.a(config, ReportSenderFactory::class.java) as ArrayList<ReportSenderFactory>
        val senders = ArrayList<ReportTransport>(CollectionUtils.sizeOrDefault(factories, 10))
        for (factory in factories) {
            val sender: ReportTransport = factory.create(context, config)
            senders.add(sender)
        }
        if (!senders.isEmpty()) {
            val iterator = senders.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val component = ComponentName(context, JobSenderService::class.java)
                // Job id 0 is used for each scheduled job, so a later schedule with the same id
                // replaces a pending one.
                val builder = JobInfo.Builder(0, component)
                val persistableExtras = PersistableBundle()
                // Copy only the value types a PersistableBundle can hold
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    // Only values a PersistableBundle accepts are copied; anything else in the
                    // Bundle is skipped without error, and a nested PersistableBundle is merged
                    // into the top level by putAll.
                    if (value !is PersistableBundle && value !is Int && value !is IntArray
                            && value !is Long && value !is LongArray && value !is Double
                            && value !is DoubleArray && value !is String
                            && !(value is Array<*> && value.isArrayOf<String>())
                            && value !is Boolean && value !is BooleanArray) {
                        continue
                    }
                    if (value == null) {
                        throw IllegalArgumentException("Unable to determine type of null values")
                    }
                    if (value is Int) {
                        persistableExtras.putInt(key, value)
                        continue
                    }
                    if (value is IntArray) {
                        persistableExtras.putIntArray(key, value)
                        continue
                    }
                    if (value is Long) {
                        persistableExtras.putLong(key, value)
                        continue
                    }
                    if (value is LongArray) {
                        persistableExtras.putLongArray(key, value)
                        continue
                    }
                    if (value is Double) {
                        persistableExtras.putDouble(key, value)
                        continue
                    }
                    if (value is DoubleArray) {
                        persistableExtras.putDoubleArray(key, value)
                        continue
                    }
                    if (value is String) {
                        persistableExtras.putString(key, value)
                        continue
                    }
                    if (value is Array<*> && value.isArrayOf<String>()) {
                        persistableExtras.putStringArray(key, value as Array<String>)
                        continue
                    }
                    if (value is Boolean) {
                        persistableExtras.putBoolean(key, value)
                        continue
                    }
                    if (value is BooleanArray) {
                        persistableExtras.putBooleanArray(key, value)
                        continue
                    }
                    if (value !is PersistableBundle) {
                        throw IllegalArgumentException(TextUtil.concat("Objects of type ", value.javaClass.simpleName,
                                " can not be put into a PersistableBundle"))
                    }
                    persistableExtras.putAll(value)
                }
                val jobBuilder = builder.setExtras(persistableExtras)
                // The scheduler may add its own constraints to the builder before the job is built
                // and handed to JobScheduler.
                reportScheduler.configureJob(jobBuilder)
                jobScheduler.schedule(jobBuilder.build())
            }
        }
        val otherFactories = loader.a(config, ReportSenderFactory::class.java) as ArrayList<ReportSenderFactory>
        val otherSenders = ArrayList<ReportTransport>(CollectionUtils.sizeOrDefault(otherFactories, 10))
        for (factory in otherFactories) {
            val sender: ReportTransport = factory.create(context, config)
            otherSenders.add(sender)
        }
    }

    /**
     * Rejects Void as the target primitive class, which the kind-11 constructor accepts, then has
     * the manager validate the key before building the primitive.
     */
    @Throws(GeneralSecurityException::class)
    fun validateKeyAndGetPrimitive(key: com.google.crypto.tink.shaded.protobuf.b_2): Any? {
        if (Void::class.java == contextInfo as Class<*>) {
            throw GeneralSecurityException("Cannot create a primitive for Void")
        }
        (text as KeyManagerBase).validateKey(key)
        return (text as KeyManagerBase).getPrimitive(key, contextInfo as Class<*>)
    }

    fun handleDialog() {
        (contextInfo as android.support.v4.media.g_2).c!!
        throw NullPointerException()
    }

    /**
     * Returns a cached availability result per minimum APK version; a cache miss is answered with
     * 0 when any higher version is already cached as 0, otherwise by the checker, and the answer
     * is cached.
     */
    fun getClientAvailability(context: Context, client: ApiClient): Int {
        Checks.checkNotNull(context)
        Checks.checkNotNull(client)
        val minApkVersion = client.minApkVersion()
        var result = (text as SparseIntArray).get(minApkVersion, -1)
        if (result == -1) {
            result = 0
            var i = 0
            // A newer version already known to be available means this one is too
            while (true) {
                if (i >= (text as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val keyAt = (text as SparseIntArray).keyAt(i)
                // With the cache holding 20 -> 0, a request for version 15 finds key 20 and gets 0
                // without calling the checker; a request for 25 finds no higher key and goes to
                // the checker.
                if (keyAt > minApkVersion && (text as SparseIntArray).get(keyAt) == 0) {
                    break
                }
                i++
            }
            if (result == -1) {
                result = (contextInfo as AvailabilityChecker).isAvailable(context, minApkVersion)
            }
            (text as SparseIntArray).put(minApkVersion, result)
            return result
        }
        return result
    }

    /**
     * Kind 3 renders "SimpleName{a=1, b=2}" from the object in contextInfo and the entries added
     * by add; other kinds use the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder(100)
                builder.append(contextInfo!!.javaClass.simpleName)
                builder.append('{')
                val size = (text as List<*>).size
                for (i in 0 until size) {
                    builder.append((text as List<*>)[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 12 keeps an AndroidKeyStore, loaded with a null parameter, in contextInfo and leaves
     * text null; any other kind gets two empty Rects.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 12) {
            text = Rect()
            contextInfo = Rect()
            return
        }
        text = null
        contextInfo = null
        try {
            // Load errors are rethrown as IllegalStateException, so construction either yields a
            // loaded store or fails.
            val instance = KeyStore.getInstance("AndroidKeyStore")
            contextInfo = instance
            instance.load(null)
            return
        } catch (e: GeneralSecurityException) {
            throw IllegalStateException(e)
        } catch (e: IOException) {
            throw IllegalStateException(e)
        }
    }

    /**
     * Both branches use the "secret-eschat-prefs" file and keep prefKey in contextInfo; kind 14
     * stores an editor for writing, every other kind stores the preferences themselves, which
     * readKeyset expects.
     */
    constructor(kind: Int, context: Context, prefKey: String?) {
        this.kind = kind
        if (kind != 14) {
            this.contextInfo = prefKey
            text = context.applicationContext.getSharedPreferences("secret-eschat-prefs", 0)
            return
        }
        this.contextInfo = prefKey
        text = context.applicationContext.getSharedPreferences("secret-eschat-prefs", 0).edit()
    }

    constructor(params: SetupParams) {
        kind = 10
    }

    constructor(owner: android.support.v4.media.g_2, dialog: AlertDialog) {
        kind = 2
        this.contextInfo = owner
        this.text = dialog
    }

    /**
     * Generic constructor with contextInfo first; the argument order is the only thing that
     * differs from the constructor below it.
     */
    constructor(contextInfo: Any?, kind: Int, text: Any?) {
        this.kind = kind
        this.contextInfo = contextInfo
        this.text = text
    }

    /**
     * Generic constructor with text first, used for kinds whose slots need no setup.
     */
    constructor(text: Any?, contextInfo: Any?, kind: Int) {
        this.kind = kind
        this.text = text
        this.contextInfo = contextInfo
    }

    /**
     * Kind 18 opens the recents database in text and leaves the cache in contextInfo empty, so
     * getRecentCalls loads it on first call.
     */
    constructor(service: PttService, name: String?, password: String?, enabled: Boolean, tunables: PlatformTunables) {
        kind = 18
        contextInfo = null
        text = RecentsDatabase(service.appContext, name, password, enabled, tunables)
    }

    /**
     * Kind 20 keeps the connector and a ConnectorCallback that refers back to this instance.
     */
    constructor(connector: ServiceConnector) {
        kind = 20
        this.text = connector
        contextInfo = ConnectorCallback(this)
    }

    /**
     * Kind 3: the named object must be non-null and starts with an empty entry list for add and
     * toString.
     */
    constructor(instance: Any?) {
        kind = 3
        Checks.checkNotNull(instance)
        this.contextInfo = instance
        text = ArrayList<String>()
    }

    /**
     * Kind 22 pairs the result callback read by onResponse and onError with the HTTP request.
     */
    constructor(callback: ModelCheckCallback?, request: HttpRequest?) {
        kind = 22
        this.text = callback
        this.contextInfo = request
    }

    /**
     * Kind 21 stores a CallbackHolder whose RecentsListener points back to this instance and whose
     * owner is the manager.
     */
    constructor(owner: RecentsManager) {
        kind = 21
        contextInfo = null
        val holder = CallbackHolder()
        text = holder
        holder.callback = RecentsListener(this)
        holder.owner = owner
    }

    /**
     * Kind 24 uses the first SenderSchedulerFactory found by the plugin loader, or a
     * JobReportScheduler when there is none; extra factories are ignored after a warning.
     */
    constructor(application: Application, configuration: CoreConfiguration) {
        this.kind = 24
        text = ReportDirectories(application)
        val factories = (configuration.B as ServicePluginLoader).a(configuration, SenderSchedulerFactory::class.java)
        if (factories.isEmpty()) {
            contextInfo = JobReportScheduler(application, configuration)
        } else {
            contextInfo = (factories.get(0) as SenderSchedulerFactory).create(application, configuration)
            if (factories.size > 1) {
                com.bumptech.glide.c_2.R("More than one SenderScheduler found. Will use only "
                        + (contextInfo as ReportScheduler).javaClass.simpleName)
            }
        }
    }

    /**
     * Kind 11 accepts a primitive class only if the manager has a factory for it, or it is Void,
     * which validateKeyAndGetPrimitive later rejects.
     */
    constructor(manager: KeyManagerBase, primitiveClass: Class<*>) {
        kind = 11
        if (!(manager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException("Given internalKeyMananger " + manager.toString()
                    + " does not support primitive class " + primitiveClass.name)
        }
        this.text = manager
        this.contextInfo = primitiveClass
    }

    /**
     * Kind 17 keeps the handler and a DispatchRunnable built from this instance and that handler.
     */
    constructor(handler: EventHandler) {
        kind = 17
        this.contextInfo = handler
        text = DispatchRunnable(this, 5, handler)
    }

    /**
     * Kind 7 holds two style values, the first in text and the second in contextInfo.
     */
    constructor(first: StyleValue, second: StyleValue) {
        kind = 7
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
        this.text = first
        this.contextInfo = second
    }
}
