/*
 * Groups two observable strings and an event built around StartActivityUtils::loginAccount for a
 * view to bind to. Each getter returns the same instance its public field holds, so code and
 * binding observe one object.
 */
package com.huawei.lives.viewmodel.component;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.utils.StartActivityUtils;

public class CommonHolder {
    public SafeMutableLiveData<String> primaryText = new SafeMutableLiveData<>();

    public SafeMutableLiveData<String> secondaryText = new SafeMutableLiveData<>();

    public LiveEvent startActivityEvent = new LiveEvent<>(StartActivityUtils::loginAccount);

    public SafeMutableLiveData<String> getSecondaryText() {
        return secondaryText;
    }

    public SafeMutableLiveData<String> getPrimaryText() {
        return primaryText;
    }

    public LiveEvent getStartActivityEvent() {
        return startActivityEvent;
    }
}
