/*
 * Reports exposure of an associated-word row on the search guide page, typed on SearchHotWordRow.
 * It acts only in the search-guide scene and logs at info level when another scene arrives. It
 * then tags the view and exposes it through EventAnalysis, with either a new row-based session or
 * the one already held.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.skytone.framework.log.Logger;

/**
 * 搜索引导页-联想词汇报
 *
 */
public class SearchGuidAssociateLayout extends BaseExposureLayout<SearchHotWordRow> {
    private static final String TAG = "SearchGuidAssociateLayout";

    public SearchGuidAssociateLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, SearchHotWordRow info) {
        Logger.debugObject(TAG, "SearchGuidAssociateLayout---exposure");
        if (!"search_guid_fragment_exposure_scene".equals(scene)) {
            Logger.info(TAG, "scene is not SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE");
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag joins the keyword text, the tag text and this view's hashCode before TAG, so two
        // views showing the same word and label normally still get different tags.
        setTag(-16777216, info.getKeyWord().getWord() + info.getTagText() + hashCode() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "SearchGuidAssociateLayout---exposure--end");
    }

    public final ExposureSession buildSession(SearchHotWordRow info) {
        // Rebuilt sessions take the whole row, at level "four" with event name "row", instead of
        // monitors or a map.
        return info == null ? ExposureSession.createSimple(this)
                : ExposureSession.createWithRow("four", "row", info, this);
    }

    public SearchGuidAssociateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGuidAssociateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
