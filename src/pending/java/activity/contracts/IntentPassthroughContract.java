/*
 * Launches the caller's Intent unchanged and returns the result code and returned Intent wrapped
 * in an ActivityResult, with no conversion either way.
 */
package activity.contracts;

import android.content.Intent;

import androidx.activity.m_2;
import androidx.activity.result.ActivityResult;

import app.resources.DynamiteLoaderBase;

public final class IntentPassthroughContract extends DynamiteLoaderBase {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(intent, resultCode);
    }

    @Override
    public final Intent createIntent(m_2 context, Object obj) {
        Intent input = (Intent) obj;
        return input;
    }
}
