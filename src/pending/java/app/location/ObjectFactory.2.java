package app.location;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.k_2;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import app.anim.Interpolation;
import app.crypto.Helper;
import app.factory.Factory;
import app.tabs.TabItemView;
import app.ui.PermissionUtil;


/**
 * The rest of ObjectFactory: the merged cases that are copies of library code (gson's
 * ConstructorConstructor collection constructors, material's tab indicator interpolator, Tink's
 * JCA engine factories), moved out of ObjectFactory.java. The served libraries provide them;
 * nothing in the app uses these kinds, so they stay out of the build.
 */
public class ObjectFactory implements Factory, k_2, Helper {

    public int kind;

    public ObjectFactory(int k) {
        this.kind = k;
    }

    @Override
    public final Object b() {
        // Kinds 14 to 21 select a specific collection; any other kind, including the crypto kinds,
        // yields a LinkedTreeMap.
        switch (kind) {
            case 14:
                return new TreeSet();
            case 15:
                return new LinkedHashSet();
            case 16:
                return new ArrayDeque();
            case 17:
                return new ArrayList();
            case 18:
                return new ConcurrentSkipListMap();
            case 19:
                return new ConcurrentHashMap();
            case 20:
                return new TreeMap();
            case 21:
                return new LinkedHashMap();
            default:
                // Unknown kinds fall through here rather than failing, so a wrong kind silently
                // produces a map.
                return new LinkedTreeMap();
        }
    }

    /**
     * Returns an empty rect for a null view, the full view bounds when tabLayout.I is set or the
     * view is not a TabItemView, and otherwise a content-sized rect centred in the tab.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (tabLayout.I || !(view instanceof TabItemView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        TabItemView tabView = (TabItemView) view;
        int contentWidth = tabView.getContentWidth();
        int contentHeight = tabView.getContentHeight();
        // Content narrower than 24dp is widened to 24dp so the indicator never collapses below
        // that width.
        int minWidth = (int) PermissionUtil.dpToPx(tabView.getContext(), 24);
        int width;
        if (contentWidth < minWidth) {
            width = minWidth;
        } else {
            width = contentWidth;
        }
        int left = tabView.getLeft();
        int right = tabView.getRight();
        // Integer halving truncates; a tab from 10 to 111 centres at 60, and a 25 wide content
        // gives half width 12, so odd widths lose a pixel.
        int centerX = (left + right) / 2;
        int top = tabView.getTop();
        int bottom = tabView.getBottom();
        int centerY = (top + bottom) / 2;
        int halfWidth = width / 2;
        int halfHeight = contentHeight / 2;
        int contentTop = centerY - halfHeight;
        return new RectF(centerX - halfWidth, contentTop, centerX + halfWidth, centerY + halfHeight);
    }

    /**
     * Interpolates only the horizontal edges between the two tabs; top and bottom are kept from
     * the drawable's current bounds.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View view, View other, float fraction, Drawable d) {
        RectF bounds = getTabBounds(tabLayout, view);
        RectF otherBounds = getTabBounds(tabLayout, other);
        int left = (int) bounds.left;
        int otherLeft = (int) otherBounds.left;
        int right = (int) bounds.right;
        int otherRight = (int) otherBounds.right;
        // Argument order is start, fraction, end.
        d.setBounds(Interpolation.lerp(left, fraction, otherLeft), d.getBounds().top,
                Interpolation.lerp(right, fraction, otherRight), d.getBounds().bottom);
    }

    /**
     * Kinds 7 to 12 pick a JCA engine class; any other kind returns a Signature. A null provider
     * uses the default provider lookup.
     */
    public final Object createCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {

        switch (kind) {
            case 7:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 8:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            case 9:
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            case 10:
                return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
            case 11:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
            case 12:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }

}
