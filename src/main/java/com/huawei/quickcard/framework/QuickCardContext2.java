package com.huawei.quickcard.framework;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.quickcard.layout.IQuickCardLayoutProvider;

import java.util.Map;

/**
 * The card context of turbo mode, where all cards share one script context and each card's data
 * lives in its card instance there: data a card is rendered with is bound through the provider,
 * which makes the instance, rather than set as a global of the shared context.
 */
public class QuickCardContext2 extends CardContext {
    public QuickCardContext2(QuickCardView cardView) {
        super(cardView);
    }

    @Override
    public void bindRenderData(IExpressionContext context, Map<String, Object> data) {
        if (getProvider() instanceof IQuickCardLayoutProvider
            && ((IQuickCardLayoutProvider) getProvider()).bindData(data)) {
            return;
        }
        super.bindRenderData(context, data);
    }
}
