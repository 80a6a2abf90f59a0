package com.huawei.quickcard.views.image.view;

import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.views.image.extension.FitMode;

/**
 * The image element of a card, as its attribute processors set it up: the source, how it fits,
 * caching, network enhancement and the clip insets.
 */
public interface IImageHost {
    void setSrc(String src);

    void setFitMode(FitMode fitMode);

    void enableCache(boolean enable);

    void setNetworkEnhance(boolean networkEnhance);

    void setClipX(LengthValue clipX);

    void setClipY(LengthValue clipY);
}
