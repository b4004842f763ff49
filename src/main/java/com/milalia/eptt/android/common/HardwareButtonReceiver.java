/*
 * Abstract base for broadcast receivers that turn hardware button intents into PTT, emergency,
 * emergency action and other-event callbacks. Each register method stores one listener in a
 * protected field for subclasses to read. Subclasses also supply the intent filter and the
 * manufacturer check. The static helpers render an intent and its extras as readable text.
 */
package com.milalia.eptt.android.common;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

public abstract class HardwareButtonReceiver extends BroadcastReceiver implements HardwareButtons
{
    /**
     * Each listener is null until registered, and a later registration replaces the earlier one,
     * so at most one listener of each kind is held.
     */
    protected PttListener pttListener = null;
    protected EmergencyListener emergencyListener = null;
    protected EmergencyActionListener emergencyActionListener = null;
    protected OtherEventListener otherEventListener = null;

    /**
     * Builds text of the form Bundle[key=value, key=value], and a null bundle gives Bundle[null].
     * Array values are expanded with Arrays.toString because an array's own toString shows only
     * its type and identity, and nested bundles are rendered recursively.
     */
    public static String bundleToString(Bundle bundle)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle[");
        if (null == bundle)
        {
            sb.append("null");
        }
        else
        {
            // first suppresses the separator before the first entry: keys a=1 and b=2 give
            // Bundle[a=1, b=2], in keySet order.
            boolean first = true;
            for (String key : bundle.keySet())
            {
                if (!first)
                {
                    sb.append(", ");
                }
                sb.append(key).append('=');
                Object o = bundle.get(key);
                // Each primitive array type needs its own cast because Arrays.toString has a
                // separate overload per element type.
                if (o instanceof int[])
                {
                    sb.append(Arrays.toString((int[]) o));
                }
                else if (o instanceof byte[])
                {
                    sb.append(Arrays.toString((byte[]) o));
                }
                else if (o instanceof boolean[])
                {
                    sb.append(Arrays.toString((boolean[]) o));
                }
                else if (o instanceof short[])
                {
                    sb.append(Arrays.toString((short[]) o));
                }
                else if (o instanceof long[])
                {
                    sb.append(Arrays.toString((long[]) o));
                }
                else if (o instanceof float[])
                {
                    sb.append(Arrays.toString((float[]) o));
                }
                else if (o instanceof double[])
                {
                    sb.append(Arrays.toString((double[]) o));
                }
                else if (o instanceof String[])
                {
                    sb.append(Arrays.toString((String[]) o));
                }
                else if (o instanceof CharSequence[])
                {
                    sb.append(Arrays.toString((CharSequence[]) o));
                }
                else if (o instanceof Parcelable[])
                {
                    sb.append(Arrays.toString((Parcelable[]) o));
                }
                else if (o instanceof Bundle)
                {
                    // A nested bundle shows up as its own Bundle[...] inside the value.
                    sb.append(HardwareButtonReceiver.bundleToString((Bundle) o));
                }
                else
                {
                    // Any other value, null included, goes through StringBuilder.append(Object),
                    // which writes "null" for null.
                    sb.append(o);
                }
                first = false;
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns null for a null intent. Otherwise it returns the intent's own toString, a space, and
     * then its extras. An intent without extras shows Bundle[null], since getExtras returns null
     * then.
     */
    public static String intentToString(Intent intent)
    {
        if (null == intent)
        {
            return null;
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            sb.append(intent);
            sb.append(' ');
            sb.append(HardwareButtonReceiver.bundleToString(intent.getExtras()));
            return sb.toString();
        }
    }

    public abstract boolean isManufacturerMatch();

    @Override
    public void registerEmergencyActionListener(EmergencyActionListener listener)
    {
        emergencyActionListener = listener;
    }

    @Override
    public void registerEmergencyListener(EmergencyListener listener)
    {
        emergencyListener = listener;
    }

    @Override
    public void registerOtherEventListener(OtherEventListener listener)
    {
        otherEventListener = listener;
    }

    @Override
    public void registerPttListener(PttListener listener)
    {
        pttListener = listener;
    }

    public abstract IntentFilter getIntentFilter();

}
