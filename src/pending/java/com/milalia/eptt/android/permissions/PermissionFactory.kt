/*
 * Decides which Android runtime permissions to request, batches them through activity result
 * launchers, and explains denials through dialogs built by DialogFactory.
 * checkDangerousPermissions is the usual entry: it settles the microphone first, then passes the
 * remaining dangerous permissions to requestPermissionArray or requestOrShowRationale. Those two
 * call each other: a rationale confirm re-enters requestPermissionArray with showRationale false,
 * so the list goes straight to the launcher. The pendingPermission flag stops a second request
 * while one is out. The launchers, activity, context, commonUseCase and dialogFactory must be
 * assigned before any request is made.
 */
package com.milalia.eptt.android.permissions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.milalia.eptt.android.R
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.jcommon.Debugger

import preferences.getBooleanPreference
import preferences.putBooleanPreference

import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration

import util.PermissionUtils

/**
 * Holds request state for one host screen; setFragment and the public launcher properties wire it
 * to that screen.
 */
class PermissionFactory {
    companion object {
        private const val KTAG = "PF"

        /**
         * Maps each permission to a message group id used by getPermissionsRationaleText; several
         * permissions share an id so that one message covers them, and any permission missing here
         * adds no text.
         */
        val permissionGroups = mapOf(
            // Contacts
            Manifest.permission.GET_ACCOUNTS to 0,
            Manifest.permission.READ_CONTACTS to 0,
            Manifest.permission.WRITE_CONTACTS to 0,
            // Location
            Manifest.permission.ACCESS_FINE_LOCATION to 1,
            // Microphone
            Manifest.permission.RECORD_AUDIO to 2,
            // Phone
            Manifest.permission.READ_PHONE_STATE to 3,
            Manifest.permission.READ_PHONE_NUMBERS to 3,
            Manifest.permission.CALL_PHONE to 3,
            // Storage
            Manifest.permission.WRITE_EXTERNAL_STORAGE to 4,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION to 1,

            Manifest.permission.BLUETOOTH_CONNECT to 5,
            Manifest.permission.BLUETOOTH_SCAN to 5
        )

        /**
         * Gives each group id from permissionGroups the string resource shown in rationale and
         * denied dialogs.
         */
        val permissionGroupMessages = mapOf(
            0 to R.string.contacts_permissions_msg,
            1 to R.string.loc_permissions_msg,
            2 to R.string.microphone_permissions_msg,
            3 to R.string.phone_permissions_msg,
            4 to R.string.storage_permissions_msg,
            5 to R.string.nearby_devices_permissions_msg
        )
    }

    /**
     * When true, isPermissionExempt treats both location permissions as exempt;
     * requestPermissionArray resets it to false.
     */
    var bgLocationGranted = false
    /**
     * Set by requestOrShowRationale so that the denied-with-settings dialog is shown only once
     * until requestPermissionArray resets it.
     */
    var bgLocationRequested = false
    /**
     * Launches a multi-permission request for every request code except 13.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Launches a single-permission request: request code 13 and the microphone-only path in
     * checkDangerousMicPermission.
     */
    var bgRecordPermissionLauncher: ActivityResultLauncher<String>? = null
    var activity: Activity? = null
    var fragment: Fragment? = null
    var context: Context? = null
    /**
     * True whenever the last setFragment call received a non-null fragment.
     */
    var askFromFragment = false

    /**
     * Both lateinit properties must be set before the first check; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonUseCase: CommonUseCase

    lateinit var dialogFactory: DialogFactory

    /**
     * Locks on this instance, the same monitor as requestPermissionArray and
     * requestOrShowRationale.
     */
    @Synchronized
    fun isPendingPermission(): Boolean {
        return pendingPermission
    }

    /**
     * Set to true once a launcher request has been issued by checkDangerousMicPermission or
     * requestPermissionArray; while it is true, both of them and checkDangerousPermissions return
     * without asking.
     */
    var pendingPermission = false

