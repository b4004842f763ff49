/*
 * Layout parameters for the children of a CoordinatorLayout. They hold margins plus gravity,
 * anchor, keyline, inset-edge and behaviour settings, along with per-child state flags. The XML
 * constructor reads these settings from styled attributes and, when a behaviour class is named,
 * resolves the class, caches its constructor in a per-thread map and instantiates it. setBehavior
 * replaces the behaviour, detaching the old one before attaching the new one. The copy
 * constructors carry over only size and margins, so the coordinator fields start at their
 * defaults.
 */
package app.layout3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.strings.StringConcat;
import app.styles.CoordinatorAttrs;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorBehavior behavior;
    public boolean didBlockInteraction;
    public View anchorView;
    public View dodgeView;
    public boolean hasBehavior = false;
    public boolean lastChildRectChanged;
    public boolean nestedScrollAccepted;

    public int gravity = 0;
    public int anchorGravity = 0;

    /**
     * -1 means unset, which matches the defaults the XML constructor passes when reading these
     * attributes.
     */
    public int keyline = -1;
    public int anchorId = -1;

    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;

    public int insetLeft;
    public int insetTop;

    public boolean touchable;
    public final Rect tempRect = new Rect();

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, used for both width and height.
        super(-2, -2);
    }

    public boolean isTypeAccepted(final int type) {
        // Type 0 reports touchable, type 1 reports nestedScrollAccepted, and any other type
        // returns false.
        return type != 0 ? type != 1 ? false : nestedScrollAccepted : touchable;
    }

    public void setBehavior(CoordinatorBehavior b) {
        // Passing the current behaviour again does nothing, so onAttached is not called twice.
        // hasBehavior becomes true even when b is null.
        if (behavior != b) {
            if (behavior != null) {
                behavior.onDetached();
            }
            behavior = b;
            hasBehavior = true;
            if (b != null) {
                b.onAttached(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes 0 to 6 follow the order of the CoordinatorAttrs.layout array. Defaults
        // are 0 for gravity and the inset values, and -1 for keyline and anchor.
        TypedArray array = context.obtainStyledAttributes(attrs, CoordinatorAttrs.layout);
        gravity = array.getInteger(0, 0);
        anchorId = array.getResourceId(1, -1);
        anchorGravity = array.getInteger(2, 0);
        keyline = array.getInteger(6, -1);
        insetEdge = array.getInt(5, 0);
        dodgeInsetEdges = array.getInt(4, 0);
        hasBehavior = array.hasValue(3);
        if (hasBehavior) {
            String className = array.getString(3);
            CoordinatorBehavior parsed;
            // An empty class name leaves behavior null, even though hasBehavior stays true.
            if (TextUtils.isEmpty(className)) {
                parsed = null;
            } else {
                // a leading dot is relative to the app package, a bare name to the widget package
                if (className.startsWith(".")) {
                    // For example, ".SampleBehavior" in package app.sample becomes
                    // "app.sample.SampleBehavior".
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    // A bare name is prefixed only when the widget package string is non-empty;
                    // otherwise it is loaded exactly as written.
                    String widgetPackage = CoordinatorLayout.w;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        className = widgetPackage + "." + className;
                    }
                }
                try {
                    ThreadLocal constructors = CoordinatorLayout.y;
                    // The cache is per thread, so each thread builds its own map. Constructors are
                    // stored under the fully qualified class name and reused on later inflations.
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(className);
                    if (constructor == null) {
                        // The class is loaded without being initialised. getConstructor only finds
                        // public constructors whose parameter types match CoordinatorLayout.x.
                        constructor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.x);
                        constructor.setAccessible(true);
                        map.put(className, constructor);
                    }
                    parsed = (CoordinatorBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, such as a missing class, no matching constructor or an
                    // exception inside the constructor, is rethrown unchecked with the class name
                    // attached.
                    throw new RuntimeException(StringConcat.concat("Could not inflate Behavior subclass ", className), e);
                }
            }
            behavior = parsed;
        }

        // The TypedArray must not be read after recycle, so every attribute is fetched before this
        // point.
        array.recycle();

        if (behavior != null) {
            // Called only after every field has been read, so the behaviour attaches to fully
            // populated params.
            behavior.onAttached(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super((ViewGroup.MarginLayoutParams) p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
