/*
 * Turns incoming Android intents into calls on an optional CallEventListener. processIntent
 * branches on the action: a missing or unknown action, or a VIEW carrying the permission flag,
 * falls through to processExtras. A VIEW whose URI host is "activate" yields a dial number, and
 * the custom SEND_MSG action and the share actions build IntentMessageData. processExtras tests a
 * fixed sequence of extras and fires only the first match. Every callback is skipped while
 * listener is null, so such intents are consumed with no effect beyond logging.
 */
package app.intents;


import app.text.Checks;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.jcommon.Debugger;

import java.io.Serializable;
import java.util.ArrayList;

import app.voice.LogHelper;

import kotlin.text.StringsKt;

public final class IntentDispatcher {
    /**
     * Set from outside; each dispatch reads it once into a local and does nothing when it is null.
     */
    public CallEventListener listener;

    /**
     * Reads "type" (default 0) and "requestCode" (default -1). Type 0 fills only contacts, type 1
     * fills only group, and any other type leaves both null. Text and image URI always start null,
     * and callers fill them where needed. For example, type 1 on an older release with a "group"
     * extra that is not a MessageReceiver returns a null group.
     */
    public static IntentMessageData parseRequest(Intent intent) {
        final int type = intent.getIntExtra("type", 0);
        final int requestCode = intent.getIntExtra("requestCode", -1);

        MessageReceiver group = null;
        ArrayList contacts = null;

        switch (type) {
            case 0:
                Serializable serializable;
                // API 33 and up read through IntentExtrasHelper, while older releases use the
                // untyped getSerializableExtra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    serializable = IntentExtrasHelper.getContacts(intent);
                } else {
                    serializable = intent.getSerializableExtra("contacts");
                }
                // A missing or non-ArrayList value leaves contacts null instead of failing the
                // cast.
                if (serializable instanceof ArrayList) {
                    contacts = (ArrayList) serializable;
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    group = (MessageReceiver) IntentExtrasHelper.getGroup(intent);
                } else {
                    final Object groupObject = intent.getSerializableExtra("group");
                    if (groupObject instanceof MessageReceiver) {
                        group = (MessageReceiver) groupObject;
                    }
                }
                break;
        }

