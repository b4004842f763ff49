/*
 * Runs KeyStoreHelper.initSecretPrefs on a background thread and then calls the callback; the
 * task's result is always null.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.os.AsyncTask;

import app.keystore.KeyStoreHelper;

/*
 * Initializes the secret preferences off the UI thread, then notifies the callback.
 */
public final class ServiceStartTask extends AsyncTask<String, Integer, String> {
    public final Context context;
    public final Callback callback;

    public ServiceStartTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... strings) {
        KeyStoreHelper.initSecretPrefs(context);
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread after doInBackground returns, so the prefs are initialized
        // before onComplete. AsyncTask skips it if the task is cancelled.
        callback.onComplete();
    }

    @Override
    public void onPreExecute() {
    }

}
