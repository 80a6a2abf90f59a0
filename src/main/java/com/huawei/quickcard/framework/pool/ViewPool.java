/*
 * Keeps per-tag queues of ready-made Android views so card rendering can take a pooled view
 * instead of building one. The constructor creates empty queues for the preset tags div, text and
 * image and schedules a background PreloadTask for each. That task builds views through the
 * component registry until the queue reaches its preset target count. getView hands out pooled
 * views for preset tags and starts a background refill once a queue drops below half its target;
 * for any other tag, or when the queue is empty, it builds the view directly. The preloading
 * vector marks tags with a scheduled fill, and release empties every queue.
 */
package com.huawei.quickcard.framework.pool;

import android.content.Context;
import android.view.View;

import com.huawei.quickcard.Cleanable;
import com.huawei.quickcard.base.utils.CardThreadUtils;
import com.huawei.quickcard.framework.ui.Component;
import com.huawei.quickcard.framework.ui.ComponentRegistry;

import java.util.Map;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ViewPool implements Cleanable {
    /**
     * Preset tags and their target pool sizes. Only these tags are pooled by getView, and
     * getTargetCount reads counts from here, returning 0 for any other tag.
     */
    public static final PoolSpec[] PRESET_SPECS = { new PoolSpec("div", 4),
            new PoolSpec("text", 4), new PoolSpec("image", 2) };

    public final Context context;
    /**
     * Concurrent collections, because worker threads add views while callers poll them from
     * another thread.
     */
    public final Map<String, Queue<View>> pools = new ConcurrentHashMap<>();
    /**
     * Names of tags whose PreloadTask is scheduled or running; the task removes its name when it
     * finishes, so a later refill can be scheduled.
     */
    public final Vector<String> preloading = new Vector<>(5);

    public ViewPool(Context context) {
        this.context = context;
        initPools();
    }

    public final void initPools() {
        for (PoolSpec spec : PRESET_SPECS) {
            pools.put(spec.name, new ConcurrentLinkedQueue<>());
            preload(spec.name);
        }
    }

    public final void addToPool(String name, View view) {
        // Creates the queue on first use, so views can also be added for tags outside the presets.
        pools.computeIfAbsent(name, k -> new ConcurrentLinkedQueue<>()).add(view);
    }

    public View getView(String tag) {
        if (!isPresetName(tag)) {
            return createViewFor(context, tag);
        }
        // The threshold is half the target, using integer division. For "div" (target 4) a refill
        // starts when fewer than 2 views are pooled; for "image" (target 2) it starts when the
        // queue is empty.
        if (getPooledCount(tag) < getTargetCount(tag) / 2) {
            preload(tag);
        }
        // The refill runs asynchronously, so the queue may still be empty here; a null poll falls
        // through to creating the view on the calling thread.
        View view = takeFromPool(tag);
        if (view != null) {
            return view;
        }
        return createViewFor(context, tag);
    }

    public final int getPooledCount(String name) {
        Queue<View> queue = pools.get(name);
        // A tag with no queue, including after release, counts as zero.
        return queue != null ? queue.size() : 0;
    }

    public final View takeFromPool(String name) {
        Queue<View> queue = pools.get(name);
        return queue != null ? queue.poll() : null;
    }

    public final boolean isPresetName(String name) {
        for (PoolSpec spec : PRESET_SPECS) {
            if (spec.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public final void preload(String name) {
        // A tag already marked is skipped, so repeated getView calls below the threshold don't
        // schedule extra tasks.
        if (preloading.contains(name)) {
            return;
        }
        preloading.add(name);
        Runnable task = new PreloadTask(context, name);
        CardThreadUtils.get().worker().execute(task);
    }

    /**
     * Builds the view from the component registered for the tag. Unknown tags fall back to the
     * "div" component, and to a plain View if that is not registered either.
     */
    public static View createViewFor(Context context, String name) {
        Component component = ComponentRegistry.get(name);
        if (component == null) {
            component = ComponentRegistry.get("div");
            if (component == null) {
                return new View(context);
            }
        }
        return component.createView(context);
    }

    public static int getTargetCount(String name) {
        for (PoolSpec spec : PRESET_SPECS) {
            if (spec.name.equals(name)) {
                return spec.count;
            }
        }
        return 0;
    }

    @Override
    public void release() {
        for (Map.Entry<String, Queue<View>> entry : pools.entrySet()) {
            // Each queue is emptied before the map is cleared. A PreloadTask still running
            // afterwards adds its views to a fresh queue, because addToPool recreates it.
            entry.getValue().clear();
        }
        pools.clear();
    }

    /**
     * Worker-thread job that keeps creating views for one tag until the pooled count reaches the
     * preset target, then clears the tag's preloading mark. It is an inner class, so it reaches
     * the owning pool through ViewPool.this.
     */
    public class PreloadTask implements Runnable {
        public final Context context;
        public final String viewName;

        public PreloadTask(Context context, String viewName) {
            this.context = context;
            this.viewName = viewName;
        }

        @Override
        public void run() {
            // If "text" holds 1 view and its target is 4, three views are created and added. A
            // non-preset tag has target 0, so the loop body never runs for it.
            while (pooledCountOf(ViewPool.this, viewName) < targetCountOf(viewName)) {
                addView(ViewPool.this, viewName, createNewView(context, viewName));
            }
            // Removing the mark last lets getView schedule a new fill once the pool drains again.
            getPreloading(ViewPool.this).remove(viewName);
        }
    }

    /**
     * Pairs a tag with the number of views to keep preloaded for it.
     */
    public static class PoolSpec {
        public String name;
        public int count;

        public PoolSpec(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /**
     * Static forwarding helpers used by PreloadTask; each one delegates to the matching member of
     * the given pool or to the static lookup.
     */
    public static int pooledCountOf(ViewPool pool, String name) {
        return pool.getPooledCount(name);
    }

    public static int targetCountOf(String name) {
        return getTargetCount(name);
    }

    public static View createNewView(Context context, String name) {
        return createViewFor(context, name);
    }

    public static Vector getPreloading(ViewPool pool) {
        return pool.preloading;
    }

    public static void addView(ViewPool pool, String name, View view) {
        pool.addToPool(name, view);
    }
}
