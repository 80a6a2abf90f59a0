/*
 * Loads the text-guide entry for the current language from remote search configuration and posts
 * it as a GuideInfo to LiveData. On failure, an empty config list or no language match, the shared
 * NULL_GUIDE_INFO instance is posted. requestGuideTextOb offers the repository's observable for
 * callers that subscribe themselves.
 */
package com.huawei.petal.ride.search.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.siteservice.bean.TextGuideResponse;
import com.huawei.maps.businessbase.utils.SearchConfigRequestHelper;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.repository.SiteRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;

public class TextGuideRequester {
    private static final String TAG = "TextGuideRequester";
    /**
     * One shared empty instance is posted for every no-guide outcome.
     */
    public static final GuideInfo NULL_GUIDE_INFO = new GuideInfo();

    private final MutableLiveData<String> mGuideText = new MutableLiveData<>();

    private final MutableLiveData<GuideInfo> mGuideInfo = new MutableLiveData<>();

    public MutableLiveData<GuideInfo> getGuideInfo() {
        return mGuideInfo;
    }

    public MutableLiveData<String> getGuideText() {
        return mGuideText;
    }

    public void requestGuideText() {
        SearchConfigRequestHelper.requestTextGuide(new DefaultObserver<OperateResponse>() {
            @Override
            public void onFail(int code, @NonNull ResponseData responseData, String msg) {
                LogM.logDebug(TAG, "getGuideInfo end -- fail" + msg);
                getGuideInfo().postValue(NULL_GUIDE_INFO);
            }

            @Override
            public void onSuccess(OperateResponse entity) {
                LogM.logDebug(TAG, "getGuideInfo end -- success");

                // A null entity and an empty config list are treated the same as a failed request.
                if (entity == null || ValidateUtil.isEmptyCollection(entity.getMapAppConfigs())) {
                    getGuideInfo().postValue(NULL_GUIDE_INFO);
                    return;
                }

                // The config list is reversed in place, so the last matching entry wins. For
                // [A(en), B(fr), C(en)] with "en" matching, C is posted.
                Collections.reverse(entity.getMapAppConfigs());

                for (OperateInfo operateInfo : entity.getMapAppConfigs()) {
                    if (!SiteFormatUtil.matchLanguage(operateInfo.getLanguage())) {
                        continue;
                    }
                    // Only the first match is parsed from its JSON value and posted; later entries
                    // are not examined.
                    GuideInfo guideInfo = GsonUtil.fromJson(operateInfo.getJsonValue(), GuideInfo.class);
                    getGuideInfo().postValue(guideInfo);
                    return;
                }
                // Reached when no config matches the current language.
                getGuideInfo().postValue(NULL_GUIDE_INFO);
            }
        });
    }

    /**
     * Passes clientId to the repository and returns its observable without subscribing; nothing is
     * posted to this class's LiveData.
     */
    public Observable<TextGuideResponse> requestGuideTextOb(String clientId) {
        return SiteRepository.getInstance().getTextGuide(clientId);
    }
}
