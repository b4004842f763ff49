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
                new Pair<>(0, R.drawable.user_unavailable),
                new Pair<>(1, R.drawable.user_available),
                new Pair<>(2, R.drawable.user_in_call),
                new Pair<>(3, R.drawable.user_dnd),
                new Pair<>(4, R.drawable.user_not_responding),
                new Pair<>(5, R.drawable.user_silent),
                new Pair<>(6, R.drawable.user_available),
                new Pair<>(7, R.drawable.user_in_call),
                new Pair<>(8, R.drawable.user_signed_out)
        );
        ALT_ICON_RES = MapsKt.mapOf(
                new Pair<>(1, R.drawable.user_unavailable),
                new Pair<>(2, R.drawable.user_available)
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