    /**
     * Last microphone state seen by checkMicrophonePermission; unlike the stored preference it
     * also records a revocation.
     */
    var microphonePermissionWasGranted = false

    /**
     * fallback for whether the microphone permission was ever allowed,
     * used when no stored preference can be read
     */
    var microphonePermissionAllowed = false


    /**
     * A null fragment clears fragment and askFromFragment but leaves activity and context as they
     * were. A fragment with no activity attached changes them too little, because only a non-null
     * activity replaces them.
     */
    fun setFragment(f: Fragment?) {
        fragment = f

        askFromFragment = fragment != null

        fragment?.activity?.apply {
            activity = this
            context = this
        }
    }

    /**
     * Requests the microphone permission alone through bgRecordPermissionLauncher
     * unless a permission request is already pending.
     */
    fun checkDangerousMicPermission(a: Activity) {
        // Refreshes the cached microphone state from the held activity; the parameter a is only
        // logged.
        checkMicrophonePermission(activity?.baseContext)
        if (!isPendingPermission()) {
            Debugger.i(KTAG, "checkDangerousMicPermission config=${
            commonUseCase.configuration()} a=$a this.a=$activity")
            // Removes any rationale or denied dialog before the system prompt appears.
            clearPermissionDialogs()

            bgRecordPermissionLauncher?.apply {
                launch(
                    Manifest.permission.RECORD_AUDIO,
                )
            } ?: Debugger.w(KTAG, "checkDangerousMicPermission skip null bgRecordPermissionLauncher")
            // Set even when the launcher is null, so later calls treat a request as pending.
            pendingPermission = true
        }
    }

