/*
 * Inflates the home tab's data-binding layout with a view model and checks the visibility of the
 * child/oversea notice as the view model's state changes.
 */
package com.huawei.lives.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentMainTabLayoutNewBindingImpl;
import com.huawei.lives.viewmodel.MainTabFragmentViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabHeadTest {
    /** The home tab's child/oversea notice shows only in that state, not over the blocks of a loaded page. */
    @Test
    public void overseaNoticeFollowsTheOverseaState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        // A view model for a "home" tab, given one sub-tab entry as JSON.
        MainTabFragmentViewModel viewModel = new MainTabFragmentViewModel("home", "Home", "[{\"tabID\":\"home-picks\"}]");
        FragmentMainTabLayoutNewBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            R.layout.fragment_main_tab_layout_new, null, false);
        binding.setViewModel(viewModel);
        // Set after setViewModel, so the executePendingBindings that follows evaluates the layout
        // in the content state.
        viewModel.getState().showContent();
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.childOverseaBinding.getRoot().getVisibility());

        viewModel.getState().showAccountContent();
        // invalidateAll marks every binding expression dirty, so the next executePendingBindings
        // reads the new state even if changing it raised no change notification.
        binding.invalidateAll();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.childOverseaBinding.getRoot().getVisibility());
    }
}
