/*
 * Background job that computes clusters for one zoom level and hands them to the renderer.
 * doInBackground holds the algorithm lock while the delegate builds the clusters, and it releases
 * the lock in finally even if that throws.
 */
package map.cluster;

import android.os.AsyncTask;

import algorithms.LockingAlgorithm;
import render.ClusterManagerImpl;
import render.RenderHandler;
import render.RenderTask;

import java.util.Set;

public final class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster>> {
    public final MapClusterManager manager;

    public ClusterTask(MapClusterManager manager) {
        this.manager = manager;
    }

    @Override
    public Set<? extends Cluster> doInBackground(Float... params) {
        LockingAlgorithm alg = this.manager.algorithm;
        alg.lock();
        try {
            // params[0] must be present. startClustering passes the camera zoom here.
            return alg.delegate.getClusters(params[0].floatValue());
        } finally {
            alg.unlock();
        }
    }

    @Override
    public void onPostExecute(Set<? extends Cluster> set) {
        // The cast relies on mapHolder still being the ClusterManagerImpl set by the
        // MapClusterManager constructor.
        RenderHandler handler = ((ClusterManagerImpl) this.manager.mapHolder).renderHandler;
        // The pending task is replaced while holding the handler's monitor. Message 0 then prompts
        // the handler to pick it up.
        synchronized (handler) {
            handler.pendingTask = new RenderTask(handler.renderer, set);
        }
        handler.sendEmptyMessage(0);
    }
}
