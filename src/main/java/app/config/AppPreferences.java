/*
 * Exposes two static members for app-wide use: an object named lock and an assignable
 * SharedPreferences field.
 */
package app.config;

import app.injection.DefaultObjectFactory;

import android.content.SharedPreferences;

public abstract class AppPreferences {

    public static final DefaultObjectFactory lock = new DefaultObjectFactory(1);

    // app static shared preferences
    public static SharedPreferences preferences;
}
