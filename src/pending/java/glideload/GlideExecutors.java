/*
 * Holds one shared static instance of d_2, constructed with the argument 5.
 */
package glideload;

import com.bumptech.glide.manager.d_2;

public final class GlideExecutors {

    public static final d_2 executor = new d_2(5);
}
