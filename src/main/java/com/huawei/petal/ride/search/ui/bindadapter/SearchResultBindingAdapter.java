/*
 * Data-binding adapters for the search screens. They attach a multi-type adapter to a RecyclerView
 * once and push result data to it on each binding, wire the search view's voice, search-text and
 * close buttons by their view ids, add or remove item decorations, and adjust a view's bottom
 * margin by slide state. Recycler and slide-bound views are handed to the MapUIController
 * singleton when their flag is true. The route search icon is restored from the
 * SearchHistoryUICash singleton.
 */
package com.huawei.petal.ride.search.ui.bindadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.route.SearchHistoryUICash;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.util.ArrayList;

/**
 * Define param and method used for search result
 */
public class SearchResultBindingAdapter {
    /**
     * Binds the adapter and its data to the recycler view.
     */
    @BindingAdapter(requireAll = false, value = {"adapter", "data", "autoScrollToTopWhenInsert",
            "autoScrollToBottomWhenInsert"})
    public static void bindRecyclerViewAdapter(final RecyclerView recyclerView,
            final DataBoundMultipleListAdapter adapter, ArrayList resultData,
            final boolean autoScrollToTop, final boolean autoScrollToBottom) {
        // With no recycler view nothing happens, not even the data push.
        if (null == recyclerView) {
            return;
        }

        // setupAdapter runs first so that its insert observer is registered before the first data
        // push, and scrolling fires on those insertions too.
        setupAdapter(recyclerView, adapter, autoScrollToTop, autoScrollToBottom);

        if (adapter != null) {
            // The data goes to the adapter passed in, even when the recycler view keeps an adapter
            // it already had.
            adapter.onDataListChanged(resultData);
        }
    }

    public static void setupAdapter(final RecyclerView recyclerView,
            final DataBoundMultipleListAdapter adapter, final boolean autoScrollToTop, final boolean autoScrollToBottom) {
        //Check whether adapter is already bound.
        if (recyclerView.getAdapter() != null) {
            // Attaches only once: later bindings keep the first adapter and do not register
            // another observer.
            return;
        }

        // A null adapter is still set here but gets no observer.
        recyclerView.setAdapter(adapter);

        if (adapter == null) {
            return;
        }

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // When both flags are true, scrolling to the top wins.
                if (autoScrollToTop) {
                    recyclerView.scrollToPosition(0);
                    return;
                }

                if (autoScrollToBottom) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();

                    if (adapter != null) {
                        // The last index is count minus one, so 10 items scroll to position 9.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    @BindingAdapter("scrollBounds")
    public static void scrollBounds(View view, boolean idl) {
        // The flag gates the call, so false leaves the slide bounds as they are.
        if (!idl) {
            return;
        }
        MapUIController.getInstance()
            .setSlideBoundsView(view);
    }


    @BindingAdapter("bindRecyclerView")
    public static void bindRecyclerView(MapRecyclerView recyclerView, Boolean idl) {
        // The Boolean is unboxed here.
        if (!idl) {
            return;
        }
        MapUIController.getInstance().bindRecyclerView(recyclerView);
    }

    @BindingAdapter({"queryText", "submit"})
    public static void setQueryText(MapSearchView searchView, String query, boolean submit) {
        // Replaces the query text and passes the submit flag through.
        searchView.setQueryKeepingOldText(query, submit);
    }

    @BindingAdapter("asrButtonClickListener")
    public static void setAsrButtonClickListener(MapSearchView searchView, View.OnClickListener clickListener) {
        View voiceButton = searchView.findViewById(R.id.hwsearchview_voice_button);
        voiceButton.setOnClickListener(clickListener);
    }

    @BindingAdapter("searchButtonText")
    public static void setSearchButtonText(MapSearchView searchView, String text) {
        HwButton searchTextButton = searchView.findViewById(R.id.hwsearchview_search_text_button);
        searchTextButton.setText(text);
    }

    @BindingAdapter("searchButtonVisible")
    public static void setSearchButtonVisible(MapSearchView searchView, int visible) {
        HwButton searchTextButton = searchView.findViewById(R.id.hwsearchview_search_text_button);
        searchTextButton.setVisibility(visible);
    }

    @BindingAdapter("searchButtonClickListener")
    public static void setSearchButtonClickListener(MapSearchView searchView, View.OnClickListener clickListener) {
        HwButton searchTextButton = searchView.findViewById(R.id.hwsearchview_search_text_button);
        searchTextButton.setOnClickListener(clickListener);
    }

    @BindingAdapter("searchCloseBtnVisible")
    public static void postCloseBtnVisible(MapSearchView searchView, int visible) {
        // Posted to the view's message queue so the change lands after the search view's pending
        // work instead of during the binding pass.
        searchView.post(() -> setCloseBtnVisible(searchView, visible));
    }

    public static void setCloseBtnVisible(MapSearchView searchView, int visible) {
        searchView.findViewById(R.id.search_close_btn)
            .setVisibility(visible);
    }

    @BindingAdapter("searchCloseBtnTouchListener")
    public static void setCloseBtnTouchListener(MapSearchView searchView, View.OnTouchListener onTouchListener) {
        searchView.findViewById(R.id.search_close_btn)
            .setOnTouchListener(onTouchListener);
    }

    @BindingAdapter("refreshMapSearchView")
    public static void refreshSearchView(MapSearchView searchView, boolean refresh) {
        if (!refresh) {
            return;
        }

        // With no cached route UI the search icon is left unchanged.
        final SearchHistoryUICash.RoutesUI routesUi = SearchHistoryUICash.getInstance()
            .getRoutesUi();
        if (routesUi == null) {
            return;
        }
        ImageView searchIcon = searchView.findViewById(
            R.id.hwsearchview_search_src_icon);
        searchView.setSearchIconState(routesUi.getSelectState());
        searchIcon.setImageDrawable(routesUi.getIcon());
        // Clearing the tint lets the cached drawable keep its own colours.
        searchIcon.setImageTintList(null);
    }

    @BindingAdapter("onClickListener")
    public static void setViewClickListener(View view, View.OnClickListener clickListener) {
        view.setOnClickListener(clickListener);
    }

    @BindingAdapter("scrollToTop")
    public static void scrollToTop(RecyclerView recyclerView, boolean needScroll) {
        if (!needScroll) {
            return;
        }

        recyclerView.scrollToPosition(0);
    }

    @BindingAdapter("removeItemDecoration")
    public static void bindRemoveItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        // A null decoration is ignored instead of being passed to the recycler view.
        if (itemDecoration == null) {
            return;
        }
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @BindingAdapter("addItemDecoration")
    public static void bindAddItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        // Null is ignored, so the binding can clear the attribute without side effects.
        if (itemDecoration == null) {
            return;
        }
        recyclerView.addItemDecoration(itemDecoration);
    }

    @BindingAdapter("setSlideMarginBottom")
    public static void setSlideMarginBottom(View view, int state) {
        // The cast needs the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // State 0 removes the margin and state 4 applies the negative dp_minus_6 dimension; any
        // other state logs and keeps the current margin.
        if (state == 0) {
            params.bottomMargin = 0;
        } else if (state == 4) {
            params.bottomMargin = (int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_minus_6);
        } else {
            LogM.logWarning("SearchResultBindingAdapter", "setSlideMarginBottom else");
        }
        // The params are set again so the view is laid out with the changed margin.
        view.setLayoutParams(params);
    }
}
