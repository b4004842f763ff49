/*
 * Drives d-pad focus on one device type by mapping the focused view's id to the id of the view
 * that should take focus next. The constructor fills one ViewIdMap: onUp reads its forwardMap and
 * onDown reads its backwardMap. Every direction handler goes through requestFocusInMap, which
 * finds the target in the hosting activity and requests focus only on a press. Left and right pass
 * a new empty map, so they always return false. The device also reports fixed center and speaker
 * key codes.
 */
package input.device;

import android.app.Activity;
import android.view.View;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.dpad.device.DpadDevice;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import navigation.state.ViewIdMap;

/**
 * Each map entry is a pair of boxed ints: the id of the focused view mapped to the id of the view
 * that should take focus.
 */
public final class Cats22Device extends DpadDevice {
    /**
     * Built in the constructor and only read after that; up and down navigation depend on it.
     */
    public final ViewIdMap focusMaps;
    public final int keyCode;
    public final int otherKeyCode;
    /**
     * An empty map has no keys and get returns null, so this returns false and never moves focus.
     */
    @Override
    public boolean onLeft(View view, boolean pressed) {
        // no map is kept for this direction
        return  requestFocusInMap(pressed, new LinkedHashMap<>(), view);
    }
    /**
     * Same as onLeft: always false.
     */
    @Override

    public boolean onRight(View view, boolean pressed) {
        // no map is kept for this direction
        return  requestFocusInMap(pressed, new LinkedHashMap<>(), view);
    }

    /**
     * Entries are added to the maps block by block. A later putAll would replace an earlier entry
     * with the same key, but none of the blocks shown here share a key.
     */
    public Cats22Device() {
        this.keyCode = 66;
        this.otherKeyCode = 301;
        ViewIdMap localMaps = new ViewIdMap();
        Map forward = localMaps.forwardMap;
        Map backward = localMaps.backwardMap;

        // Up from emailInput goes to phoneInput, then to nameInput, then to toolbar_base.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.nameInput, R.id.toolbar_base),
                new Pair<>(R.id.emailInput, R.id.phoneInput),
                new Pair<>(R.id.phoneInput, R.id.nameInput)}));
        // Down runs the other way, from nameInput to phoneInput to emailInput. It stops there
        // because emailInput has no backward entry.
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.nameInput, R.id.phoneInput),
                new Pair<>(R.id.phoneInput, R.id.emailInput)}));
        // these entries go into maps that are not kept
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());

        // Up walks input_edit_6 down through input_edit1 and then leaves to n_option_radio_1.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.input_edit_6, R.id.input_edit5),
                new Pair<>(R.id.input_edit5, R.id.input_edit4),
                new Pair<>(R.id.input_edit4, R.id.input_edit3),
                new Pair<>(R.id.input_edit3, R.id.input_edit2),
                new Pair<>(R.id.input_edit2, R.id.input_edit1),
                new Pair<>(R.id.input_edit1, R.id.n_option_radio_1)}));
        // Down walks input_edit1 up through input_edit_6, then to settings_toggle, then to save.
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.input_edit1, R.id.input_edit2),
                new Pair<>(R.id.input_edit2, R.id.input_edit3),
                new Pair<>(R.id.input_edit3, R.id.input_edit4),
                new Pair<>(R.id.input_edit4, R.id.input_edit5),
                new Pair<>(R.id.input_edit5, R.id.input_edit_6),
                new Pair<>(R.id.input_edit_6, R.id.settings_toggle),
                new Pair<>(R.id.settings_toggle, R.id.save)}));
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());

        // Up and down toggle focus between searchInput_140 and listSecondary.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.searchInput_140, R.id.listSecondary)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.listSecondary, R.id.searchInput_140)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.searchInput_140, R.id.imageThree),
                new Pair<>(R.id.imageThree, R.id.searchInput_140),
                new Pair<>(R.id.imageTwo, R.id.searchInput_140)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.imageThree, R.id.searchInput_140),
                new Pair<>(R.id.searchInput_140, R.id.imageTwo),
                new Pair<>(R.id.imageTwo, R.id.searchInput_140)}));

        // R.id.recyclerView2_31b appears twice in this block. In linkedMapOf the later pair wins,
        // so it ends up mapped to R.id.imageButton2_a0.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.recyclerView2_31b, R.id.imageButton_9a),
                new Pair<>(R.id.recyclerView2_31b, R.id.imageButton2_a0),
                new Pair<>(R.id.camera_gallery_icon_view_1dc, R.id.imageButton_9a),
                new Pair<>(R.id.imageView_1dd, R.id.imageButton_9a)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.recyclerView2_31b, R.id.imageButton_9a)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.imageButton_9a, R.id.imageButton2_a0)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(R.id.imageButton2_a0, R.id.imageButton_9a)}));

        // The field is assigned only after both maps are filled.
        this.focusMaps = localMaps;



    }
    /**
     * Fixed key code, set in the constructor.
     */
    @Override
    public int getCenterKeyCode() {
        return this.keyCode;

    }

    @Override
    public int getSpeakerKeyCode() {
        return this.otherKeyCode;
    }
    /**
     * Down uses backwardMap. For example, with focus on phoneInput a press moves focus to
     * emailInput.
     */
    @Override
    public boolean onDown(View view, boolean pressed) {
       return  requestFocusInMap(pressed, focusMaps.backwardMap, view);
    }
    @Override
    public boolean onUp(View view, boolean pressed) {
        return  requestFocusInMap(pressed,focusMaps.forwardMap, view );
    }

    /**
     * Returns true once the mapped view is found. Focus moves only when pressed is true, so with
     * pressed false this only reports whether the key would be handled. If the target cannot be
     * resolved, the result is whether the view's id is a key at all. A null view yields false
     * unless the map holds a null key.
     */
    public final boolean requestFocusInMap(boolean pressed, LinkedHashMap fMap, View view) {
        // This is computed before the lookup and used as the fallback result. For example, if
        // nameInput has focus but toolbar_base is not in the current layout, findViewById returns
        // null and the method still returns true.
        boolean containsKey = fMap.containsKey(view != null ? Integer.valueOf(view.getId()) : null);
        if (view != null) {
            // The int id is boxed to an Integer so that it matches the boxed keys added through
            // the Pair entries.
            Integer i = (Integer) fMap.get(view.getId());
            if (i != null) {
                // activity is inherited from DpadDevice. If it is null, the result falls back to
                // containsKey.
                Activity mActivity = activity;
                if (mActivity != null) {
                    View findViewById = mActivity.findViewById(i);
                    if (findViewById != null) {
                        // A release, or a query with pressed false, only reports that the key is
                        // handled. It never moves focus.
                        if (pressed) {
                            findViewById.requestFocus();
                        }
                        return true;
                    }
                }
            }
        }
        return containsKey;
    }
    public String toString() {
        return "cats22";
    }
}
