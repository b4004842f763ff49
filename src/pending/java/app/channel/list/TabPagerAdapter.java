package app.channel.list;

import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TabPagerAdapter extends androidx.viewpager2.adapter.g_2 {
    public ConcurrentHashMap fragments;
    /**
     * Ids come from nextItemId++, so the ids handed out here keep increasing and repeat only if
     * nextItemId is reset.
     */
    public long nextItemId;
    public List<Long> itemIds;

    @Override
    public final int a() {
        // The count is the size of the fragments map; itemIds must hold at least that many ids for
        // b to return valid ids.
        return this.fragments.size();
    }

    @Override
    public final long b(int i) {
        Debugger.i("VPA", "getItemId position req=" + i + " itemId=" + this.itemIds.get(i));
        return !this.itemIds.isEmpty() ? ((Number) this.itemIds.get(i)).longValue() : -1L;
    }

    public final ArrayList generateItemIds() {
        n6.a_2 range = new n6.c_2(1, this.fragments.size(), 1);
        ArrayList arrayList = new ArrayList<>(a6.i_2.O0(range, 10));
        Iterator it = range.iterator();
        while (((n6.b_2) it).c) {
            ((a6.n_2) it).a();
            arrayList.add(Long.valueOf(this.nextItemId++));
        }
        return arrayList;
    }

    public TabPagerAdapter(androidx.fragment.app.w_2 fragmentManager) {
        super(fragmentManager);
    }
}
