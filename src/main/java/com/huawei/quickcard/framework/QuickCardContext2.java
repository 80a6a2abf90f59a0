package com.huawei.quickcard.framework;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.elexecutor.IQuickCardProvider;

/**
 * The card context of turbo mode: all cards share one script context, so every use asks the
 * provider for it again, which switches the shared context to this card's instance first.
 */
public class QuickCardContext2 extends CardContext {
    public QuickCardContext2(QuickCardView cardView) {
        super(cardView);
    }

    @Override
    public IExpressionContext getExpressionContext() {
        IQuickCardProvider provider = getProvider();
        if (provider != null && getCardUrl() != null) {
            IExpressionContext context = provider.getExpressionContext(getCardUrl());
            if (context != null) {
                return context;
            }
        }
        return super.getExpressionContext();
    }
}
