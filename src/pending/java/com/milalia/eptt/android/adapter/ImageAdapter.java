package com.milalia.eptt.android.adapter;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.text.Checks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import app.ui.binding.ImageOnlyBinding;
import app.ui.binding.ImagePairBaseBinding2;

import functional.Callback;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import keys.AppVersionSignature;
import app.keys.IntKeyPair;

import kotlin.collections.EmptyList;

import app.voice.LogHelper;

import maps.CompactMap;


import requests.RequestOptionsBase;

import signature.CacheKey;

import viewholders.ImagePairViewHolder;
import viewholders.ImageTileViewHolder;

/**
 * Shows image URIs after a fixed set of leading tiles: position 0, position 1 and, with
 * hasExtraTile, position 2.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final boolean hasFooter;

    public final boolean hasHeader;

    public final boolean hasExtraTile;

    public final Function1 onItemClick;

    public final Function1 onItemLongClick;

    public final Callback onLoadComplete;

    public List<Uri> uris;

    public HashSet<Integer> selectedPositions;

    public ImageAdapter(Context context, boolean hasExtraTile, Function1 onItemClick, Function1 onItemLongClick, Callback onLoadComplete) {
        this.context = context;
        // hasFooter and hasHeader are always true here. So there are always two leading tiles, or
        // three with the extra tile.
        this.hasFooter = true;
        this.hasHeader = true;
        this.hasExtraTile = hasExtraTile;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onLoadComplete = onLoadComplete;
        this.uris = EmptyList.a;
        this.selectedPositions = new HashSet<>();
    }

    @Override
    public final int getItemCount() {
        // Example: 5 URIs with the extra tile gives 5 + 1 + 1 + 1 = 8 items.
        return this.uris.size() + (this.hasHeader ? 1 : 0) + (this.hasFooter ? 1 : 0) + (this.hasExtraTile ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is type 1, position 1 is type 2 because hasHeader is always true, and
        // position 2 is type 3 only with the extra tile. All later positions are image pairs (type
        // 4).
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return this.hasHeader ? 2 : (this.hasExtraTile ? 3 : 4);
        } else if (position == 2 && this.hasExtraTile) {
            return 3;
        }
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All leading tiles are subtracted. With the extra tile, position 3 maps to URI 0; without
        // it, position 2 does.
        var adjustedPosition = position - (this.hasFooter ? 1 : 0) - (this.hasHeader ? 1 : 0) - (this.hasExtraTile ? 1 : 0);
        var imageHolder = holder instanceof ImagePairViewHolder ? (ImagePairViewHolder) holder : null;

        if (imageHolder != null) {
            ImageAdapter$onBindViewHolder$1 openAction = new ImageAdapter$onBindViewHolder$1(2, this, ImageAdapter.class, "onImageTileClick", "onImageTileClick(Landroid/view/View;I)V", 0);
            var model = uris.get(adjustedPosition);
            // Selection is keyed by adapter position, not by URI index.
            var selectActive = selectedPositions.contains(position);

            Checks.checkNotNullParameter("uri", model);
            imageHolder.clickCallback = openAction;
            var binding = imageHolder.binding;
            var selectView = binding.secondImage;
            Checks.checkNotNullExpressionValue("ivSelect", selectView);
            // Visibility is set on every bind so a recycled holder does not keep an old selection
            // mark.
            selectView.setVisibility(selectActive ? View.VISIBLE : View.GONE);
            var itemView = binding.firstImage;

            RequestManager requestManager;
            // The request manager is tied to the hosting fragment or activity so loads follow its
            // lifecycle. Off the main thread, or with no activity, the application-wide manager is
            // used.
            var requestManagerRetriever = Glide.getRetriever(itemView.getContext());
            requestManagerRetriever.getClass();

            // Off the main thread only the application-wide request manager may be used.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                requestManager = requestManagerRetriever.c(itemView.getContext()
                                                                   .getApplicationContext());
            } else {
                Checks.requireNotNull("Unable to obtain a request manager for a view without a Context", itemView.getContext());
                Activity activity = RequestManagerRetriever.findActivity(itemView.getContext());
                if (activity == null) {
                    requestManager = requestManagerRetriever.c(itemView.getContext()
                                                                       .getApplicationContext());
                } else if (activity instanceof FragmentActivity) {
                    var fragmentActivity = (FragmentActivity) activity;
                    CompactMap tempViewToSupportFragment = requestManagerRetriever.c;
                    // The shared view-to-fragment map is cleared before and after the walk, so no
                    // entries from this lookup outlive it.
                    tempViewToSupportFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.x.i().c.p(), tempViewToSupportFragment);

                    View activityRoot = fragmentActivity.findViewById(android.R.id.content);

                    // Walk up from the image view to find the fragment that hosts it.
                    Fragment fragment = null;
                    View x = itemView;
                    // The walk stops at the activity content root, at the first view mapped to a
                    // fragment, or when the parent is not a View.
                    while (!x.equals(activityRoot) && (fragment = (Fragment) tempViewToSupportFragment.getOrDefault(x, null)) == null && x.getParent() instanceof View) {
                        x = (View) x.getParent();
                    }

                    tempViewToSupportFragment.clear();
                    if (fragment != null) {
                        // The fragment must have a context, meaning it must be attached, before a
                        // load can start on it.
                        Checks.requireNotNull("You cannot start a load on a fragment before it is attached or after it is destroyed",
                                fragment.Q());
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            requestManager = requestManagerRetriever.c(fragment.Q().getApplicationContext());
                        } else {
                            if (fragment.O() != null) {
                                requestManagerRetriever.d.b(fragment.O());
                            }

                            FragmentManager childManager = fragment.P();
                            var fragmentContext = fragment.Q();
                            var glide = Glide.get(fragmentContext.getApplicationContext());
                            LifecycleRegistry lifecycle = fragment.T;
                            var visible = fragment.f0();
                            requestManager = requestManagerRetriever.e.a(fragmentContext, glide, lifecycle, childManager, visible);
                        }
                    } else {
                        // If no fragment hosts the view, the manager scoped to the activity is
                        // used.
                        requestManager = requestManagerRetriever.get(fragmentActivity);
                    }
                } else {
                    requestManager = requestManagerRetriever.c(itemView.getContext()
                                                                       .getApplicationContext());
                }
            }

            requestManager.getClass();

            var requestBuilder = new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.b);
            RequestOptionsBase request = requestBuilder.C(model);

            // Resource URIs get a signature built from the app version key and the night-mode bits
            // (uiMode & 48, Configuration.UI_MODE_NIGHT_MASK). A version change or a theme switch
            // then does not reuse a cached drawable.
            if ("android.resource".equals(model.getScheme())) {
                Context builderContext = requestBuilder.E;
                RequestOptionsBase themedRequest = (RequestBuilder) request.theme(builderContext.getTheme());
                String packageName = builderContext.getPackageName();
                ConcurrentHashMap keys = AppVersionSignature.keys;
                CacheKey key = (CacheKey) keys.get(packageName);
                // There is one version key per package. If package info cannot be read, a random
                // UUID is used instead; once cached, it stays fixed for the rest of the process.
                if (key == null) {
                    String versionCode;
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = builderContext.getPackageManager()
                                .getPackageInfo(builderContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException exception) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), exception);
                    }

                    if (packageInfo != null) {
                        versionCode = String.valueOf(packageInfo.versionCode);
                    } else {
                        versionCode = UUID.randomUUID()
                                .toString();
                    }

                    B1.d_2 versionKey = new B1.d_2(versionCode);
                    // putIfAbsent makes concurrent first loads agree on one key: a caller that
                    // loses the race adopts the stored key.
                    key = (CacheKey) keys.putIfAbsent(packageName, versionKey);
                    if (key == null) {
                        key = versionKey;
                    }
                }
                request = (RequestBuilder) themedRequest.signature(new IntKeyPair(builderContext.getResources()
                                                                         .getConfiguration().uiMode & 48, key));
            }

            ((RequestBuilder) request.override(480, 320)).into(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        var inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                // View types 1 to 3 inflate the same layout. They differ only in their action and
                // in the index 0, 1 or 2.
                var openViewHolder = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, 2131492914, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", openViewHolder);
                var openAction = new ImageAdapter$onCreateViewHolder$1(this);
                return new ImageTileViewHolder(openViewHolder, openAction, 0);
            case 2:
                var closeViewHolder = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, 2131492914, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", closeViewHolder);
                var closeAction = new ImageAdapter$onCreateViewHolder$2(this);
                return new ImageTileViewHolder(closeViewHolder, closeAction, 1);
            case 3:
                var extraTile = (ImageOnlyBinding) DataBindingUtil.inflate(inflater, 2131492914, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", extraTile);
                var extraTileAction = new ImageAdapter$onCreateViewHolder$3(this);
                return new ImageTileViewHolder(extraTile, extraTileAction, 2);
            case 4:
                var imagePair = (ImagePairBaseBinding2) DataBindingUtil.inflate(inflater, 2131492968, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", imagePair);
                return new ImagePairViewHolder(imagePair);
        }

        // Only types 1 to 4 exist. Any other value is a programming error.
        throw new IllegalStateException(LogHelper.concatInt("Unknown viewType ", viewType));
    }
}
