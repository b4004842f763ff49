/*
 * Clickable span that hands its own text to another app when tapped. Kind 0 opens the dialer on a
 * tel: URI, and every other kind opens a chooser for an email whose one recipient is the text.
 * Both branches start the activity from the stored Fragment and catch any exception, logging a
 * warning so the click does not fail.
 */
package app.util2;

import app.text.NullChecks;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.milalia.eptt.jcommon.Debugger;

public final class ContactLinkSpan extends ClickableSpan {
   public final int kind;
   public final Fragment fragment;
   public final SpannableString text;

   public ContactLinkSpan(int kind, SpannableString text, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
      this.text = text;
   }

   @Override
   public final void onClick(View widget) {
      // Any kind other than 0 takes the email branch.
      switch(this.kind) {
         case 0:
            NullChecks.checkNotNullNamed("widget", widget);
            String number = this.text.toString();
            NullChecks.checkNotNullWithMessage("toString(...)", number);
            NullChecks.checkNotNullNamed("<this>", this.fragment);

            try {
               // ACTION_DIAL fills in the dialer rather than placing the call; for example, text
               // "123" becomes tel:123.
               this.fragment.startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:" + number)));
               return;
            } catch (Exception exception) {
               StringBuilder message = (new StringBuilder("Fail openDialerPad: ")).append(exception);
               Debugger.w("SSA", message.toString());
               return;
            }
         default:
            NullChecks.checkNotNullNamed("widget", widget);
            String[] addresses = new String[1];
            String address = this.text.toString();
            addresses[0] = address;
            NullChecks.checkNotNullWithMessage("toString(...)", address);
            Fragment target = this.fragment;

            try {
               // EXTRA_EMAIL takes a string array, hence the one-element addresses array.
               target.startActivity(
                  Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/html").putExtra("android.intent.extra.EMAIL", addresses), "Email:")
               );
            } catch (Exception exception) {
               StringBuilder message = (new StringBuilder("Fail openEmailClient: ")).append(exception);
               Debugger.w("SSA", message.toString());
            }
      }
   }
}
