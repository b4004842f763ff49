/*
 * Click listener that sends every click to the held SettingsFragment's navigateUp; the clicked
 * view is ignored, and the fragment goes through a null check first.
 */
package app.settings.listeners;

import app.text.NullChecks;

import android.view.View;

import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
   public final SettingsFragment fragment;

   public SettingsClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      NullChecks.checkNotNullParameter("this$0", this.fragment);
      this.fragment.navigateUp();
   }

}
