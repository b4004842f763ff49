package app.prefscreen;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.functions.Block;
import app.keystore.StringUtil;

import java.util.ArrayList;

public final class ScreenBuilder {
    public final ArrayList<Category> categories = new ArrayList<>();
    public Preference preference;
    public boolean show = true;

    /**
     * Appends one category per call in call order; the block fills in the group and settings.
     */
    public final void addCategory(final Block block) {
        final ArrayList<Category> list = this.categories;
        final CategoryBuilder categoryBuilder = new CategoryBuilder();
        block.invoke(categoryBuilder);
        final PreferenceGroup preference = categoryBuilder.preference;
        // A category with no group is still added, just without preparation.
        if (preference != null) {
            StringUtil.preparePreference(preference);
        }
        list.add(new Category(categoryBuilder.preference, categoryBuilder.settings));
    }
}
