/*
 * Coordinates marker clustering on a map. It builds a MarkerStore that handles marker and
 * info-window clicks, a ClusterManagerImpl that renders, and a LockingAlgorithm around a decorated
 * BaseAlgorithm that computes the clusters. When the camera goes idle, the render holder is
 * notified first. Clustering restarts only when the zoom differs from the last recorded one. Each
 * restart replaces the ClusterTask, which reads the algorithm in the background and reports back
 * through the holder's render handler.
 */
package map.cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import algorithms.AlgorithmDecorator;
import algorithms.BaseAlgorithm;
import algorithms.LockingAlgorithm;
import com.google.android.gms.maps.model.CameraPosition;

import mapcore.CameraListener;
import app.map.bridge.CameraIdleListener;
import app.map.bridge.InfoWindowClickListener;
import app.map.bridge.MarkerClickListener;
import maps.marker.MarkerProxy;
import maps.markers.MarkerCollection;
import markerstore.MarkerStore;
import render.ClusterManagerBase;
import render.ClusterManagerImpl;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapClusterManager implements CameraIdleListener, MarkerClickListener, InfoWindowClickListener {
    public final CameraListener map;
    /**
     * Null until the first camera idle. After that it holds the last position that triggered
     * clustering, and only its zoom is compared.
     */
    public CameraPosition cameraPosition;
    public final MarkerStore store;
    public final MarkerCollection cacheA;
    public final MarkerCollection cacheB;
    public final ReentrantReadWriteLock lock;
    public final LockingAlgorithm algorithm;
    public ClusterManagerBase mapHolder;
    public CallContext itemRenderer;
    public MenuClickListener clusterLoader;
    public ClusterAlgorithm markerCache;
    public ClusterRendererFactory renderer;
    /**
     * Replaced on every startClustering, and only while the write lock is held.
     */
    public ClusterTask clusterTask;

    public MapClusterManager(Context context, CameraListener map) {
        MarkerStore storeRaw = new MarkerStore();
        MarkerStore store = storeRaw;
        store.map = map;
        store.namedCollections = new HashMap<>();
        store.allMarkers = new HashMap<>();
        this.store = store;
        // The i_2 built from the store is posted to the main looper. It runs later on the main
        // thread, not inside this constructor.
        androidx.activity.i_2 mainThreadTask = new androidx.activity.i_2(17, this.store);
        new Handler(Looper.getMainLooper()).post(mainThreadTask);
        this.lock = new ReentrantReadWriteLock();
        this.map = map;
        MarkerStore store2 = this.store;
        this.cacheA = new MarkerCollection(store2);
        this.cacheB = new MarkerCollection(store2);
        this.mapHolder = new ClusterManagerImpl(context, this.map, this);

        AlgorithmDecorator decorator = new AlgorithmDecorator(new BaseAlgorithm());
        // The delegate is assigned after construction. It must be set before any ClusterTask runs,
        // because doInBackground calls through it.
        LockingAlgorithm algorithm = new LockingAlgorithm(8);
        algorithm.delegate = decorator;
        this.algorithm = algorithm;
        // Created but never executed, so the first startClustering always has a non-null task to
        // cancel.
        this.clusterTask = new ClusterTask(this);
        ((ClusterManagerImpl) mapHolder).initialize();

    }

    @Override
    public void onInfoWindowClick(MarkerProxy m) {
        this.store.onInfoWindowClick(m);
    }

    @Override
    public boolean onMarkerClick(MarkerProxy m) {
        return this.store.onMarkerClick(m);
    }

    @Override
    public void onCameraIdle() {
        // The holder gets its own idle callback only if it implements CameraIdleListener.
        ClusterManagerBase cmb = this.mapHolder;
        if (cmb instanceof CameraIdleListener) {
            ((CameraIdleListener) cmb).onCameraIdle();
        }
        this.map.getCameraPosition();
        // re-cluster only when the zoom level changed
        if (this.cameraPosition == null || this.cameraPosition.zoom != this.map.getCameraPosition().zoom) {
            // On the first idle the stored position is null, so clustering always runs once. A
            // later pan that keeps the same zoom does nothing.
            this.cameraPosition = this.map.getCameraPosition();
            startClustering();
        }
    }

    /**
     * The write lock keeps concurrent callers from interleaving the cancel and the replacement. A
     * cancelled AsyncTask gets onCancelled instead of onPostExecute, so a superseded run never
     * posts its clusters.
     */
    public void startClustering() {
        ReentrantReadWriteLock rw = this.lock;
        ((ReadWriteLock)rw).writeLock().lock();
        try {
            this.clusterTask.cancel(true);
            this.clusterTask = new ClusterTask(this);
            // The float zoom is boxed into the Float that doInBackground reads as params[0].
            this.clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.map.getCameraPosition().zoom);
        } finally {
            ((ReadWriteLock)rw).writeLock().unlock();
        }
    }
}
