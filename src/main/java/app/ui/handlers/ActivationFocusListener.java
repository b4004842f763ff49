/*
 * Restyles views as they gain or lose focus, with kind choosing among four behaviors: 0 sets the
 * activation screen's coordinator background, 1 recolors a button's own text, 2 restyles an
 * underlined text link, and any other value styles a tab-screen text view through the tab
 * fragment's activity. The two object fields are cast according to kind, so the objects passed to
 * the constructor must fit that kind or the cast throws ClassCastException. Kinds 0 to 2 expect an
 * activation fragment as owner; the default kind expects a tab fragment as target and a text view
 * as owner.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.keystore.StringUtil;
import app.text.Checks;
import app.ui.binding.FormBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * Focus handlers that recolor activation and tab views; {@code kind} selects the view.
 */
public final class ActivationFocusListener implements View.OnFocusChangeListener {
    /**
     * Values outside 0 to 2 fall through to the tab-screen branch.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    /**
     * Argument order differs from field order: the first argument becomes target and the third
     * becomes owner.
     */
    public ActivationFocusListener(Object o, int z, Object t) {
        kind = z; target = o; owner = t;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {

            case 0: {
                        FloatingActionButton fab = (FloatingActionButton) target;
                        ActivationFragment af = (ActivationFragment) owner;
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("$this_apply", fab);
                        Checks.checkNotNullParameter("this$0", af);
                        Resources res = fab.getResources();

                        // The background changes only when the resources and the coordinator view
                        // both exist; if either is missing, the call leaves the background as it
                        // was.
                        if (res != null) {
                            FormBinding formBinding = af.getBinding();

                            View coord = formBinding.coordinator;
                            if (coord != null) {
                                    // Focus picks focused_background and loss of focus picks
                                    // unfocused_background; getColor gets a null theme, so no
                                    // theme is applied when the color resource is resolved.
                                    int color2 = hasFocus ? R.color.focused_background : R.color.unfocused_background;
                                    coord.setBackgroundColor(res.getColor(color2, null));
                            }
                        }
                        return;
            }

            case 1: {
                        Button btn = (Button) target;
                        ActivationFragment af = (ActivationFragment) owner;
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("$btn", btn);
                        Checks.checkNotNullParameter("this$0", af);

                        // The current text is converted to a plain string and recolored over its
                        // full length, for example 0 to 8 for an eight-character label, using
                        // title_text on focus and label_text otherwise, so the wording stays while
                        // the color changes.
                        if (hasFocus) {
                            CharSequence vari = btn.getText();
                            String text = vari.toString();
                            SpannableString richText = af.colorizeText(
                                text,
                                R.color.title_text,
                                0,
                                text.length()
                            );
                            btn.setText(richText);
                        }

                        else if (!hasFocus) {
                            CharSequence stringBell = btn.getText();
                            String text = stringBell.toString();
                            SpannableString spanningText = af.colorizeText(
                                text,
                                R.color.label_text,
                                0,
                                text.length()
                            );
                            btn.setText(spanningText);
                        }
                        return;
            }

            case 2: {
                        TextView tv = (TextView) target;
                        ActivationFragment af = (ActivationFragment) owner;
                        int i = ActivationFragment.DEFAULT_INDEX;
                        Checks.checkNotNullParameter("$this_apply", tv);
                        Checks.checkNotNullParameter("this$0", af);

                        SpannableString arty;
                        // On focus the link's current text is recolored and underlined; on losing
                        // focus the text is reset from get_activation_code with only an underline,
                        // so any other text shown at that point is replaced.
                        if (hasFocus) {
                            CharSequence teks = tv.getText();
                            String kogu = teks.toString();
                            arty = af.colorizeText(
                                kogu,
                                R.color.title_text,
                                0,
                                kogu.length()
                            );

                            UnderlineSpan uSpan = new UnderlineSpan();
                            // The underline covers the whole string, from 0 to its length.
                            arty.setSpan(uSpan, 0, arty.length(), 0);
                        }
                        else {
                                if (hasFocus) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                String it = af.getString(R.string.get_activation_code);
                                Checks.checkNotNullExpressionValue("getString(...)", it);

                                arty = new SpannableString(it);
                                UnderlineSpan pem2 = new UnderlineSpan();
                                arty.setSpan(pem2, 0, arty.length(), 0);
                        }
                        tv.setText(arty);
                        return;
            }

            default: {
                        Fragment tf = (TabFragment) target;
                        TextView tv = (TextView) owner;
                        int i = TabFragment.DEFAULT_TAB_INDEX;
                        Checks.checkNotNullParameter("this$0", tf);
                        Checks.checkNotNullParameter("$view", tv);

                        // Styling needs the hosting activity; when the tab fragment has none,
                        // retVal stays null and only a skip warning is logged.
                        FragmentActivity act = tf.getActivity();
                        // stays null when there is no activity to style against
                        Unit retVal = null;

                        if (act != null) {
                            if (hasFocus) {
                                    int color2 = R.color.text_focused;
                                    // Focus uses text_focused, and loss of focus uses
                                    // contact_info_link_text below.
                                    StringUtil.setFocusability(act, tv, color2);

                            } else {
                                    StringUtil.setFocusability(act, tv, R.color.contact_info_link_text);
                            }
                            retVal = Unit.INSTANCE;
                        }

                        if (retVal == null) {
                            Debugger.w("TABFRG", "setFocusability skip");
                        }
                        return;
            }

        }
    }
}
