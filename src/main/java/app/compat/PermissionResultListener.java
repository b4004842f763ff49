/*
 * Callback contract for the outcome of a permission request, with parallel permission and
 * grant-result arrays.
 */
package app.compat;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
