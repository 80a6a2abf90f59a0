/*
 * Fans Android fragment lifecycle callbacks out to registered listeners, so other code can hook a
 * fragment's lifecycle without subclassing it. Each lifecycle override logs the event and walks
 * the listener list. Each one-argument helper of the same name wraps an action in a listener that
 * overrides only the matching hook. The root view comes from a data binding that subclasses supply
 * through onCreateDataBinding, with the view lifecycle as its owner. Listeners are shared state
 * held in a copy-on-write list, so they can be registered from any thread, even while a dispatch
 * is running.
 */
package com.huawei.skytone.framework.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base Class for all Fragments.
 *
 */
public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    /**
     * Each dispatch loop iterates a snapshot of this list, so a listener added or removed from
     * inside a callback takes effect only from the next event. Duplicates are kept, so the same
     * listener added twice is called twice.
     */
    private final CopyOnWriteArrayList<FragmentStatusListener> mStatusListenerList = new CopyOnWriteArrayList<>();

    /**
     * Every hook is an empty default, so a listener overrides only the events it needs. As an
     * inner class, each instance holds a reference to its fragment.
     */
    public class FragmentStatusListener {
        public void onActivityCreated3() {
        }

        public void onCreateView2() {
        }

        public void onViewCreated2() {
        }

        public void onConfigurationChanged2(Configuration newConfig) {
        }

        public void onResume3() {
        }

        public void onPause3() {
        }

        public void onStop3() {
        }

        public void onStart3() {
        }

        public void setUserVisibleHint2(boolean isVisibleToUser) {
        }

        public void onDestroy3() {
        }

        public void onDestroyView2() {
        }

        public void onDetach2() {
        }
    }

    /**
     * Appends without checking for duplicates; the listener stays registered until
     * removeStatusListener is called with the same instance.
     */
    public void addStatusListener(FragmentStatusListener listener) {
        synchronized (mStatusListenerList) {
            mStatusListenerList.add(listener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.info(TAG, "onActivityCreated " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onActivityCreated3();
        }
    }

    /**
     * Registers a new listener on each call and returns no handle, so an action added this way
     * cannot be removed later, and calling it twice runs the action twice per event. Every
     * Action-taking helper below works the same way.
     */
    public void onActivityCreated(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onActivityCreated3() {
                action0.call();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The default onCreateDataBinding returns null, so a subclass must override it to get any
        // view. When it is null, onCreateView2 listeners are skipped and the fragment has no view,
        // in which case the framework does not call onViewCreated either.
        ViewDataBinding binding = onCreateDataBinding(inflater, container);
        if (null == binding) {
            return null;
        }
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onCreateView2();
        }
        // The view lifecycle, not the fragment itself, drives LiveData bound in the layout.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    public void onCreateView(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onCreateView2() {
                action0.call();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info(TAG, "onViewCreated " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onViewCreated2();
        }
    }

    public void onViewCreated(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onViewCreated2() {
                action0.call();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "onConfigurationChanged " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onConfigurationChanged2(newConfig);
        }
        // getActivity() is null once the fragment is detached, so the host activity is handed to
        // ContextUtils only while attached, and only after the listeners have seen the new
        // configuration.
        if (null != getActivity()) {
            ContextUtils.setCurrentActivity(getActivity());
        }
    }

    public void onConfigurationChanged(Action1<Configuration> action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onConfigurationChanged2(Configuration newConfig) {
                action.call(newConfig);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onResume3();
        }
    }

    public void onResume(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onResume3() {
                action0.call();
            }
        });
    }

    @Override
    public void onPause() {
        // Teardown callbacks (pause, stop, destroy view, destroy, detach) notify listeners before
        // calling super, so listeners still see the fragment in its pre-teardown state. Setup
        // callbacks call super first and notify afterwards.
        Logger.info(TAG, "onPause " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onPause3();
        }
        super.onPause();
    }

    public void onPause(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onPause3() {
                action0.call();
            }
        });
    }

    @Override
    public void onStop() {
        Logger.info(TAG, "onStop " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onStop3();
        }
        super.onStop();
    }

    public void onStop(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onStop3() {
                action0.call();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onStart3();
        }
    }

    public void onStart(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onStart3() {
                action0.call();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(TAG, "setUserVisibleHint: " + isVisibleToUser + " " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.setUserVisibleHint2(isVisibleToUser);
        }
    }

    public void onSetUserVisibleHint(Action1<Boolean> action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void setUserVisibleHint2(boolean isVisibleToUser) {
                // This reaches the empty default hook and has no effect of its own.
                super.setUserVisibleHint2(isVisibleToUser);
                action.call(isVisibleToUser);
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onDestroy3();
        }
        super.onDestroy();
    }

    public void onDestroy(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDestroy3() {
                action0.call();
            }
        });
    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "onDestroyView " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onDestroyView2();
        }
        super.onDestroyView();
    }

    public void onDestroyView(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDestroyView2() {
                action0.call();
            }
        });
    }

    @Override
    public void onDetach() {
        Logger.info(TAG, "onDetach " + this);
        for (FragmentStatusListener statusListener : mStatusListenerList) {
            statusListener.onDetach2();
        }
        super.onDetach();
    }

    public void onDetach(Action0 action0) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDetach2() {
                action0.call();
            }
        });
    }

    /**
     * Override point for subclasses: return the inflated binding to supply the fragment's root
     * view. The default null leaves the fragment without a view.
     */
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container) {
        return null;
    }

    /**
     * Removes only the first matching instance, so a listener that was added twice stays
     * registered once.
     */
    public void removeStatusListener(FragmentStatusListener listener) {
        synchronized (mStatusListenerList) {
            mStatusListenerList.remove(listener);
        }
    }

}
