/*
 * Feeds a grid of leading tiles followed by one image thumbnail per Uri in uris. Positions 0 and 1
 * are tiles, and so is position 2 when hasExtraTile is set; each tile carries a small action
 * object built with this adapter. The remaining positions show an image plus a select mark taken
 * from selectedPositions. getItemCount, getItemViewType and onBindViewHolder must agree on how
 * many tiles precede the images. onItemSelected and onMissing forward to the constructor's
 * callbacks.
 */
package com.milalia.eptt.android.adapter;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.Checks;
import app.channel.list.DelayedTask;

import com.bumptech.glide.Glide;

import app.ui.binding.ImageOnlyBinding;
import app.ui.binding.ImagePairBaseBinding2;

import kotlin.jvm.functions.Function0;

import java.util.HashSet;
import java.util.List;


import kotlin.collections.CollectionsKt;

import app.voice.LogHelper;
import com.milalia.eptt.android.R;





import viewholders.ImagePairViewHolder;
import viewholders.ImageTileViewHolder;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * The constructor sets both hasFooter and hasHeader to true whatever it is given, so every
     * count and offset below includes two leading tiles.
     */
    public final boolean hasFooter;

    public final boolean hasHeader;

    public final boolean hasExtraTile;

    public final Function1 onItemClick;

    public final Function1 onItemLongClick;

    public final Function0 onLoadComplete;

    /**
     * Starts as an empty list, which gives only the tile rows. Whoever replaces it must notify the
     * adapter before new rows appear.
     */
    public List<Uri> uris;

    public HashSet<Integer> selectedPositions;

    public ImageAdapter(Context context, boolean hasExtraTile, Function1 onItemClick, Function1 onItemLongClick, Function0 onLoadComplete) {
        this.context = context;
        this.hasFooter = true;
        this.hasHeader = true;
        this.hasExtraTile = hasExtraTile;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onLoadComplete = onLoadComplete;
        this.uris = CollectionsKt.emptyList();
        this.selectedPositions = new HashSet<>();
    }

    @Override
    public final int getItemCount() {
        // For example, five uris with an extra tile give 5 + 1 + 1 + 1 = 8 rows.
        return this.uris.size() + (this.hasHeader ? 1 : 0) + (this.hasFooter ? 1 : 0) + (this.hasExtraTile ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // With hasHeader true the mapping is: position 0 gives type 1, position 1 gives type 2,
        // position 2 gives type 3 only with an extra tile, and every later position gives type 4.
        // The branches for a false hasHeader stay unreachable while the constructor forces it to
        // true.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return this.hasHeader ? 2 : (this.hasExtraTile ? 3 : 4);
        } else if (position == 2 && this.hasExtraTile) {
            return 3;
        }
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts an adapter position into a Uri index. With an extra tile, position 3 maps to
        // uris[0]; without one, position 2 does.
        var adjustedPosition = position - (this.hasFooter ? 1 : 0) - (this.hasHeader ? 1 : 0) - (this.hasExtraTile ? 1 : 0);
        var imageHolder = holder instanceof ImagePairViewHolder ? (ImagePairViewHolder) holder : null;

        if (imageHolder != null) {
            var openAction = new ImageSelectionAction(this);
            var model = uris.get(adjustedPosition);
            // Selection is keyed by URI index, as the tap and the picked images read it.
            var selectActive = selectedPositions.contains(adjustedPosition);

            Checks.checkNotNullParameter("uri", model);
            // The click callback is reassigned on every bind because holders are recycled between
            // positions.
            imageHolder.clickCallback = openAction;
            var binding = imageHolder.binding;
            var selectView = binding.secondImage;
            Checks.checkNotNullExpressionValue("ivSelect", selectView);
            selectView.setVisibility(selectActive ? View.VISIBLE : View.GONE);
            var itemView = binding.firstImage;

            // Glide.with(view) ties the load to the hosting fragment or activity, so loads follow
            // its lifecycle; off the main thread, or with no activity, the application-wide manager
            // is used. Resource URIs get a signature from the app version and the night-mode bits,
            // so a version change or a theme switch does not reuse a cached drawable.
            Glide.with(itemView).load(model).override(480, 320).into(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        var inflater = LayoutInflater.from(parent.getContext());
        // Types 1 to 3 inflate the same tile layout and differ only in the action object and the
        // number passed to ImageTileViewHolder. Type 4 is the image row.
        switch (viewType) {
            case 1:
                var openViewHolder = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, R.layout.camera_gallery_icon_view, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", openViewHolder);
                var openAction = new DividerSelection(this);
                return new ImageTileViewHolder(openViewHolder, openAction, 0);
            case 2:
                var closeViewHolder = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, R.layout.camera_gallery_icon_view, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", closeViewHolder);
                var closeAction = new EmptySelection(this);
                return new ImageTileViewHolder(closeViewHolder, closeAction, 1);
            case 3:
                var extraTile = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, R.layout.camera_gallery_icon_view, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", extraTile);
                var extraTileAction = new HeaderSelection(this);
                return new ImageTileViewHolder(extraTile, extraTileAction, 2);
            case 4:
                var imagePair = (ImagePairBaseBinding2) DataBindingUtil.inflate(inflater, R.layout.image_view, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", imagePair);
                return new ImagePairViewHolder(imagePair);
        }

        // Reached only for a type that getItemViewType never returns.
        throw new IllegalStateException(LogHelper.concatInt("Unknown viewType ", viewType));
    }

    /** A tapped image is over the size limit: the picker's size alert (the last constructor callback) shows. */
    public final void onMissing() {
        onLoadComplete.invoke();
    }

    /** A leading tile was tapped: its spec (camera, gallery or media access) goes to the item click listener. */
    public final void onItemSelected(DelayedTask spec) {
        onItemClick.invoke(spec);
    }
}
