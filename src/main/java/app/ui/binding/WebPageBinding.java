/*
 * Abstract binding base holding a toolbar and a web view from the subclass, with zero local fields
 * observed. Its static inflate method creates the binding for the oauth_frag layout through
 * DataBindingUtil and returns it typed as this base class.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final WebView webView;

    public WebPageBinding(Object bindingComponent, View root,
            Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static final int ROOT_INDEX = 0;
    /** Inflates oauth_frag and binds it. */
    public static WebPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.oauth_frag, root, attachToRoot);
    }
}
