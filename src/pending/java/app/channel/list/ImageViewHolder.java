package app.channel.list;

import B0.x0_2;

import app.ui.binding.ImagePairBaseBinding;

/**
 * Holds one attachment row's binding and the adapter that its click listeners receive.
 */
public final class ImageViewHolder extends x0_2 {
    public static final int VIEW_TYPE;
    public final ImageAttachmentState adapter;
    public final ImagePairBaseBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public ImageViewHolder(ImageAttachmentState adapter, ImagePairBaseBinding binding) {
        super(binding.e);
        this.adapter = adapter;
        this.binding = binding;
    }
}
