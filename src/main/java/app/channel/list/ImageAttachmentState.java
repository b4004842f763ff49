/*
 * Shows one row for each image URI queued for attaching. Each bind loads the image into the first
 * view and wires both views to ClickListenerAdapter with codes 2 and 3. removeAt is the shown way
 * a row leaves: it updates the list, tells RecyclerView, then reports the new count through
 * onCountChanged.
 */
package app.channel.list;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.functions.Function1;

import androidx.databinding.ViewDataBinding;


import images.ImageLoader;
import com.milalia.eptt.android.adapter.ClickListenerAdapter;
import com.milalia.eptt.android.tunables.UiTunables;
import app.ui.binding.ImagePairBaseBinding;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import java.util.ArrayList;

public final class ImageAttachmentState extends RecyclerView.Adapter {
    public ImageAttachmentListener pendingHolder;
    /**
     * Receives the list size, boxed as an Integer, after every removeAt that removes something.
     */
    public final Function1 onCountChanged;
    public final Context context;
    public final UiTunables options;
    /**
     * The index here equals the adapter position, so the list must change only together with a
     * matching notify call.
     */
    public ArrayList<Uri> uris;

    public ImageAttachmentState(Function1 onCountChanged, Context context, UiTunables options) {
        this.onCountChanged = onCountChanged;
        this.context = context;
        this.options = options;
        this.uris = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.uris.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder itemViewHolder = (ImageViewHolder) holder;
        Object obj = this.uris.get(position);
        Uri attachUri = (Uri) obj;
        ImagePairBaseBinding imagePairBaseBinding = itemViewHolder.binding;
        ImageView attachImageToSend = imagePairBaseBinding.firstImage;
        ImageAttachmentState adapter = itemViewHolder.adapter;
        ImageLoader.loadImageDefault(attachUri, attachImageToSend, null, adapter.context);
        // Read on every bind; when the option is false, nothing on the detach view is changed.
        boolean hideDetachImage = adapter.options.hideDetachImage;
        View detachImage = imagePairBaseBinding.secondImage;
        if (hideDetachImage) {
            detachImage.setVisibility(View.GONE);
        }
        // The image click listener gets the URI, while the detach click listener gets the holder,
        // not the bound position.
        ClickListenerAdapter attachClickListener = new ClickListenerAdapter(adapter, 2, attachUri);
        imagePairBaseBinding.firstImage.setOnClickListener(attachClickListener);
        detachImage.setOnClickListener(new ClickListenerAdapter(adapter, 3, itemViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ImagePairBaseBinding inflate = (ImagePairBaseBinding) DataBindingUtil.inflate(from, R.layout.image_attachment_view, viewGroup, false);
        return new ImageViewHolder(this, inflate);
    }

    public final void removeAt(int position) {
        // Out-of-range positions, such as -1 from a holder with no position, change nothing and
        // fire no callback. With three URIs, removeAt(1) drops the middle one, notifies one item
        // removed at 1 and passes 2 to onCountChanged.
        if (position >= 0 && position < this.uris.size()) {
            this.uris.remove(position);
            notifyItemRangeRemoved(position, 1);
            Integer size = this.uris.size();
            this.onCountChanged.invoke(size);
        }
    }
}
