/*
 * Customizes the map-utils default cluster renderer for map pins. Each single pin's icon comes
 * from one of the static icon tables, keyed by participant state or by special keys. Its title
 * comes from the participant's formatted name, and its z-index from getMarkerScale. A cluster gets
 * a generated round count icon: the inner dot is recolored when any member is talking, and an
 * overlay is added when any member is selected. shouldRenderAsCluster turns clustering off for
 * talking clusters in the selected-transmit-call context. Otherwise it allows clustering only at
 * or below a zoom threshold built from the zoom fields.
 */
package app.map.cluster2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import app.map.icon.RotatedTextView;

import util.CallUtils;

import app.voice.LogHelper;

import app.util.DebugLog;
import com.milalia.eptt.android.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class ClusterRendererImpl extends DefaultClusterRenderer<MapPin> {

	/**
	 * The tables are raw maps whose values are cast to BitmapDescriptor. getUserIcon looks them up
	 * by participant state. normalIcons and talkingIcons fall back to key 0. They start empty
	 * here, and a lookup that misses both keys yields null.
	 */
	public static final HashMap normalIcons;
	public static final HashMap talkingIcons;
	/**
	 * getUserIcon uses key 4097 for talking pins, key 4098 for emergency pins, and otherwise the
	 * participant state with key 1 as the fallback.
	 */
	public static final HashMap selectedCallIcons;
	/**
	 * Read only by getContextIcon, which uses keys 4097 and 4096.
	 */
	public static final HashMap selectedContextIcons;
	/** The pins drawn with an alert border; while any is, the map keeps room for the border at its top. */
	public static final java.util.HashSet<MapPin> activeBorders = new java.util.HashSet<>();

	public final Context context;
	/**
	 * Set up in the constructor with a RotatedTextView as its content and a two-oval background
	 * whose inner oval is dotDrawable.
	 */
	public final IconGenerator clusterIconFactory;
	/**
	 * Built in the constructor for one non-talking, unselected item. createClusterDescriptor
	 * returns it when building an icon throws.
	 */
	public final BitmapDescriptor defaultClusterDescriptor;
	/**
	 * dotDrawable is one object shared by every cluster icon, so its color has to be set just
	 * before the bitmap is rendered. The rendered bitmap is a snapshot, and later recoloring does
	 * not change icons already made.
	 */
	public final BitmapDescriptor createClusterDescriptor(int markerSize, boolean hasTalking, boolean hasSelected) {
		final ShapeDrawable dotDrawable = ClusterRendererImpl.this.dotDrawable;
		final Paint paint = dotDrawable != null ? dotDrawable.getPaint() : null;
		final Context myContext = context;
		if (paint != null) {
			paint.setColor(myContext.getColor(hasTalking ? R.color.map_cluster_talking : R.color.map_cluster));
		}

		IconGenerator myFactory = clusterIconFactory;
		if (myFactory != null) {
			// getClusterText turns the bucket into the label. In the library a bucket at or above
			// the first bucket size gets a trailing plus, so bucket 20 reads "20+".
			myFactory.makeIcon(getClusterText(markerSize));
		}

		BitmapDescriptor icon;
		try {
			icon =  DebugLog.overlayIcon(hasSelected ? R.drawable.map_cluster_selected : -1, myContext, (Drawable)(new BitmapDrawable(myContext.getResources(), myFactory != null ? myFactory.makeIcon() : null)), hasSelected);
		} catch (Exception e) {
			Debugger.w("MPR", "Fail getDescriptorForCluster " + e);
			// While the constructor is building defaultClusterDescriptor, this fallback is still
			// null, so a failure at that point returns null.
			icon = defaultClusterDescriptor;
		}

		return icon;
	}

	/**
	 * Returns true at the first non-null talking item and skips null items. An empty cluster gives
	 * false.
	 */
	public static boolean hasTalkingPins(Cluster<MapPin> cluster) {
		Collection <MapPin> clusterItems = cluster.getItems();
		if (!clusterItems.isEmpty()) {
			for (final MapPin pin : clusterItems) {
				if (pin != null && pin.talking) {
					return true;
				}
			}
		}

		return false;
	}

	public float zoom;
	public float maxZoomLevel;
	public MapContextEnum mapContext;
	public float minZoomLevel;
	public final float density;
	public float clusterZoomLevel;
	public final ShapeDrawable dotDrawable;

	@Override
	public final BitmapDescriptor getDescriptorForCluster(Cluster<MapPin> cluster) {
		// The library's getBucket rounds large sizes down to a bucket. For example, 37 items
		// become 20, while sizes below the first bucket stay exact.
		int bucket = getBucket(cluster);
		boolean hasTalking = hasTalkingPins(cluster);
		Collection clusterItems = cluster.getItems();
		boolean clusterHasSelected = false;
		if (!clusterItems.isEmpty()) {
			Iterator iterator = clusterItems.iterator();

			// Stops at the first selected pin. Null items count as unselected.
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}

				boolean pinSelected = false;
				MapPin pin = (MapPin) iterator.next();
				if (pin != null) {
					 pinSelected = pin.selected;
				}

				if (pinSelected) {
					clusterHasSelected = true;
					break;
				}
			}
		}

		return createClusterDescriptor(bucket, hasTalking, clusterHasSelected);
	}

	@Override
	public final void onBeforeClusterItemRendered(MapPin pin, MarkerOptions options) {
		options.flat(false).title(ClusterRendererImpl.getPinTitle(pin)).icon(getUserIcon(pin)).zIndex(getMarkerScale(pin));
	}

	@Override
	public final void onBeforeClusterRendered(Cluster<MapPin> cluster, MarkerOptions markerOptions) {
		Context context = this.context;
		// The title format takes the cluster size and the formatted sum that CallUtils computes
		// over the cluster's items.
		markerOptions.title(context.getString(R.string.cluster_title, cluster.getSize(), CallUtils.formatValue(context, CallUtils.calculateSum(cluster.getItems()))));
		markerOptions.icon(getDescriptorForCluster(cluster));
	}

	@Override
	public final void onClusterItemUpdated(MapPin pin, Marker marker) {
		// The marker is tagged with the pin here and with the cluster in onClusterUpdated, so code
		// that holds only the Marker can tell the two kinds apart.
		marker.hideInfoWindow();
		marker.setTitle(ClusterRendererImpl.getPinTitle(pin));
		marker.setIcon(getUserIcon(pin));
		marker.setZIndex(getMarkerScale(pin));
		marker.setTag(pin);
	}

	@Override
	public final void onClusterUpdated(Cluster<MapPin> cluster, Marker marker) {
		final Context context = this.context;
		marker.setTitle(context.getString(R.string.cluster_title, cluster.getSize(), CallUtils.formatValue(context, CallUtils.calculateSum(cluster.getItems()))));
		marker.setIcon(getDescriptorForCluster(cluster));
		marker.setTag(cluster);
		super.onClusterUpdated(cluster, marker);
	}

	@Override
	public final boolean shouldRenderAsCluster(Cluster<MapPin> cluster) {
		// With the constructor defaults zoom 16, maxZoomLevel 20 and clusterZoomLevel 0.8, and
		// minZoomLevel left at 0, the threshold is (20 - 0) * 0.8 = 16. Zoom 16 therefore clusters
		// and zoom 17 does not. The superclass check also applies the minimum cluster size of 3.
		if (this.mapContext != MapContextEnum.CURRENT_SELECTED_TX_CALL || !ClusterRendererImpl.hasTalkingPins(cluster)) {
			StringBuilder sb = new StringBuilder("shouldClusterBasedOnZoom zoom=");
			sb.append(this.zoom);
			sb.append(" maxZoomLevel=");
			sb.append(this.maxZoomLevel);
			sb.append(" minZoomLevel=");
			sb.append(minZoomLevel);
			sb.append(" clusterZoomLevel=");
			sb.append(clusterZoomLevel);
			Debugger.v("MPR", sb.toString());
			return this.zoom <= (maxZoomLevel - minZoomLevel) * clusterZoomLevel && super.shouldRenderAsCluster(cluster);
		}
		// In the selected-transmit-call context, a cluster holding a talking pin is always split
		// so the talking pin shows on its own.
		return false;
	}

	/**
	 * Checks the cases in a fixed order. In the selected-transmit-call context: talking, then
	 * emergency, then state with key 1 as the fallback. Otherwise, selected pins read talkingIcons
	 * and all other pins read normalIcons, each by state with key 0 as the fallback. Every path
	 * dereferences pin.participant, so a null participant throws.
	 */
	public final BitmapDescriptor getUserIcon(final MapPin pin) {
		final MapContextEnum mapContext = this.mapContext;
		final String name = pin.participant.name;
		final boolean talking = pin.talking;
		final boolean emergency = pin.participant.isEmergency;
		int participantState = pin.participant.state;

		final StringBuilder sb = new StringBuilder("getUserIcon mapContext=");
		sb.append(mapContext);
		sb.append(" name=");
		sb.append(name);
		sb.append(" talking=");
		LogHelper.appendBools(sb, talking, " isEmergency=", emergency, " state=");
		sb.append(participantState);

		Debugger.s("MPR", sb.toString());
		if (this.mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
			if(pin.talking){
				return (BitmapDescriptor) ClusterRendererImpl.selectedCallIcons.get(4097);
			}else{
				if(pin.participant.isEmergency){
					return (BitmapDescriptor) ClusterRendererImpl.selectedCallIcons.get(4098);
				}else{
					final Object fallback = ClusterRendererImpl.selectedCallIcons.get(1);
					final Object icon = ClusterRendererImpl.selectedCallIcons.get(pin.participant.state);
					return (BitmapDescriptor) (icon != null ? icon : fallback);
				}
			}
		} else if (pin.selected) {
			final Object fallback = ClusterRendererImpl.talkingIcons.get(0);
			final Object icon = ClusterRendererImpl.talkingIcons.get(pin.participant.state);
			return (BitmapDescriptor) (icon != null ? icon : fallback);
		} else {
			final Object fallback = ClusterRendererImpl.normalIcons.get(0);
			final Object icon = ClusterRendererImpl.normalIcons.get(pin.participant.state);
			return (BitmapDescriptor) (icon != null ? icon : fallback);
		}
	}

	/**
	 * Used as the z-index, so talking pins in a selected call are drawn above emergency pins,
	 * which are drawn above the rest.
	 */
	public final float getMarkerScale(MapPin pin) {
		return this.mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL && pin.talking ? 4.0F :
				pin.participant.isEmergency ? 2.0F : 1.0F;
	}

	public ClusterRendererImpl(final Context context, final GoogleMap cameraListener, final ClusterManager<MapPin> clusterManager) {
		super(context, cameraListener, clusterManager);
		this.context = context;
		// Start values for the zoom threshold in shouldRenderAsCluster. minZoomLevel is not set
		// here and stays 0.
		this.zoom = 16;
		this.maxZoomLevel = 20;
		this.clusterZoomLevel = (float)( 8D / 10);
		// Groups of fewer than 3 items are drawn as single pins.
		setMinClusterSize(3);
		this.density = context.getResources().getDisplayMetrics().density;
		final IconGenerator clusterIconFactory = new IconGenerator(context);
		final View myView = new RotatedTextView(context);
		myView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		myView.setId(R.id.amu_text);
		// The padding is 12 dp in pixels. For example, density 2.0 gives 24 px on each side.
		final int n = (int) (12 * density);
		myView.setPadding(n, n, n, n);
		// The factory finds its text view by the id set just above.
		clusterIconFactory.setContentView(myView);
		clusterIconFactory.setTextAppearance(this.context, R.style.amu_ClusterIcon_TextAppearance);

		final ShapeDrawable dotDrawable = new ShapeDrawable(new OvalShape());
		// The outer oval keeps this fixed color. Only the inner oval, the dotDrawable field, is
		// recolored for each cluster.
		dotDrawable.getPaint().setColor(-2130706433);
		this.dotDrawable = new ShapeDrawable(new OvalShape());
		final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{dotDrawable, this.dotDrawable});
		final int dip = (int) (3 * this.density);
		// Insetting the inner layer by 3 dp leaves the outer oval showing as a ring. For example,
		// density 3.0 gives 9 px.
		layerDrawable.setLayerInset(1, dip, dip, dip, dip);
		clusterIconFactory.setBackground(layerDrawable);
		this.clusterIconFactory = clusterIconFactory;
		// This has to come last, because createClusterDescriptor reads clusterIconFactory and
		// dotDrawable.
		this.defaultClusterDescriptor = this.createClusterDescriptor(1, false, false);
	}

	static {
		normalIcons = new HashMap();
		talkingIcons = new HashMap();
		selectedCallIcons = new HashMap();
		selectedContextIcons = new HashMap();
	}

	/**
	 * Returns an empty string when the pin has no participant.
	 */
	public static final String getPinTitle(MapPin pin) {
		String name;
		Participant participant = pin.participant;
		if (participant != null) {
			name = ParticipantNames.formatName(participant.name, participant.firstName, participant.lastName).concat("");
		} else {
			name = "";
		}
		return name;
	}

	/**
	 * Talking pins in the selected-transmit-call context get key 4097, and every other pin gets
	 * key 4096.
	 */
	public final BitmapDescriptor getContextIcon(MapPin pin) {
		BitmapDescriptor holder;
		if (this.mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL && pin.talking) {
			holder = (BitmapDescriptor) selectedContextIcons.get(4097);
		} else {
			holder = (BitmapDescriptor) selectedContextIcons.get(4096);
		}
		return holder;
	}
}
