/*
 * Loads the device PTT manager class named by PTTLibClass through reflection, builds it with the
 * app Context, and registers this app's package name and a caller-given class name with it.
 * Afterwards, callers can report whether a PTT call is in progress. The constructor runs
 * initReflection first, and supported becomes true only if the class loads, construction succeeds
 * and setPttPackageName is found. While supported is false, every later call returns at once. Each
 * call looks its method up again and logs any exception instead of throwing it.
 */
package com.milalia.eptt.android.common.sonim;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import com.milalia.eptt.core.platform.DebugLog;

public class SonimEndKey {
    
    public static final String TAG = "SEK";
    public static final String PTTLibClass = "com.sonim.pttapi.PTTManager";

    private Context context;
    /**
     * Stays false after any reflection failure, which turns each later call into a no-op.
     */
    private boolean supported = false;
    /**
     * Instance built with the Context; every reflective invoke targets it.
     */
    private Object PTTManagerClassObj;
    /**
     * Class object loaded from PTTLibClass, used for all method lookups.
     */
    private Class<?> telephone;

    public SonimEndKey(Context context, String classPackage){
        // Must run before init, because the setters read supported, telephone and context, which
        // are assigned here.
        initReflection(context);
        init(classPackage);
    }

    private void init(String classPackage){
        // The package name is sent before the class name.
        setPttPackageName();
        setPttClassName(classPackage);
    }

    private void initReflection(Context context){
        this.context = context;
        try {
             // Throws when the class is absent from the device, which leaves supported false.
             telephone = Class.forName(PTTLibClass);
             Constructor<?> pttManagerClassConstructor = telephone.getConstructor(Context.class);
             PTTManagerClassObj = pttManagerClassConstructor.newInstance(context);

            //Check that the PTT API method exists
            telephone.getDeclaredMethod("setPttPackageName", String.class);

            // Only reached when every step above succeeds.
            supported = true;
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    private void setPttClassName(String classPackage){
        if(!supported){
            return;
        }
        try {
            Method methodName = telephone.getDeclaredMethod("setPttClassName", String.class);
            // Lets a declared method that is not public be invoked.
            methodName.setAccessible(true);
            methodName.invoke(PTTManagerClassObj,classPackage);
            Debugger.i(TAG, "setClassName: " + classPackage);
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    private void setPttPackageName(){
        if(!supported) {
            return;
        }
        try {
            Method methodName = telephone.getDeclaredMethod("setPttPackageName", String.class);
            methodName.setAccessible(true);
            // Sends this app's own package name taken from the Context, not the classPackage
            // argument.
            methodName.invoke(PTTManagerClassObj, context.getPackageName());
            Debugger.i(TAG, "setPttPackageName: " + context.getPackageName());
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public void setPttCallInProgress(boolean value){
        if(!supported){
            return;
        }
        try {
            Method methodName = telephone.getDeclaredMethod("setPttCallInProgress", boolean.class);
            methodName.setAccessible(true);
            // The boolean is boxed to match the boolean parameter looked up above.
            methodName.invoke(PTTManagerClassObj,value);
            Debugger.i(TAG, "setPttCallInProgress: " + value);
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }
}
