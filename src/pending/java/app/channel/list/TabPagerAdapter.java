package app.channel.list;

import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TabPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public ConcurrentHashMap fragments;
    /**
     * Ids come from nextItemId++, so the ids handed out here keep increasing and repeat only if
     * nextItemId is reset.
     */
    public long nextItemId;
    public List<Long> itemIds;

    @Override
    public final int getItemCount() {
        // The count is the size of the fragments map; itemIds must hold at least that many ids for
        // getItemId to return valid ids.
        return this.fragments.size();
    }

    @Override
    public final long getItemId(int i) {
        Debugger.i("VPA", "getItemId position req=" + i + " itemId=" + this.itemIds.get(i));
        return !this.itemIds.isEmpty() ? ((Number) this.itemIds.get(i)).longValue() : -1L;
    }

    public final ArrayList generateItemIds() {
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(1, this.fragments.size());
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            ((kotlin.collections.IntIterator) it).nextInt();
            arrayList.add(Long.valueOf(this.nextItemId++));
        }
        return arrayList;
    }

    public TabPagerAdapter(androidx.fragment.app.Fragment fragmentManager) {
        super(fragmentManager);
    }
}
