/*
 * Abstract base that builds a framework MediaBrowser for a service component. Its root hints carry
 * client version 1 and the caller's process id. It keeps a callback object, a subscription map,
 * and the service messenger, session token and connection fields, which start null.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.appcompat.widget.ServiceCallback2;

import app.collection.SubscriptionMap;

public abstract class AudioRecorder implements SecurityContext {
    public final Context context;
    public final Bundle rootHints;
    public final MediaBrowser mediaBrowser;
    public final BaseActivity callbacks = new BaseActivity(this);
    public final SubscriptionMap subscriptions = new SubscriptionMap();
    public Messenger serviceMessenger;
    public MediaSessionCompat$Token sessionToken;
    public MediaServiceConnection serviceConnection;

    public AudioRecorder(Context context, ComponentName service, ServiceCallback2 serviceCallback) {
        this.context = context;
        this.rootHints = new Bundle();
        // The framework passes these hints to the service when the browser connects.
        this.rootHints.putInt("extra_client_version", 1);
        this.rootHints.putInt("extra_calling_pid", android.os.Process.myPid());
        // The owner is set before the browser exists, so connection callbacks can always reach
        // this object.
        serviceCallback.owner = this;
        this.mediaBrowser = new MediaBrowser(context, service, (MediaBrowser.ConnectionCallback) serviceCallback.connectionCallback, this.rootHints);
    }
}