    /**
     * Asks for the dangerous permissions of the enabled features,
     * starting with the microphone if it is not granted yet.
     */
    fun checkDangerousPermissions(context: Context) {
        // Nothing is done while a request is pending, including the microphone step.
        if (!isPendingPermission()) {
            // Until the microphone is granted only it is requested, and the other permissions wait
            // for a later call.
            if (!checkMicrophonePermission(context)) {
                Debugger.i(KTAG, "checkDangerousPermissions mic a=$activity")
                activity?.also {
                    checkDangerousMicPermission(it)
                }
            } else {
                Debugger.i(KTAG, "checkDangerousPermissions config=${commonUseCase.configuration()}")
                commonUseCase.configuration()?.apply {
                    featureKeys?.also { fk ->
                        Debugger.i(KTAG, "checkDangerousPermissions fk")
                        // The list depends on the location setting and on the first feature key.
                        var perms = PermissionUtils.getDangerousPerms(
                            context,
                            isLocationFeatureEnabled(),
                            fk[0])

                        val hasMic = perms.indexOfFirst { it == Manifest.permission.RECORD_AUDIO } >= 0
                        val microphonePermission = PermissionUtils.hasPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        )
                        // Records the grant in the preference so that a later revocation still
                        // counts as previously granted.
                        if (microphonePermission) {
                            setMicrophonePermissionWasAllowed(true)
                        }

                        val micWasEverGranted = wasMicrophonePermissionEverGranted()
                        Debugger.i(KTAG,"getDangerousPermsUi micGranted=$microphonePermission micEverGranted=$micWasEverGranted hasMic=$hasMic")
                        // When the microphone was granted once and is now missing, it is
                        // re-requested alone with request code 0 through permissionLauncher; that
                        // call does not set pendingPermission.
                        if (hasMic && micWasEverGranted) {
                            if (!microphonePermission) {
                                Debugger.w(KTAG,"getDangerousPermsUi request RECORD_AUDIO permission")
                                requestPermissions(arrayListOf(Manifest.permission.RECORD_AUDIO),0)
                            }
                            // the microphone is handled on its own, keep it out of the batch
                            perms = perms.filterNot { it == Manifest.permission.RECORD_AUDIO }.toTypedArray()
                        }

                        val isLocationEnabled = isLocationFeatureEnabled()
                        val isMsgEnabled = isMessagingFeatureEnabled()
                        Debugger.i(KTAG, "showPermissionRationaleByApi rc=9, loc=$isLocationEnabled, msg=$isMsgEnabled noLoc=$bgLocationGranted")
                        // Below Android O the rationale is checked per permission in
                        // requestPermissionArray; from O on requestOrShowRationale decides between
                        // a rationale and the settings dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            requestPermissionArray(
                                perms,
                                9,
                                showRationale = true,
                                isLocationEnabled,
                                isMsgEnabled
                            )
                        } else {
                            requestOrShowRationale(perms, 9)
                        }
                    }
                }
            }
        }
    }

    /**
     * True when either of the first two feature keys is set; false when there is no configuration.
     */
    fun isLocationFeatureEnabled(): Boolean {
        return commonUseCase.configuration()?.let { c ->
            c.featureKeys[0] || c.featureKeys[1]
        } ?: false
    }

    /**
     * Reads feature key 7; false when there is no configuration.
     */
    fun isMessagingFeatureEnabled(): Boolean {
        return commonUseCase.configuration()?.let { c ->
            c.featureKeys[7]
        } ?: false
    }

    /**
     * Returns the permissions that are neither exempt nor granted, or null if there are none.
     */
    fun getAskablePermissions(c: Context?, permissions: Array<String>?): Array<String>? {
        // A null context makes every permission fail the check, so the result is null.
        val askable = ArrayList<String>()
        permissions?.forEach { p ->
            Debugger.s(
                KTAG,
                "getAskablePermissions: check: $p"
            )
            if (!isPermissionExempt(p, isLocationFeatureEnabled(),isMessagingFeatureEnabled()) &&
                c?.let { !PermissionUtils.hasPermission(it, p) } == true) {
                Debugger.s(
                    KTAG,
                    "getAskablePermissions: askable: $p"
                )
                askable.add(p)
            }
        }
        // Returns null rather than an empty array; requestOrShowRationale does nothing on null.
        return if (askable.none()) null else askable.toTypedArray()
    }

    /**
     * location is exempt when the location feature is off or background location was granted,
     * storage when messaging is off
     */
    fun isPermissionExempt(p: String, isLocationEnabled: Boolean, isMsgEnabled: Boolean): Boolean {
        // && binds tighter than ||, so this reads (fine or background location) and (location off
        // or bgLocationGranted), or (storage and messaging off). For example
        // WRITE_EXTERNAL_STORAGE with messaging on is not exempt, while ACCESS_FINE_LOCATION with
        // location off is.
        return  (p == Manifest.permission.ACCESS_FINE_LOCATION
                || p == Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && (!isLocationEnabled || bgLocationGranted)
                || p == Manifest.permission.WRITE_EXTERNAL_STORAGE
                && !isMsgEnabled
    }

    /**
     * When the first entry is a phone permission, every phone entry is kept: [READ_PHONE_STATE,
     * RECORD_AUDIO, CALL_PHONE] gives [READ_PHONE_STATE, CALL_PHONE]. [RECORD_AUDIO,
     * READ_PHONE_STATE] gives [RECORD_AUDIO], and an empty array stays empty.
     */
    fun filterPhonePermissions(permissions: Array<String>) : Array<String> {
        return if (permissions.isNotEmpty() && permissions[0].contains("_PHONE")) {
            permissions.filter { it.contains("_PHONE") }.toTypedArray()
        } else {
            // limit to 1 per dialog
            permissions.take(1).toTypedArray()
        }
    }


    /**
     * Only launches; callers that need the pending flag must set it themselves.
     */
    fun requestPermissions(list: ArrayList<String>, rc: Int) {
        Debugger.i(KTAG,"requestPermissions askF=$askFromFragment f=$fragment a=$activity pSize=${list.size} rc=$rc")
        // request code 13 asks a single permission through bgRecordPermissionLauncher
        if (rc == 13) {
            // An empty list falls back to RECORD_AUDIO; any entries after the first are ignored.
            bgRecordPermissionLauncher?.apply { if (list.size > 0) {
                launch(list[0],null)
            } else  {
                launch(Manifest.permission.RECORD_AUDIO,null)
            }
            } ?: Debugger.w(KTAG, "Fail requestPermissions bgRecordPermissionLauncher null")
        } else {
            permissionLauncher?.apply {
                launch(list.toTypedArray(), null)
            } ?: Debugger.w(KTAG, "Fail requestPermissions permissionLauncher null")
        }
    }

    /**
     * Without an activity only the in-memory field changes; wasMicrophonePermissionEverGranted
     * then reads that field.
     */
    fun setMicrophonePermissionWasAllowed(value:Boolean) {
        activity?.baseContext?.let {
            it.putBooleanPreference("MICROPHONE_PERMISSION_WAS_ALLOWED", value)
        }
        microphonePermissionAllowed = value
    }

    /**
     * The preference wins whenever an activity is held; the field is used only without one.
     */
    fun wasMicrophonePermissionEverGranted(): Boolean {
        return (activity?.baseContext?.let {
            it.getBooleanPreference("MICROPHONE_PERMISSION_WAS_ALLOWED")
        } ?: microphonePermissionAllowed)
    }

    /**
     * With a null context nothing is refreshed and the previously cached state is returned.
     */
    fun checkMicrophonePermission(context: Context?): Boolean {
        context?.let {
            val micPermission = PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)
            Debugger.i(KTAG,"checkMicrophonePermission micGranted=$micPermission wasGranted=$microphonePermissionWasGranted")
            // A revocation updates the field but leaves the preference alone, so
            // wasMicrophonePermissionEverGranted stays true after a revoke.
            if (microphonePermissionWasGranted != micPermission) {
                Debugger.i(KTAG,"microphonePermissionWasGranted $microphonePermissionWasGranted -> $micPermission")
                // only a granted state is stored
                if (micPermission) {
                    setMicrophonePermissionWasAllowed(micPermission)
                }
                microphonePermissionWasGranted = micPermission
            }
            commonUseCase.esChatManager()?.permissionState?.setMicrophoneGranted(micPermission)

            val sdkInt = Build.VERSION.SDK_INT
            // API 31 and above, where BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist; Bluetooth counts
            // as allowed only when neither is denied.
            if (sdkInt > 30) {
                val btPermission = PermissionUtils.getDeniedPermissions(context, arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)).isEmpty()
                Debugger.i(KTAG,"checkMicrophonePermission btGranted=$btPermission")
                commonUseCase.esChatManager()?.setBluetoothConnectAllowed(btPermission, sdkInt)

                val readPhoneStatePerm = PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                Debugger.i(KTAG,"checkMicrophonePermission readPhoneStateGranted=$readPhoneStatePerm")
                commonUseCase.esChatManager()?.setReadPhoneStateAllowed(readPhoneStatePerm, sdkInt)
            }

        } ?: Debugger.w(KTAG,"checkMicrophonePermission skip")

        return microphonePermissionWasGranted
    }

    /**
     * Requests the permissions that are neither exempt nor granted in one batch,
     * or shows the rationale first when the system asks for it.
     */
    @Synchronized
    fun requestPermissionArray(
        permissions: Array<String>?,
        rc: Int,
        showRationale: Boolean,
        isLocationFeatureEnabled: Boolean,
        isMsgFeatureEnabled: Boolean
    ) {
        // A null or empty list, or a request already out, is logged and ignored.
        if (permissions.isNullOrEmpty() || pendingPermission) {
            Debugger.w(KTAG, "Skip requestPermissions permsSize=${permissions?.size} pendingPermission=$pendingPermission")
        } else {
            permissions?.also {
                // Once fine and background location are both held (background counts as held below
                // Q), the flags are reset so that later checks neither exempt location nor
                // suppress the settings dialog.
                if (permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    val bgPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    val fgPermission = permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                            && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    if (bgPermission && fgPermission) {
                        bgLocationGranted = false
                        bgLocationRequested = false
                    }
                }
            }

            val permList = ArrayList<String>()
            var shouldAddRationale = false
            // Exempt and granted permissions are dropped. With a null context the inner check
            // fails, so the permission is only logged.
            for (perm in permissions) {
                if (!isPermissionExempt(perm, isLocationFeatureEnabled, isMsgFeatureEnabled) &&
                        !PermissionUtils.hasPermission(context, perm))  {
                    if (context?.let { !PermissionUtils.hasPermission(it, perm) } == true) {
                        // One permission needing a rationale is enough to send the whole list to
                        // requestOrShowRationale, for example [RECORD_AUDIO, CALL_PHONE] when only
                        // CALL_PHONE needs one.
                        if (showRationale &&
                                activity?.shouldShowRequestPermissionRationale(perm) == true) {
                            shouldAddRationale = true
                            permList += perm
                        } else {
                            Debugger.w(KTAG, "requestPermissionArray perm=$perm, rc=$rc")

                            permList += perm
                        }
                    } else {
                        Debugger.w(KTAG, "requestPermissionArray never perm=$perm, rc=$rc")
                    }
                }
            }
            Debugger.w(KTAG, "requestPermissionArray show size=${permList.size}")
            // Dialogs are cleared even when nothing ends up being requested.
            clearPermissionDialogs()

            // Every askable permission reaches permList, so the rationale path re-runs with
            // the whole list; with showRationale false (as from the rationale
            // confirm) every askable permission goes straight to the launcher.
            if (shouldAddRationale) {
                requestOrShowRationale(permList.toTypedArray(), rc)
            } else if (permList.any()) {
                requestPermissions(permList, rc)

                // The rationale branch leaves the flag clear; it is set only after an actual
                // launch.
                pendingPermission = true
            }
        }
    }


    /**
     * These tags match those given to the dialogs in showPermissionsRationale and
     * showPermissionDenied.
     */
    fun clearPermissionDialogs() {
        // remove the permission dialogs
        dialogFactory.dismissDialogs("REQUEST_PERMISSION_RATIONALE",
            "REQUEST_PERMISSION_DENIED")
    }

    /**
     * An empty message shows no dialog, and onConfirm never runs, so nothing is requested.
     */
    fun showPermissionsRationale(deniedPermissions: Array<String>, onConfirm:() -> Unit) {
        val message = getPermissionsRationaleText(deniedPermissions)
        if (message.isNotEmpty()) {
            Debugger.w(KTAG,"showPermissionsRationale: $message")
            clearPermissionDialogs()
            // Both callbacks close the dialogs and run onConfirm, so either button leads to the
            // request.
            dialogFactory.showMessageDialog(
                context?.getString(R.string.permission_title),
                message,
                context?.getString(R.string.ok),
                {
                    clearPermissionDialogs()
                    onConfirm()
                }, {
                    clearPermissionDialogs()
                    onConfirm()
                }, "REQUEST_PERMISSION_RATIONALE")
        }
    }

    /**
     * Opens this package's system settings page; with a null activity nothing happens, and a
     * missing settings activity shows a short failure toast.
     */
    private fun showAppSettings() {
        clearPermissionDialogs()

        Debugger.w(KTAG,"showAppSettings")
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context?.packageName, null)

        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Debugger.w(KTAG,"showAppSettings fail a=$activity $e")
            activity?.let {
                Toast.makeText(it, R.string.processing_failure, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showPermissionDenied(permissions: Array<String>) {
        Debugger.w(KTAG,"showPermissionDenied permsSize=${permissions.size}")
        // Only permissions still denied contribute text; if none has a group message, no dialog
        // appears.
        val perms = PermissionUtils.getDeniedPermissions(context, permissions)

        val message = getPermissionsRationaleText(perms)
        if (message.isNotEmpty()) {
            Debugger.w(KTAG,"showPermissionDenied: $message")
            clearPermissionDialogs()
            dialogFactory.showActionDialog(
                context?.getString(R.string.permission_denied_title),
                "${context?.getString(R.string.permission_denied_text)}${
                    if (message.isNotEmpty()) {
                        "\n\n$message"
                    } else ""}",
                context?.getString( R.string.settings), {
                    showAppSettings()
                }, "REQUEST_PERMISSION_DENIED")
        }
    }

    /**
     * Shows the app settings dialog when only background (and fine) location is denied, or before Q;
     * otherwise shows the rationale and asks again on confirm.
     */
    @Synchronized
    fun requestOrShowRationale(permissions: Array<String>?, rc: Int) {
        // Does nothing when no permission is askable.
        getAskablePermissions(context, permissions)?.also {
            val denied = PermissionUtils.getDeniedPermissions(context, it)
            // Example: on API 30, askable [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] with
            // both denied gives the settings dialog; [RECORD_AUDIO, ACCESS_BACKGROUND_LOCATION]
            // gives the rationale. Below Q every denial takes the settings path.
            if (denied != null &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                        denied.size == 1 && denied[0] == Manifest.permission.ACCESS_BACKGROUND_LOCATION ||
                        denied.size == 2 &&
                        denied.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                        denied.contains(Manifest.permission.ACCESS_FINE_LOCATION))) {
                if (permissions != null && !bgLocationRequested) {
                    bgLocationRequested = true
                    // Passes the original list, which showPermissionDenied filters to the
                    // still-denied ones.
                    showPermissionDenied(permissions)
                }
            } else {
                // The rationale text may cover only a filtered subset, but on confirm the full
                // list is requested with showRationale false so this path is not re-entered.
                showPermissionsRationale(filterPhonePermissions(denied)) {
                    requestPermissionArray(
                        permissions,
                        rc,
                        false,
                        isLocationFeatureEnabled(),
                        isMessagingFeatureEnabled()
                    )
                }
            }
        }
    }

    fun getPermissionsRationaleText(permissions: Array<String>): String {
        var rationale = ""

        // collect the message groups of the given permissions
        val groupIds = HashSet<Int>()
        // The set collapses shared groups: READ_CONTACTS and WRITE_CONTACTS produce one contacts
        // message.
        permissions.forEach { p ->
            if (permissionGroups.containsKey(p)) {
                Debugger.w(KTAG,"getPermissionsRationaleText $p")

                permissionGroups[p]?.let { groupIds.add(it) }
            }
            // From Android R on, the background text names the settings option label supplied by
            // the package manager.
            if (p == Manifest.permission.ACCESS_BACKGROUND_LOCATION
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                rationale = "$rationale${context?.getString(R.string.loc_bg_permissions_msg,
                    context?.packageManager?.backgroundPermissionOptionLabel)}\n\n"
            }
        }
        // the background location text already covers the location group
        if (groupIds.contains(1) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && rationale.isNotEmpty()) {
            groupIds.remove(1)
        }
        // HashSet gives no ordering guarantee, so the messages may appear in any order. On R or
        // later, [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, RECORD_AUDIO] yields the
        // background text plus the microphone text; below R it yields the location text plus the
        // microphone text.
        groupIds.forEach { id ->
            if (permissionGroupMessages.containsKey(id)) {
                Debugger.w(KTAG,"getPermissionsRationaleText $id")

                permissionGroupMessages[id]?.let {
                    rationale += "${context?.getString(it)}\n\n"
                }
            }
        }

        // Empty when no permission maps to a message, which callers take as the signal to show no
        // dialog.
        return rationale
    }


}
