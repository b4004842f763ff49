/*
 * Abstract binding for a detail layout. Six text views come from a subclass's binding map, and six
 * more are found by id on the root during construction. The first six are always what the subclass
 * passes. The last six are set only when the inflated layout contains those ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.milalia.eptt.android.R;

public abstract class AbstractSixTextBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;

    /** The about screen's legal card texts, looked up by id in this layout. */
    public final TextView aboutCopyright;
    /**
     * findViewById returns null when an id is absent, so each of these lookup fields may be null,
     * and callers must check before use.
     */
    public final TextView aboutVersion;
    public final TextView aboutWebSite;
    public final TextView aboutLicenseInfo;
    public final TextView aboutPrivacyPolicy;
    public final TextView aboutLegalNotice;

    public AbstractSixTextBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText, TextView thirdText
            , TextView fourthText, TextView fifthText, TextView sixthText
            ) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        // The lookups run after super, across the whole view tree under the root, so these ids can
        // sit at any depth.
        this.aboutCopyright = _root.findViewById(R.id.about_copyright);
        this.aboutVersion = _root.findViewById(R.id.about_version);
        this.aboutWebSite = _root.findViewById(R.id.about_web_site);
        this.aboutLicenseInfo = _root.findViewById(R.id.about_license_info);
        this.aboutPrivacyPolicy = _root.findViewById(R.id.about_privacy_policy);
        this.aboutLegalNotice = _root.findViewById(R.id.about_legal_notice);
    }
}
