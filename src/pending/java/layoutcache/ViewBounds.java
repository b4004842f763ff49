/*
 * Mutable holder for a view's left, top, right and bottom edges. The no-argument constructor sets
 * all four to -1 until captureBounds copies them from a ContactViewHolder's item view.
 */
package layoutcache;

import app.channel.list.ContactViewHolder;
import android.view.View;

public final class ViewBounds {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public ViewBounds() {
        left = -1;
        top = -1;
        right = -1;
        bottom = -1;
    }

    public void captureBounds(ContactViewHolder holder) {

        View itemView = holder.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        this.right = itemView.getRight();
        this.bottom = itemView.getBottom();
    }

    // Leaves all bounds at zero.
    public ViewBounds(int unused) {}
}