        return new IntentMessageData(contacts, group, null,
                null, requestCode);
    }

    /**
     * A null intent is logged and ignored; the full intent URI is logged before any branching.
     */
    public final void processIntent(Intent intent) {
        if (intent == null) {
            Debugger.i("IPR", "process skip");
            return;
        }
        Debugger.s("IPR", "intent.uri: " + intent.toUri(0));

        final String intentAction = intent.getAction();
        // Without an action only the extras matter, and an intent with no extras does nothing.
        if (intentAction == null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                processExtras(intent, extras);
            }
            return;
        }

        switch (intentAction) {
            case Intent.ACTION_VIEW: {
                final Bundle viewExtras = intent.getExtras();
                // The permission flag takes priority over the URI, sending such a VIEW intent
                // straight to processExtras.
                final boolean serviceImpl = viewExtras != null &&
                        viewExtras.getBoolean("com.milalia.eptt.android.REQUEST_PERMISSION", false);
                if (serviceImpl) {
                    final Bundle extras = intent.getExtras();
                    if (extras != null) {
                        processExtras(intent, extras);
                    }
                    return;
                }
                final Uri data = intent.getData();
                // For host "activate" the path minus its leading slash, trimmed, becomes the dial
                // number; for example, "/ 5551234 " gives "5551234". An empty or blank result
                // fires nothing, but the method still returns, so the extras of an "activate" URI
                // are never processed.
                if (data != null && data.getHost() != null && Checks.areEqual(data.getHost(), "activate")) {
                    final Uri data2 = intent.getData();
                    if ((data2 != null ? data2.getHost() : null) != null &&
                            data2.getHost().equals("activate")) {
                        final String path = data2.getPath();
                        String dialNumber = null;
                        if (path != null && !path.isEmpty()) {
                            String substring = path.substring(1);
                            Checks.checkNotNullExpressionValue(
                                    "substring(...)", substring);
                            dialNumber = StringsKt.trim((CharSequence) substring).toString();
                        }
                        if (dialNumber != null && dialNumber.length() != 0) {
                            CallEventListener listener = this.listener;
                            if (listener != null) {
                                listener.onDialNumber(dialNumber);
                            }
                        }
                        return;
                    }
                    return;
                }
                // Any other VIEW URI falls back to the extras, if present.
                final Bundle extras2 = intent.getExtras();
                if (extras2 != null) {
                    processExtras(intent, extras2);
                    return;
                }
                return;
            }
            // The request is parsed only when a listener exists. Text comes from EXTRA_TEXT and
            // the image from EXTRA_STREAM, through IntentExtrasHelper on API 33 and up.
            case "com.milalia.eptt.android.intent.action.SEND_MSG": {
                final CallEventListener listener2 = this.listener;
                if (listener2 != null) {
                    final IntentMessageData parseRequest = parseRequest(intent);
                    parseRequest.text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    parseRequest.imageUri = (Uri) ((Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.TIRAMISU) ? IntentExtrasHelper.getStreamUri(intent)
                            : intent.getParcelableExtra(Intent.EXTRA_STREAM));
                    listener2.onMessageReceived(parseRequest);
                }
                return;
            }
            // Share intents carry no contacts, group or request code, so the message is built with
            // nulls and -1. It is sent only when at least one of text or stream URI is present; a
            // stream that is not a Uri on older releases is dropped.
            case Intent.ACTION_SEND:
            case Intent.ACTION_SEND_MULTIPLE: {
                String text = null;
                String type = intent.getType();
                final CharSequence charSequenceExtra = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
                if (charSequenceExtra != null) {
                    text = charSequenceExtra.toString();
                }
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    uri = (Uri) IntentExtrasHelper.getStreamUri(intent);
                } else {
                    final Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (parcelable instanceof Uri) {
                        uri = (Uri) parcelable;
                    }
                }
                final String action = intent.getAction();
                if (action != null && action.hashCode() == -58484670 &&
                        action.equals("android.intent.action.SEND_MULTIPLE")) {
                    // The comparison result is not used
                    Checks.areEqual(type, "image/");
                }
                if (text != null || uri != null) {
                    CallEventListener listener2 = this.listener;
                    if (listener2 != null) {
                        listener2.onMessageReceived(new IntentMessageData(null, null,
                                text, uri, -1));
                    }
                }
                return;
            }
            // Unrecognised actions are handled through their extras, as intents without an action
            // are.
            default:
                final Bundle extras3 = intent.getExtras();
                if (extras3 != null) {
                    processExtras(intent, extras3);
                }
        }
    }

    /** Processes an intent that waited in the pending intents, as {@link #processIntent} does. */
    public final void process(Intent intent) {
        processIntent(intent);
    }

    /**
     * Logs every key, then tests the flags in the order written, and only the first true one fires
     * a callback. For example, a bundle with both the CONTACTS and MAP flags true calls only
     * onReset. Each flag is paired with the listener callback shown beside it, as the code pairs
     * them, regardless of the key names.
     */
    public final void processExtras(Intent intent, Bundle bundle) {
        final Iterable keys = bundle.keySet();
        Checks.checkNotNullExpressionValue(
                "keySet(...)", keys);
        for (final String s : (Iterable<String>) keys) {
            LogHelper.logInfoStrings("processIntentExtras key=", s, "IPR");
        }
        // Both the permission array and the request code must be present: an empty or missing
        // array, or a code below 0 (the default -1 means absent), fires nothing.
        if (bundle.getBoolean("com.milalia.eptt.android.REQUEST_PERMISSION", false)) {
            final String[] permissions = bundle
                    .getStringArray("com.milalia.eptt.android.EXTRA_PERMISSIONS");
            int intExtra = bundle.getInt(
                    "com.milalia.eptt.android.EXTRA_PERMISSIONS_REQUEST_CODE", -1);
            if (permissions != null && permissions.length != 0 && intExtra >= 0) {
                CallEventListener listener3 = this.listener;
                if (listener3 != null) {
                    listener3.onPermissionsResult(permissions, intExtra);
                }
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.CONTACTS")) {
            CallEventListener listener;
            if ((listener = this.listener) != null) {
                listener.onReset();
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.GROUPS")) {
            CallEventListener listener;
            if ((listener = this.listener) != null) {
                listener.onStartCall();
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.MAP")) {
            CallEventListener listener;
            if ((listener = this.listener) != null) {
                listener.onFinish();
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.MESSAGES")) {
            CallEventListener listener;
            if ((listener = this.listener) != null) {
                listener.onActivate();
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.RECENTS")) {
            CallEventListener listener;
            if ((listener = this.listener) != null) {
                listener.onStopService();
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.START_CALL")) {
            final CallEventListener listener4 = this.listener;
            if (listener4 != null) {
                // Builds the request from the intent's own extras via parseRequest, so "type"
                // decides whether contacts or a group are passed.
                listener4.onSendMessage(parseRequest(intent));
            }
        } else if (bundle.getBoolean("com.milalia.eptt.android.intent.extra.VIEW_MSG")) {
            final CallEventListener listener4 = this.listener;
            if (listener4 != null) {
                // A missing "mid" extra is passed on as -1.
                listener4.onViewMessage(intent.getLongExtra("mid", -1L));
            }
        } else if (bundle.getInt("com.milalia.eptt.android.LAUNCH_SERVICE", -1) > -1) {
            final CallEventListener listener = this.listener;

            if (listener != null) {
                listener.onFinishActivity(bundle.getInt("com.milalia.eptt.android.LAUNCH_SERVICE", 1) == 1);
            }
        }
    }
}
