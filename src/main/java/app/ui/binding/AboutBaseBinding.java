/*
 * Abstract base that holds a content layout, a toolbar and three nested bindings as final fields,
 * all assigned once by the constructor; it reserves three observable local-field slots in
 * ViewDataBinding and fixes DEFAULT_ID at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public abstract class AboutBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final ConfigCardBaseBinding configInclude;

    public final CardBaseBinding deviceInclude;

    public final AboutBaseBinding2 legalInclude;

    static {
        DEFAULT_ID = 0;
    }

    public AboutBaseBinding(Object _bindingComponent, View _root
        , ConfigCardBaseBinding configInclude, CardBaseBinding deviceInclude, AboutBaseBinding2 legalInclude, LinearLayout contentLayout , Toolbar toolbar
                                  ) {
        // The 3 is the local-field count; AboutBinding's invalidateAll bit 0x8 is 1 << 3, the
        // first bit past these slots.
        super(_bindingComponent, _root, 3);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;

        this.configInclude = configInclude;
        this.deviceInclude = deviceInclude;
        this.legalInclude = legalInclude;


    }

}
