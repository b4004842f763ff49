/*
 * Holds a SearchView, a Toolbar and a SettingsFragment together as an m1_2. It declares no methods
 * of its own, and all three references are fixed at construction.
 */
package app.settings.listeners;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m1_2;

import com.milalia.eptt.android.settings.SettingsFragment;

public final class SearchToolbarHolder implements m1_2 {
   public final SearchView searchView;
   public final Toolbar toolbar;
   public final SettingsFragment fragment;

   public SearchToolbarHolder(SearchView searchView, Toolbar toolbar, SettingsFragment fragment) {
      this.searchView = searchView;
      this.toolbar = toolbar;
      this.fragment = fragment;
   }
}
