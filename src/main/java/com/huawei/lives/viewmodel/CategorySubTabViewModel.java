/*
 * View model for a category sub-tab that builds distribution requests (Imp) for its widgets and
 * decides whether its feed may load more. getImps maps each widget uuid and component id to a
 * request. Id 3011 gets a staggered feed request capped at 15 items, 3008 gets a three-item
 * request with public-account material fields, and any other id is logged and skipped. After a
 * load, afterDistributeLoadCompleted turns load-more on only when a listed component's first fill
 * content has at least 15 materials.
 */
package com.huawei.lives.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Context;
import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.CategorySubFragment;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 分类子页签
 *
 */
public class CategorySubTabViewModel extends BaseTabFragmentViewModel {
    /**
     * Component ids whose results decide load-more. Of these, getImps builds requests only for
     * 3011.
     */
    private final List<Integer> POSITION_COMPONENT_LIST =
        Collections.unmodifiableList(Arrays.asList(3003, 3002, 3009, 3010, 3011));

    public CategorySubTabViewModel(String pageName, String tabType, String categoryId, String defaultUrl,
        String bottomSceneCode) {
        super(pageName, tabType, categoryId, defaultUrl, bottomSceneCode);
        this.staggeredMaxNum = 500;
    }


    @Override
    public void initArgs() {
        super.initArgs();
        // Set after super.initArgs, so this value is the one left in place; for example, tabType
        // "2" gives "CATEGORY2".
        place = "CATEGORY" + tabType;
    }

    @Override
    public @NonNull List<Imp> getImps(Map<String, Integer> widgetIdMap, int offset, int limit,
        List<DataSource> dataSources, Map<Integer, Integer> resizeWidthMap, String position) {
        List<Imp> imps = new ArrayList<>();
        Page page;
        Imp imp;
        for (Map.Entry<String, Integer> entry : widgetIdMap.entrySet()) {
            String uuid = entry.getKey();
            Integer componentId = entry.getValue();
            // Entries with a null id or an empty uuid are dropped without logging.
            if (componentId == null || StringUtils.isEmpty(uuid)) {
                continue;
            }
            imp = null;
            // A fresh Page is built for each entry, identical for all of them.
            page = Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                .activity(MainActivity.class.getSimpleName())
                .fragment(CategorySubFragment.class.getSimpleName())
                .build();
            switch (componentId) {
                case 3011:
                    // The caller's limit is then replaced by 15; for example, limit 20 becomes 15.
                    // A full page of 15 is what afterDistributeLoadCompleted reads as "more may
                    // exist".
                    imp = Imp.buildBasicStaggeredImp(uuid, offset, limit, page);
                    if (imp != null) {
                        imp.setLimit(15);
                    }
                    break;
                case 3008:
                    // Type 1 with a fixed limit of 3. The material fields name the publisher data
                    // wanted for each item.
                    imp = Imp.builder()
                        .positionId(uuid)
                        .type(1)
                        .limit(3)
                        .materialFields(Arrays.asList("subTitle", "promoterName", "pubId", "pubName",
                            "pubFollows", "pubLogoUrl", "monitors"))
                        .context(Context.builder().page(page).build())
                        .build();
                    break;
                default:
                    Logger.error(getTag(), "widgetId invalid, widgetId = " + componentId);
                    break;
            }
            if (imp != null) {
                imps.add(imp);
            }
        }
        return imps;
    }

    /**
     * 加载完成后具体处理，获取信息
     *
     * @param content 微件信息
     * @param position 位置参数
     */
    @Override
    public void afterDistributeLoadCompleted(WidgetContent content, String position) {
        // Null content gives id -1, which is not in the list, so content.getFillContents() is only
        // reached with non-null content.
        final int id = Optional.ofNullable(content).map(WidgetContent::getId).orElse(-1);
        String tag = getTag();
        Logger.debugObject(tag, "afterDistributeLoadCompleted id " + id);

        if (POSITION_COMPONENT_LIST.contains(id)) {
            Logger.info(getTag(), "check Single feeds num.");

            final FillContent fillContent = ArrayUtils
                .getListOrDefault(content.getFillContents(), 0, null);

            if (fillContent == null) {
                Logger.info(tag, "fillContent is null, disable load more.");
                loadMoreLiveData.setValue(false);
                return;
            }

            // A null material list counts as 0. For example, 14 materials turns load-more off,
            // while 15 turns it on.
            if (ArrayUtils.sizeOrZero(fillContent.getMaterials()) < 15) {
                Logger.info(tag, "fillContent size less than 15, disable load more.");
                loadMoreLiveData.setValue(false);
            } else {
                loadMoreLiveData.setValue(true);
            }
        }

    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // Cleared after the base lazy load, so later calls no longer count as the first load.
        isFirstLoad = false;
    }

    private String getTag() {
        return "CategorySubTabViewModel" + "_" + tabType;
    }

    /**
     * Left empty: this tab sets up no header info.
     */
    @Override
    public void initTabHeadInfo() {}
}
