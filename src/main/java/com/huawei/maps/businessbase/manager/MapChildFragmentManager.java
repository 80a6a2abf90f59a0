/*
 * Holds a fragment stack, the current fragment and a fragment manager, and as a lifecycle observer
 * clears all three when the observed owner reaches ON_DESTROY.
 */
package com.huawei.maps.businessbase.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Stack;

public class MapChildFragmentManager implements LifecycleObserver {
    public Stack<Fragment> fragmentStack;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void release() {
        fragmentStack.clear();
        currentFragment = null;
        fragmentManager = null;
    }

}
