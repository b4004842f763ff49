package app.snackbar;

import android.content.Context;
import android.widget.ImageView;

import com.milalia.eptt.android.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Utility for updating status icon views by state.
 */
public abstract class StatusIconMapper {

    /**
     * Keys 0 to 8 map to fixed resource ids; states 1 and 6 share one icon, and so do 2 and 7.
     */
    public static final Map<Integer, Integer> ICON_RES_BY_STATE;
    /**
     * Not used by setIconBackground.
     */
    public static final Map<Integer, Integer> ALT_ICON_RES;

    static {
        ICON_RES_BY_STATE = MapsKt.mapOf(
                new Pair<>(0, 2131231397),
                new Pair<>(1, 2131231395),
                new Pair<>(2, 2131231399),
                new Pair<>(3, 2131231394),
                new Pair<>(4, 2131231396),
                new Pair<>(5, 2131231400),
                new Pair<>(6, 2131231395),
                new Pair<>(7, 2131231399),
                new Pair<>(8, 2131231398)
        );
        ALT_ICON_RES = MapsKt.mapOf(
                new Pair<>(1, 2131231397),
                new Pair<>(2, 2131231395)
        );
    }

    /**
     * Sets the background icon for the given state.
     * If the state has no mapping, the view is not modified.
     */
    public static void setIconBackground(ImageView view, int state) {
        Integer iconRes = ICON_RES_BY_STATE.get(state);
        if (iconRes != null) {
            int resId = iconRes;
            view.setBackgroundResource(resId);
            // The resource id is stored as the view's tag so the icon shown can be read back
            // later.
            view.setTag(resId);
        }
    }

    /**
     * The text label of a presence state: codes 0 to 8 have their own labels, any other
     * value reads Unknown (the contact rows' presence icon tag).
     */
    public static String getPresenceLabel(Context context, int presence) {
        int res;
        switch (presence) {
            case 0: res = R.string.tag_presence_Unavailable; break;
            case 1: res = R.string.tag_presence_Available; break;
            case 2: res = R.string.tag_presence_InCall; break;
            case 3: res = R.string.tag_presence_DnD; break;
            case 4: res = R.string.tag_presence_NotResponding; break;
            case 5: res = R.string.tag_presence_Silent; break;
            case 6: res = R.string.tag_presence_UrgentCommOnly; break;
            case 7: res = R.string.tag_presence_CircuitCall; break;
            case 8: res = R.string.tag_presence_SignedOut; break;
            default: res = R.string.tag_presence_Unknown; break;
        }
        return context.getResources().getString(res);
    }
}
