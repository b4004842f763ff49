package input.device;

import android.app.Activity;
import android.view.View;

import com.milalia.eptt.android.dpad.device.DpadDevice;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import navigation.state.ViewIdMap;

/**
 * Moves focus up and down between fixed view ids using two lookup maps. Up uses forwardMap and
 * down uses backwardMap. Key 66 is centre and key 301 is speaker.
 */
public final class Cats22Device extends DpadDevice {
    public final ViewIdMap focusMaps;
    public final int keyCode;
    public final int otherKeyCode;
    /**
     * The map is always empty, so this returns false and focus is never moved.
     */
    @Override
    public boolean onLeft(View view, boolean z) {
        // no map is kept for this direction
        return  requestFocusInMap(z, new LinkedHashMap<>(), view);
    }
    @Override

    public boolean onRight(View view, boolean z) {
        // no map is kept for this direction
        return  requestFocusInMap(z, new LinkedHashMap<>(), view);
    }

    public Cats22Device() {
        this.keyCode = 66;
        this.otherKeyCode = 301;
        ViewIdMap localMaps = new ViewIdMap();
        Map forward = localMaps.forwardMap;
        Map backward = localMaps.backwardMap;

        // Each putAll adds to the shared maps. A key that appears again in a later block replaces
        // the earlier target.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296580, 2131296549),
                new Pair<>(2131296854, 2131296987),
                new Pair<>(2131296987, 2131296580)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296580, 2131296987),
                new Pair<>(2131296987, 2131296854)}));
        // these entries go into maps that are not kept
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());

        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296720, 2131296719),
                new Pair<>(2131296719, 2131296718),
                new Pair<>(2131296718, 2131296717),
                new Pair<>(2131296717, 2131296716),
                new Pair<>(2131296716, 2131296715),
                new Pair<>(2131296715, 2131296389)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296715, 2131296716),
                new Pair<>(2131296716, 2131296717),
                new Pair<>(2131296717, 2131296718),
                new Pair<>(2131296718, 2131296719),
                new Pair<>(2131296719, 2131296720),
                new Pair<>(2131296720, 2131297232),
                new Pair<>(2131297232, 2131296330)}));
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());
        new LinkedHashMap<>().putAll(new LinkedHashMap<>());

        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296576, 2131297053)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131297053, 2131296576)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296576, 2131296729),
                new Pair<>(2131296729, 2131296576),
                new Pair<>(2131296708, 2131296576)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296729, 2131296576),
                new Pair<>(2131296576, 2131296708),
                new Pair<>(2131296708, 2131296576)}));

        // 2131297051 appears twice in this block. In linkedMapOf the later pair wins, so it ends
        // up mapped to 2131296416.
        forward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131297051, 2131296410),
                new Pair<>(2131297051, 2131296416),
                new Pair<>(2131296732, 2131296410),
                new Pair<>(2131296733, 2131296410)}));
        backward.putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131297051, 2131296410)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296410, 2131296416)}));
        new LinkedHashMap<>().putAll(MapsKt.linkedMapOf(new Pair[] {
                new Pair<>(2131296416, 2131296410)}));

        // focusMaps is assigned only after every block has been merged.
        this.focusMaps = localMaps;



    }
    @Override
    public int getCenterKeyCode() {
        return this.keyCode;

    }

    @Override
    public int getSpeakerKeyCode() {
        return this.otherKeyCode;
    }
    @Override
    public boolean onDown(View view, boolean up) {
       return  requestFocusInMap(up, focusMaps.backwardMap, view);
    }
    @Override
    public boolean onUp(View view, boolean up) {
        return  requestFocusInMap(up,focusMaps.forwardMap, view );
    }

    /**
     * Returns true once the mapped view is found. Focus moves only when z is true, so with z false
     * this only reports whether the key would be handled. If the target cannot be resolved, the
     * result is whether the view's id is a key at all. A null view yields false unless the map
     * holds a null key.
     */
    public final boolean requestFocusInMap(boolean z, LinkedHashMap fMap, View view) {
        boolean containsKey = fMap.containsKey(view != null ? Integer.valueOf(view.getId()) : null);
        if (view != null) {
            Integer i = (Integer) fMap.get(view.getId());
            if (i != null) {
                // Without an activity there is nothing to search, so the result falls back to
                // containsKey.
                Activity mActivity = activity;
                if (mActivity != null) {
                    View findViewById = mActivity.findViewById(i);
                    if (findViewById != null) {
                        if (z) {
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
