package com.huawei.lives.widget.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search and rebate pages get their view models through ViewModelParameterizedProvider: the model
 * is built once per owner with the constructor of the given types and arguments, and the owner's stored
 * model comes back on later calls, whatever arguments they pass.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelParameterizedProviderTest {
    public static class SearchModel extends ViewModel {
        final String searchType;

        final Integer accessType;

        public SearchModel(String searchType, Integer accessType) {
            this.searchType = searchType;
            this.accessType = accessType;
        }
    }

    @Test
    public void buildsOncePerOwnerWithTheConstructorArguments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchModel first = ViewModelParameterizedProvider.of(activity)
            .types(String.class, Integer.class)
            .with("rebate", 2)
            .get(SearchModel.class);
        assertEquals("rebate", first.searchType);
        assertEquals(Integer.valueOf(2), first.accessType);

        SearchModel again = ViewModelParameterizedProvider.of(activity)
            .types(String.class, Integer.class)
            .with("other", 5)
            .get(SearchModel.class);
        assertSame(first, again);

        FragmentActivity otherActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchModel forOther = ViewModelParameterizedProvider.of(otherActivity)
            .types(String.class, Integer.class)
            .with("all", 1)
            .get(SearchModel.class);
        assertNotSame(first, forOther);
        assertEquals("all", forOther.searchType);
    }
}
