/*
 * Keeps one attachment row's binding and the adapter that made it; the binding's root becomes the
 * item view, and onBindViewHolder reads the adapter's context and options through here.
 */
package app.channel.list;

import androidx.recyclerview.widget.RecyclerView;


import app.ui.binding.ImagePairBaseBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ImageAttachmentState adapter;
    public final ImagePairBaseBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public ImageViewHolder(ImageAttachmentState adapter, ImagePairBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
