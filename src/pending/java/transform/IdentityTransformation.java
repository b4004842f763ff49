/*
 * Shared no-op ResourceTransform: transform returns the same resource for any width and height,
 * and updateDiskCacheKey adds nothing to the digest.
 */
package transform;

import com.bumptech.glide.f_2;

import java.security.MessageDigest;

import imageload.ResourceTransform;

import imagecache.CachedResource;

public final class IdentityTransformation implements ResourceTransform {
    public static final IdentityTransformation instance;
    static {
        instance = new IdentityTransformation();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
    }

    @Override
    public final CachedResource transform(f_2 context, CachedResource resource, int width, int height) {
        return resource;
    }
}
