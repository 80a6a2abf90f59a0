package com.huawei.quickcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.bi.CardReportBean;
import com.huawei.quickcard.bi.CardReportManager;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.elexecutor.IExpressionFactory;
import com.huawei.quickcard.elexecutor.IQuickCardProvider;
import com.huawei.quickcard.framework.inflater.QuickCardInflater;
import com.huawei.quickcard.framework.processor.PropertyCacheBean;
import com.huawei.quickcard.framework.template.CardTemplate;
import com.huawei.quickcard.utils.ValueUtils;

import java.util.Map;

/**
 * The view a quick card is shown in: renders the template of a card url (stored in the card
 * repository) with the script context its provider gives, binds the card's data and keeps its
 * views following the data. The results are codes: 0 for success, else one of the CODE_ values.
 */
public class QuickCardView extends FrameLayout implements QuickCardRoot {
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_ENGINE_NOT_READY = 1;

    public static final int CODE_TEMPLATE_NOT_FOUND = 2;

    public static final int CODE_TEMPLATE_INVALID = 3;

    public static final int CODE_NO_EXPRESSION_CONTEXT = 4;

    public static final int CODE_SCRIPT_FAILED = 5;

    public static final int CODE_RENDER_FAILED = 6;

    public static final int CODE_NOT_RENDERED = 7;

    public static final int CODE_PLATFORM_TOO_OLD = 8;

    private static final String TAG = "QuickCardView";

    protected CardContext cardContext;

    public QuickCardView(Context context) {
        super(context);
        initCardContext();
    }

    public QuickCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCardContext();
    }

    public QuickCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCardContext();
    }

    private void initCardContext() {
        cardContext = createCurrentContext();
        ValueUtils.bindCardContext(cardContext, this);
    }

    /**
     * The card context of this view (turbo mode views have their own kind).
     */
    public CardContext createCurrentContext() {
        return new CardContext(this);
    }

    public CardContext getCardContext() {
        return cardContext;
    }

    /**
     * Renders the card of the url: its template, its script run in the provider's script context
     * (or a new one of the engine when the provider gives none), the data (if any) bound as
     * "$data", and its views made in this view in place of what it showed before.
     */
    @UiThread
    public int render(String url, @NonNull IQuickCardProvider provider, @Nullable Map<String, Object> data) {
        if (!QuickCardEngine.isInitialized()) {
            return CODE_ENGINE_NOT_READY;
        }
        CardTemplate template = CardTemplate.parse(CardRepository.getInstance().getCard(url));
        if (template == null) {
            CardLogUtils.e(TAG, "no card template for " + url);
            return CardRepository.getInstance().hasCard(url) ? CODE_TEMPLATE_INVALID : CODE_TEMPLATE_NOT_FOUND;
        }
        if (template.getMinPlatformVersion() > com.huawei.quickcard.base.utils.QuickCardPlatformUtils.getEngineVer()) {
            return CODE_PLATFORM_TOO_OLD;
        }
        IExpressionContext context = provider.getExpressionContext(url);
        if (context == null) {
            IExpressionFactory factory = QuickCardEngine.getExpressionFactory();
            context = factory == null ? null : factory.createExpressionContext();
        }
        if (context == null) {
            return CODE_NO_EXPRESSION_CONTEXT;
        }
        removeAllViews();
        cardContext.detach();
        cardContext.attach(url, template, provider, context);
        try {
            if (template.getScript() != null) {
                context.create(template.getScript());
            }
            if (data != null && !data.isEmpty()) {
                cardContext.bindRenderData(context, data);
            }
        } catch (RuntimeException e) {
            CardLogUtils.e(TAG, "card script failed: " + e.getMessage());
            cardContext.detach();
            return CODE_SCRIPT_FAILED;
        }
        try {
            new QuickCardInflater(cardContext).inflate(template.getRoot(), this, -1);
        } catch (RuntimeException e) {
            CardLogUtils.e(TAG, "render failed: " + e.getMessage());
            removeAllViews();
            cardContext.detach();
            return report(url, CODE_RENDER_FAILED, false);
        }
        return report(url, CODE_SUCCESS, false);
    }

    /**
     * Reports a render or bind of the card (bi) and gives back its result.
     */
    private int report(String url, int result, boolean bind) {
        CardReportBean bean = new CardReportBean();
        bean.setCardUri(url);
        bean.setResultCode(result);
        if (bind) {
            CardReportManager.recordBindData(getContext(), bean);
        } else {
            CardReportManager.recordRenderQuickCard(getContext(), bean);
        }
        return result;
    }

    /**
     * Shows the data the provider now holds for the rendered card: the card's script context is
     * taken from the provider again and every bound attribute is evaluated anew.
     */
    @UiThread
    public int bindData(@NonNull IQuickCardProvider provider) {
        if (!cardContext.isRendered()) {
            return CODE_NOT_RENDERED;
        }
        IExpressionContext context = provider.getExpressionContext(cardContext.getCardUrl());
        if (context == null) {
            return CODE_NO_EXPRESSION_CONTEXT;
        }
        cardContext.setExpressionContext(context);
        cardContext.getWatcherManager().runAllWatchers();
        return report(cardContext.getCardUrl(), CODE_SUCCESS, true);
    }

    /**
     * Runs a script in the card's script context; the card's views then show what it changed.
     * Null when no card is rendered.
     */
    @UiThread
    public Object evaluateExpression(@NonNull String script) {
        IExpressionContext context = cardContext.getExpressionContext();
        if (context == null) {
            return null;
        }
        Object result = context.evaluate(script);
        cardContext.getWatcherManager().runAllWatchers();
        return result;
    }

    /**
     * Takes the card off this view (its views and bindings), so another card can be rendered.
     */
    @UiThread
    public int unbind(@NonNull IQuickCardProvider provider) {
        if (!cardContext.isRendered()) {
            return CODE_NOT_RENDERED;
        }
        removeAllViews();
        cardContext.detach();
        return CODE_SUCCESS;
    }

    /**
     * Called when the view is destroyed: the card is taken off.
     */
    @UiThread
    public void onDestroy() {
        removeAllViews();
        cardContext.detach();
        CardLogUtils.d(TAG, "card view destroyed");
    }

    /**
     * Destroys the view's card (onDestroy).
     */
    @UiThread
    public void destroy() {
        onDestroy();
    }

    /**
     * The view of the rendered card's root element, null when none is rendered.
     */
    @Nullable
    public View getCardRootView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return this;
    }

    /**
     * The view of the rendered card's element with the id ("id" attribute), null when there is
     * none.
     */
    @Nullable
    public View findViewByCardId(String id) {
        PropertyCacheBean bean = ValueUtils.getPropertyCache(this);
        return bean == null ? null : bean.getViewFromIdMap(id);
    }
}
