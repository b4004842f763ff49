/*
 * Drives the Sonim PTTManager API through reflection, so the class loads even where that library
 * is absent. The constructor loads the class and builds a PTTManager with the Context. It marks
 * the API supported only if setPttPackageName(String) exists, then registers this app's package
 * name and the given class name. While unsupported, every setter returns at once, and any
 * reflection failure is logged and swallowed.
 */
package com.milalia.eptt.android.common.sonim;

import android.content.Context;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SonimPttCall {

	public static final String TAG = "SEK";
	public static final String PTTLibClass = "com.sonim.pttapi.PTTManager";
	
	private Context context;
	private boolean supported;
	/**
	 * The PTTManager instance that every reflective call is invoked on; left null when loading
	 * failed.
	 */
	private Object PTTManagerClassObj;
	private Class<?> telephone;

	public SonimPttCall(final Context context, final String className) {
		initReflection(context);
		init(className);
    }

    /**
     * Package name is set first, then class name; both return immediately when unsupported.
     */
    private void init(final String className) {
        setPttPackageName();
        setPttClassName(className);
    }

	private void initReflection(final Context context)	{
        this.context = context;

		try {
			telephone = Class.forName(PTTLibClass);
			Constructor<?> constructor = telephone.getConstructor(Context.class);
			Object o = constructor.newInstance(context);
			PTTManagerClassObj = o;
			
			// Only supported when the PTT API provides setPttPackageName.
			telephone.getDeclaredMethod("setPttPackageName", String.class);
			
			supported = true;
		} catch (Exception e) {
            DebugLog.exception(e);
		}
		
	}

	private void setPttClassName(final String className)	{
		if (!supported) {
			return;	
		}
		
		try {
			// The method is looked up again on every call and made accessible, so a non-public
			// declared method can still be invoked; getDeclaredMethod does not search
			// superclasses.
			final Method m = telephone.getDeclaredMethod("setPttClassName", String.class);
			m.setAccessible(true);
			m.invoke(PTTManagerClassObj, className);
			Debugger.i(TAG, "setClassName: " + className);
		} catch (final Exception e) {
			DebugLog.exception(e);
		}
	}

	private void setPttPackageName()	{
		if (!supported) {
			return;	
		}
		
		try {
			final Method m = telephone.getDeclaredMethod("setPttPackageName", String.class);
			m.setAccessible(true);
			m.invoke(PTTManagerClassObj, context.getPackageName());
			Debugger.i(TAG, "setPttPackageName: " + context.getPackageName());
		} catch (final Exception e) {
			DebugLog.exception(e);
		}
	}

	public void setPttCallInProgress(final boolean pttCallInProgress)	{
		if (!supported) {
			return;	
		}
		
		try {
			final Method m = telephone.getDeclaredMethod("setPttCallInProgress", boolean.class);
			m.setAccessible(true);
			m.invoke(PTTManagerClassObj, pttCallInProgress);
			Debugger.i(TAG, "setPttCallInProgress: " + pttCallInProgress);
		} catch (final Exception e) {
			DebugLog.exception(e);
		}
	}
}
