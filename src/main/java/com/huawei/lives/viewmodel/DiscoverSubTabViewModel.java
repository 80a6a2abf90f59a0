/*
 * Builds the list of impression requests for the discover tab's widgets from a map of widget id to
 * dimension code. getImps starts with the entries that getDiscoverImps builds for dimension 3006,
 * then walks the same map again for dimensions 3003 and 3008, so the 3006 entries always come
 * first in the result. Both passes skip any entry whose dimension is null or whose widget id is
 * empty. Each request carries a page context that names the discovery page type, MainActivity and
 * DiscoverSubTabFragment.
 */
package com.huawei.lives.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.model.distribute.Context;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.http.model.distribute.ShowWindowLayout;
import com.huawei.live.core.http.model.distribute.ShowWindowModel;
import com.huawei.lives.publicservice.SupportCreativeTypeParams;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DiscoverSubTabViewModel extends AbsSubTabViewModel {
    private static final String TAG = "DiscoverSubTabViewModel";

    public DiscoverSubTabViewModel(String place, String title, String gifIconName,
            String tabWidgetId, String name) {
        super(place, title, gifIconName, tabWidgetId, name);
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // This runs after super.initArgs(), so "DISCOVER" replaces whatever place the parent set
        // and whatever was passed to the constructor.
        this.place = "DISCOVER";
    }

    @Override
    @NonNull
    public List<Imp> getImps(Map<String, Integer> dimensionMap, int screenWidth, int screenHeight,
                                List<DataSource> dataSources, Map<Integer, Integer> reportEventMap, String subTabPubId) {
        // A copy of the 3006 requests is taken first, and the loop below appends after it.
        List<Imp> impressions = new ArrayList<>(getDiscoverImps(dimensionMap));
        for (Map.Entry<String, Integer> entry : dimensionMap.entrySet()) {
            String widgetId = entry.getKey();
            Integer dimension = entry.getValue();
            // Skipping null here also lets the switch below unbox the dimension without a
            // NullPointerException.
            if (dimension == null || StringUtils.isEmpty(widgetId)) {
                continue;
            }
            Imp imp = null;
            switch (dimension) {
                case 3003:
                    Page typeFivePage = Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(DiscoverSubTabFragment.class.getSimpleName())
                            .build();
                    ShowWindowModel tvShowWindowModel = new ShowWindowModel();
                    // The layout is built with the arguments 0 and 3 and wrapped as the model's
                    // only layout.
                    ShowWindowLayout tvShowWindowLayout = ShowWindowLayout.layoutBuilder(0, 3);
                    tvShowWindowModel.setLayouts(Collections.singletonList(tvShowWindowLayout));
                    imp = Imp.buildImp(widgetId, screenWidth, screenHeight, null, tvShowWindowModel,
                            typeFivePage);
                    // Imp.buildImp may return null, so the reduced creative type list is set only
                    // on a request that was actually built.
                    if (imp != null) {
                        imp.setSupportCreativeTypes(SupportCreativeTypeParams.reducedCreativeTypeList);
                    }
                    break;
                case 3008:
                    Page typeFive = Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(DiscoverSubTabFragment.class.getSimpleName())
                            .build();
                    List<String> subFieldList = Arrays.asList("subTitle", "promoterName", "pubId",
                            "pubName", "pubFollows", "pubLogoUrl", "monitors");
                    // Unlike 3003, this request is built directly: type 1, a limit of 3, the fixed
                    // material field list, and the page wrapped in a Context.
                    imp = Imp.builder().positionId(widgetId)
                            .type(1)
                            .limit(3)
                            .materialFields(subFieldList)
                            .context(Context.builder().page(typeFive).build())
                            .build();
                    break;
                // Dimension 3006 also lands here and is logged as invalid, even though
                // getDiscoverImps has already added a request for it.
                default:
                    Logger.error(TAG, "widgetId invalid, widgetId = " + dimension);
                    break;
            }
            if (imp != null) {
                impressions.add(imp);
            }
        }
        return impressions;
    }

    @NonNull
    public List<Imp> getDiscoverImps(Map<String, Integer> dimensionMap) {
        List<Imp> impressions = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : dimensionMap.entrySet()) {
            String widgetId = entry.getKey();
            Integer dimension = entry.getValue();
            if (dimension == null || StringUtils.isEmpty(widgetId)) {
                continue;
            }
            Imp imp = null;
            if (dimension == 3006) {
                // 构造上下文
                Page typeFivePage = Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                        .activity(MainActivity.class.getSimpleName())
                        .fragment(DiscoverSubTabFragment.class.getSimpleName())
                        .build();

                // 构造请求
                List<String> subFieldList = Arrays.asList("subTitle", "promoterName", "pubId",
                        "pubName", "pubFollows", "pubLogoUrl", "monitors");
                // The request comes from Imp.buildPageImp with the widget id, the field list and
                // the page, and it is added only if that call returns non-null.
                imp = Imp.buildPageImp(widgetId, subFieldList, typeFivePage);
            }
            if (imp != null) {
                impressions.add(imp);
            }
        }
        return impressions;
    }

}
