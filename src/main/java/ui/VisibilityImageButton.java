/*
 * An ImageButton that tracks two visibilities: the one set through the public setVisibility and
 * the view's actual visibility. setVisibilityInternal with isUser false changes the view but keeps
 * the recorded value. userVisibility starts at 0, which is View.VISIBLE.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {
    public int userVisibility;

    public final void setVisibilityInternal(int visibility, boolean isUser) {
        super.setVisibility(visibility);
        if (isUser) {
            userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
