/*
 * API client for location services built on ApiClient. A single static API object named
 * LocationServices.API is created once with a ClientBuilder and a new key, and the constructor
 * forwards all of its arguments to the base.
 */
package app.location;

import android.content.Context;
import android.support.v4.media.session.n_2;

import app.api.ApiClient;
import app.api.ApiSettings;
import app.api.ClientOptions;
import app.builder.ClientBuilder;
import remote.format.ClientInterface;

public final class LocationClient extends ApiClient implements ClientInterface {

    public static final n_2 api;

    static {
        com.bumptech.glide.manager.d_2 clientKey = new com.bumptech.glide.manager.d_2();
        api = new n_2("LocationServices.API", new ClientBuilder(1), clientKey);
    }

    public LocationClient(Context context, n_2 clientApi, ClientOptions options, ApiSettings settings) {
        super(context, clientApi, options, settings);
    }
}
