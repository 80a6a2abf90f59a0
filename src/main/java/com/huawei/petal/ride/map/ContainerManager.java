/*
 * Lazily created singleton that holds one FrameLayout used as a swappable content host.
 * showContainer must run first: it takes the search container from MapUIProvider's other-view
 * binding. Until then, and after release, setContent and hideContainer do nothing and the height
 * is 0.
 */
package com.huawei.petal.ride.map;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ContainerManager {

    public static ContainerManager instance;
    public FrameLayout container;

    /**
     * Synchronized lazy creation gives one shared instance for the process.
     */
    public static synchronized ContainerManager getInstance() {
        if(instance ==null){
            instance = new ContainerManager();
        }

        return instance;
    }


    /**
     * Clears the previous children so the container holds only the given view.
     */
    public  void setContent(@NonNull View view, @NonNull FrameLayout.LayoutParams layoutParams) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            container.addView(view, layoutParams);
        }
    }

    public  int getContainerHeight() {
        // Returns 0 before showContainer, after release, and before the container has been laid
        // out.
        return container == null ? 0 : container.getHeight();
    }

    public void showContainer() {
        // The first call may inflate the map stub. If the binding is null, container keeps its
        // previous value.
        if (MapUIProvider.getInstance().getOtherViewBinding() != null) {
            container =
                MapUIProvider.getInstance().getOtherViewBinding().searchContainer;
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hideContainer() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public void release() {
        container = null;
    }
}
