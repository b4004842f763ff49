/*
 * Requests several runtime permissions and reports each permission name with a grant flag.
 * createIntent packs the names into a request-permissions intent. prepareResult returns a ready
 * result only when nothing is asked for or every check passes. parseResult pairs the names with
 * the grant results from the returned intent.
 */
package activity.contracts;

import loader.LoaderResult;

import compat.ColorResourceRefs;

import collections.ArrayUtils;
import collections.CollectionUtils;

import android.content.Intent;

import androidx.activity.m_2;

import app.resources.DynamiteLoaderBase;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class RequestMultiplePermissionsContract extends DynamiteLoaderBase {
    @Override
    public final Intent createIntent(m_2 context, Object obj) {
        String[] input = (String[]) obj;
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        return putExtra;
    }

    @Override
    public final LoaderResult prepareResult(m_2 context, Object obj) {
        String[] input = (String[]) obj;
        // With nothing requested, a LoaderResult is returned at once, without any permission
        // check.
        if (input.length == 0) {
            return new LoaderResult(kotlin.collections.b_2.y());
        }
        int length = input.length;
        for (int i = 0; i < length; i++) {
            // A single non-zero check result makes the method return null, so there is no ready
            // result unless every permission passes.
            if (ColorResourceRefs.checkPermission(context, input[i]) != 0) {
                return null;
            }
        }
        int capacity = DebugLog.calculateHashCapacity(input.length);
        // The capacity comes from DebugLog.calculateHashCapacity, with 16 as the floor. Insertion
        // order is kept, so names stay in request order.
        Map input2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        int length2 = input.length;
        for (int i2 = 0; i2 < length2; i2++) {
            // Every name maps to true, because reaching this point means all checks passed.
            input2.put(input[i2], Boolean.TRUE);
        }
        return new LoaderResult(input2);
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // A non-OK result code or a missing intent gives the same b_2.y() value as missing arrays
        // do.
        if (!(resultCode == -1)) {
            return kotlin.collections.b_2.y();
        }
        if (intent == null) {
            return kotlin.collections.b_2.y();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both arrays are required; if either is absent, the code falls through to b_2.y().
        if (!(grantResults == null || permissions == null)) {
            ArrayList arrayList = new ArrayList(grantResults.length);
            for (int result : grantResults) {
                // A grant result counts as granted only when it equals 0, the granted value.
                arrayList.add(Boolean.valueOf(result == 0));
            }
            ArrayList input = ArrayUtils.toList(permissions);
            Iterator it = input.iterator();
            Iterator it2 = arrayList.iterator();
            ArrayList arrayList2 = new ArrayList(Math.min(CollectionUtils.sizeOrDefault(input, 10), CollectionUtils.sizeOrDefault(arrayList, 10)));
            // Pairing stops at the shorter sequence. For example, three names with two grant
            // results give two pairs, and the third name is dropped.
            while (it.hasNext() && it2.hasNext()) {
                arrayList2.add(new Pair(it.next(), it2.next()));
            }
            return kotlin.collections.b_2.E(arrayList2);
        }
        return kotlin.collections.b_2.y();
    }
}
