/*
 * Writes the public fields of a class, including inherited ones, into a JSON object under each
 * field's name. Each field is read with a null receiver. Names in the ignore collection, null
 * values and fields that cannot be read or accessed are skipped. Array values become a JSONArray,
 * and other values are put as they are.
 */
package org.acra.collector;

import app.call.CallUtils;
import app.text.Intrinsics;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Copies the non-null public static field values of a class into a JSON object.
public final class StaticFieldCollector {

    public static void collectStaticFields(final Class clazz, final JSONObject result, final Collection fieldNamesToIgnore) throws JSONException {
        final Field[] fieldArray = clazz.getFields();
        Intrinsics.checkNotNullNoMessage(fieldArray);

        for (final Field field : fieldArray) {
            // Names are matched exactly through the collection's contains, and an ignored field's
            // value is never read.
            if (fieldNamesToIgnore.contains(field.getName())) {
                continue;
            }

            try {
                final Object fieldValue = field.get(null);

                if (fieldValue == null) {
                    continue;
                }

                if (field.getType().isArray()) {
                    // The array is copied and passed through CallUtils.toList before the JSONArray
                    // is built, so the JSON holds one element per array entry.
                    result.put(field.getName(), new JSONArray(CallUtils.toList(Arrays.copyOf((Object[]) fieldValue, ((Object[]) fieldValue).length))));
                } else {
                    result.put(field.getName(), fieldValue);
                }
            } catch (IllegalArgumentException | IllegalAccessException ignored) {
            }
        }
    }
}
