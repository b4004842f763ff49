/*
 * Drives settings search suggestions. On each query change it scans the keys of the fragment's
 * searchIndex map and keeps those that contain the SearchView's current query, ignoring case. It
 * hands a new cursor of those matches to the suggestions adapter. Submitting only hides the
 * keyboard. Both handlers return false, which leaves the SearchView's own handling in place.
 */
package app.settings.listeners;

import app.text.NullChecks;

import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;

import app.search.SearchSuggestionsAdapter;

import com.milalia.eptt.android.settings.SettingsFragment;

import java.util.AbstractMap;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
   public final SearchSuggestionsAdapter callback;
   public final SearchView searchView;
   public final SettingsFragment fragment;

   public SearchQueryListener(SearchView searchView, SearchSuggestionsAdapter callback, SettingsFragment fragment) {
      this.searchView = searchView;
      this.callback = callback;
      this.fragment = fragment;
   }

   // Offers every settings key that matches the current query as a suggestion
   @Override
   public final boolean onQueryTextChange(String text) {
      // A fresh cursor is built on every change, using the standard suggestion column names for
      // the row id and the displayed text.
      MatrixCursor c = new MatrixCursor(new String[]{"_id", "suggest_text_1"});
      // With a null query the empty cursor still reaches the adapter, which clears any earlier
      // suggestions.
      if (this.searchView.getQuery() != null) {
         Iterable q = ((AbstractMap)this.fragment.searchIndex).keySet();
         NullChecks.checkNotNullExpressionValue("<get-keys>(...)", q);
         // i counts every key, matched or not, so row ids are positions in key order. For example,
         // keys Audio, Map and Volume with query a give rows (0, Audio) and (1, Map).
         int i = 0;

         for(Iterator iterator = q.iterator(); iterator.hasNext(); ++i) {
            Object key = iterator.next();
            // Guards the int index against overflow after more than Integer.MAX_VALUE keys.
            if (i < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            CharSequence search = (CharSequence)key;
            NullChecks.checkNotNull(search);
            // Matching uses the SearchView's current query, not the text argument.
            CharSequence query = this.searchView.getQuery();
            NullChecks.checkNotNullExpressionValue("getQuery(...)", query);
            if (StringsKt.contains(search, query, true)) {
               c.addRow(new Object[]{i, search});
            }
         }
      }

      this.callback.changeCursor(c);
      return false;
   }

   @Override
   public final boolean onQueryTextSubmit(String text) {
      // Hides the keyboard; returning false lets the SearchView carry out its default submit
      // action.
      app.text.Intrinsics.hideKeyboard(this.searchView);
      return false;
   }
}
