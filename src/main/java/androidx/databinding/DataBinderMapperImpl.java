package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's merged mapper, which the data-binding compiler generates for each app and
 * DataBindingUtil loads by this name: it adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.milalia.eptt.android.DataBinderMapperImpl());
    }

    /** ViewDataBinding.mapBindings for the library mapper, which builds some bindings itself. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
    }
}
