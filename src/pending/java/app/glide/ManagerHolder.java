/*
 * Holds one shared d_2 instance, built once at class load with argument 6.
 */
package app.glide;

//
// Glide manager holder
//
public abstract class ManagerHolder {

    public static final com.bumptech.glide.manager.d_2 sharedInstance = new com.bumptech.glide.manager.d_2(6);
}
