/*
 * Holds two insertion-ordered maps of view ids that chain icons together. Forward links cbMgrCall
 * to alertIcon to messageIcon and miscIcon to cbMgrCall, and backward reverses each link.
 */
package navigation.state;

import com.milalia.eptt.android.R;

import app.keystore.StringUtil;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ViewIdMap {
    public final LinkedHashMap forwardMap;
    public final LinkedHashMap backwardMap;

    public ViewIdMap() {
        Pair[] fp = new Pair[3];
        int id_cbMgrCall = R.id.cbMgrCall;
        int id_alertIcon = R.id.alertIcon;
        fp[0] = new Pair(id_cbMgrCall, id_alertIcon);
        fp[1] = new Pair(id_alertIcon, R.id.messageIcon);
        fp[2] = new Pair(R.id.miscIcon, id_cbMgrCall);
        // messageIcon has no forward entry and miscIcon has no backward entry, so lookups past
        // those ends return null.
        this.forwardMap = MapsKt.linkedMapOf(fp);

        Pair[] bp = new Pair[3];
        bp[0] = new Pair(R.id.messageIcon, id_alertIcon);
        bp[1] = new Pair(id_alertIcon, id_cbMgrCall);
        bp[2] = new Pair( id_cbMgrCall, R.id.miscIcon);
        this.backwardMap = MapsKt.linkedMapOf(bp);
    }
}
