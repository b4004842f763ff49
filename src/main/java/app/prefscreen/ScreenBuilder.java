/*
 * Accumulates categories: each addCategory call lets the block fill a fresh CategoryBuilder, then
 * wraps its preference and settings into a Category appended in call order.
 */
package app.prefscreen;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ScreenBuilder {
    public final ArrayList<Category> categories = new ArrayList<>();
    public Preference preference;
    public boolean show = true;

    public final void addCategory(final Function1<? super CategoryBuilder, ?> block) {
        final ArrayList<Category> list = this.categories;
        final CategoryBuilder categoryBuilder = new CategoryBuilder();
        block.invoke(categoryBuilder);
        list.add(new Category(categoryBuilder.preference, categoryBuilder.settings));
    }
}
