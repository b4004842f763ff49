package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImagePairBaseBinding2;

import kotlin.jvm.functions.Function2;

/**
 * An image row of the image picker: the image and its selection mark. A tap hands the selection
 * mark and the row's adapter position to the click callback set at bind time.
 */
public final class ImagePairViewHolder extends RecyclerView.ViewHolder {
    public final ImagePairBaseBinding2 binding;
    public Function2<? super View, ? super Integer, ?> clickCallback;

    public ImagePairViewHolder(ImagePairBaseBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.invoke(binding.secondImage, getBindingAdapterPosition());
            }
        });
    }
}
