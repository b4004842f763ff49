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

    /**
     * The page at [position]: a new screen of the type its FragmentHolder in fragments names (the map screen
     * through MapFragmentHelper, which keeps its one instance; the call view is the in-call screen).
     */
    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        app.incall.FragmentHolder holder = (app.incall.FragmentHolder) holderAt(position);
        Debugger.i("VPA", "createFragment position=" + position + " holder=" + holder);
        switch (holder == null ? 0 : FragmentTypeMap.$SwitchMap$com$milalia$eptt$android$managers$FragmentTypeEnum[holder.fragmentType.ordinal()]) {
            case 1:
                return new com.milalia.eptt.android.fragment.ContactListFragment();
            case 2:
                return new com.milalia.eptt.android.fragment.GroupMembersFragment();
            case 3:
                return new com.milalia.eptt.android.fragment.ChannelListFragment();
            case 4:
                return new com.milalia.eptt.android.fragment.GroupListFragment();
            case 5:
                return new com.milalia.eptt.android.fragment.MessagesListFragment();
            case 6:
                return com.milalia.eptt.android.fragment.MapFragmentHelper.getInstance();
            case 7:
                return new com.milalia.eptt.android.fragment.RecentsListFragment();
            case 8:
                return new com.milalia.eptt.android.fragment.InCallScreenFragment();
            default:
                throw new IllegalStateException("No fragment for position " + position + ": " + holder);
        }
    }

    /**
     * The holder of the page at [position]: fragments holds the holders by tab id (0 contacts, 1
     * channels or groups, 2 messages, 3 map, 4 recents, 5 call), and the tabs take the pager's
     * positions in the order of their ids.
     */
    private Object holderAt(int position) {
        List<Integer> tabIds = new ArrayList<>(this.fragments.keySet());
        java.util.Collections.sort(tabIds);
        return position < tabIds.size() ? this.fragments.get(tabIds.get(position)) : null;
    }

    /** A page id stands while its page does (FragmentStateAdapter keeps only their fragments). */
    @Override
    public final boolean containsItem(long itemId) {
        return this.itemIds.contains(itemId);
    }

    /** Starts with no pages; each new page set (notifyDataSetChanged) gets new page ids. */
    public TabPagerAdapter(androidx.fragment.app.Fragment fragmentManager) {
        super(fragmentManager);
        this.fragments = new ConcurrentHashMap();
        this.itemIds = generateItemIds();
        registerAdapterDataObserver(new app.tabs.ChannelAdapterDataObserver(1, this));
    }
}
