/*
 * Abstract holder for a player layout: an app bar, a toolbar, a list, a progress bar, two text
 * lines, and previous, play and next buttons. The constructor stores each view in a public final
 * field. inflate builds the play_back_frag layout through DataBindingUtil, which returns the
 * binding that the data binding runtime associates with that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarPlayerBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppBarLayout appBar;
    public final ImageButton next;
    public final ImageButton play;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final ImageButton previous;
    public final Toolbar toolbar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Parameter order differs from field order: list and toolbar come last, after the two text
     * views, so callers must pass views in this sequence and not by declaration order.
     */
    public AppBarPlayerBinding(Object bindingComponent, View root
            , AppBarLayout appBar
            , ImageButton next
            , ImageButton play
            , ProgressBar progress
            , ImageButton previous
            , TextView primaryText
            , TextView secondaryText
            , RecyclerView list
            , Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.next = next;
        this.play = play;
        this.progress = progress;
        this.list = list;
        this.previous = previous;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * When attachToRoot is true, the inflated views are added to root, and the generic result is
     * cast to AppBarPlayerBinding on return.
     */
    public static AppBarPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.play_back_frag, root, attachToRoot);
    }
}
