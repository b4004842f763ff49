package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageOnlyBinding;

import kotlin.jvm.functions.Function0;

/**
 * One of the image picker's leading tiles (camera, gallery, media access): a tap runs its action.
 */
public final class ImageTileViewHolder extends RecyclerView.ViewHolder {
    public final ImageOnlyBinding binding;
    public final Function0<?> action;
    /** Which leading tile this is: 0, 1, or 2 for the extra tile. */
    public final int index;

    public ImageTileViewHolder(ImageOnlyBinding binding, Function0<?> action, int index) {
        super(binding.getRoot());
        this.binding = binding;
        this.action = action;
        this.index = index;
        binding.getRoot().setOnClickListener(v -> action.invoke());
    }
}
