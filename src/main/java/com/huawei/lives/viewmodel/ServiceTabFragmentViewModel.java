/*
 * Fills the service tab's head component before the parent's own setup runs: a fixed title string,
 * search and message entries hidden, and the chat entry set from the cached tab head config under
 * the key "FWH_FH".
 */
package com.huawei.lives.viewmodel;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * service fragment view model
 *
 */
public class ServiceTabFragmentViewModel extends AbsParentTabViewModel {
    private static final String TAG = "ServiceTabFragmentViewM";

    /**
     * 构造函数
     *
     * @param urlWithoutParam url
     * @param headTabId headTabId
     */
    public ServiceTabFragmentViewModel(String urlWithoutParam, String headTabId) {
        super(urlWithoutParam, headTabId);
    }

    @Override
    public void initTabHeadInfo() {
        ActiveConfig.Other.TabHeadInfo info = ActiveConfigCache.getInstance().getTabHeadInfo("FWH_FH");
        getMHeadComponent().getTitle().setValue(ResUtils.getString(R.string.isw_service_page_text));
        getMHeadComponent().getShowSearch().setValue(false);
        getMHeadComponent().getShowMessage().setValue(false);
        // The chat entry shows only when that config exists and its visibility value is 0; a
        // missing config hides it.
        getMHeadComponent().getHideChatEntry().setValue(info == null || info.getChatListEntryVisibility() != 0);
        super.initTabHeadInfo();
    }

}
