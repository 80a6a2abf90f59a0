package com.huawei.quickcard;

import android.content.Context;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.elexecutor.IQuickCardProvider;
import com.huawei.quickcard.framework.template.CardTemplate;
import com.huawei.quickcard.watcher.IWatcherManager;
import com.huawei.quickcard.watcher.WatcherManager;

import java.util.Map;

/**
 * The state of one card view: the card rendered in it (url, template), the provider and script
 * context its expressions run in, and the watchers binding its views to those expressions.
 */
public class CardContext {
    private static final String TAG = "CardContext";

    private final QuickCardView cardView;

    private final IWatcherManager watcherManager = new WatcherManager();

    private final CardEventBus eventBus = new CardEventBus();

    private String cardUrl;

    private CardTemplate template;

    private IQuickCardProvider provider;

    private IExpressionContext expressionContext;

    public CardContext(QuickCardView cardView) {
        this.cardView = cardView;
    }

    public QuickCardView getCardView() {
        return cardView;
    }

    public Context getContext() {
        return cardView.getContext();
    }

    /**
     * The root of the card's views (the card view).
     */
    public QuickCardRoot getRoot() {
        return cardView;
    }

    public CardEventBus eventBus() {
        return eventBus;
    }

    public IWatcherManager getWatcherManager() {
        return watcherManager;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public CardTemplate getTemplate() {
        return template;
    }

    public IQuickCardProvider getProvider() {
        return provider;
    }

    /**
     * The minimum platform version the rendered card asks for, 0 when none is rendered.
     */
    public int getCardMinPlatformVer() {
        return template == null ? 0 : template.getMinPlatformVersion();
    }

    /**
     * Ties the card to what it is rendered with.
     */
    public void attach(String url, CardTemplate cardTemplate, IQuickCardProvider cardProvider,
        IExpressionContext context) {
        this.cardUrl = url;
        this.template = cardTemplate;
        this.provider = cardProvider;
        this.expressionContext = context;
    }

    public boolean isRendered() {
        return template != null;
    }

    /**
     * The script context the card's expressions run in, null when none is attached. It is asked
     * from the card's provider on each use, since a provider's context may be shared by several
     * cards and is switched to this card's data when this card asks for it.
     */
    public IExpressionContext getExpressionContext() {
        if (provider != null && cardUrl != null) {
            IExpressionContext context = provider.getExpressionContext(cardUrl);
            if (context != null) {
                return context;
            }
        }
        return expressionContext;
    }

    /**
     * Binds the data a card is rendered with as its "$data".
     */
    public void bindRenderData(IExpressionContext context, Map<String, Object> data) {
        context.set("$data", data);
    }

    public void setExpressionContext(IExpressionContext context) {
        this.expressionContext = context;
    }

    /**
     * The value of one expression of the card; null when it fails (the failure is logged) or no
     * script context is attached.
     */
    public Object evaluate(String expression) {
        IExpressionContext context = getExpressionContext();
        if (context == null) {
            return null;
        }
        try {
            return context.evaluate(expression);
        } catch (RuntimeException e) {
            CardLogUtils.w(TAG, "expression failed: " + expression + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Forgets the card rendered in the view (its watchers and what it was rendered with).
     */
    public void detach() {
        watcherManager.clear();
        cardUrl = null;
        template = null;
        provider = null;
        expressionContext = null;
    }
}
