package com.huawei.quickcard.quickcard.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.elexecutor.IQuickCardProvider;
import com.huawei.quickcard.extension.Experiment;
import com.huawei.quickcard.framework.QuickCardContext2;
import com.huawei.quickcard.quickcard.provider.CardContextProvider;
import com.huawei.quickcard.quickcard.provider.CardContextProvider2;

import java.util.HashMap;
import java.util.Map;

/**
 * card layout
 */
public class QuickCardLayout extends QuickCardView implements IQuickCardLayout {
    private IQuickCardLayoutProvider layoutProvider;

    public QuickCardLayout(Context context) {
        super(context);
        // cardContext is the field set by the QuickCardView constructor. If it is null,
        // layoutProvider stays null and render, bind and unbind return 23.
        initProvider(cardContext);
    }

    public QuickCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProvider(cardContext);
    }

    public QuickCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProvider(cardContext);
    }

    @Override
    @UiThread
    public int render(@NonNull String url) {
        // Renders with an empty, non-null data map.
        return render(url, new HashMap<>());
    }

    @Override
    @UiThread
    public int bind(@NonNull Map<String, Object> data) {
        if (layoutProvider == null) {
            return 23;
        }
        if (!layoutProvider.bindData(data)) {
            // Returned when the provider refuses the data, for example before a url is set.
            return 13;
        }
        return bindData(layoutProvider);
    }

    @Override
    @UiThread
    public int render(@NonNull String url, @Nullable Map<String, Object> data) {
        return render(url, layoutProvider, data);
    }

    /**
     * render card by url
     *
     * @param url          card url, can not null
     * @param expressionContext expression context used by card.
     * @param data         template data, null or a json object
     * @return errorCode
     */
    @Override
    @UiThread
    public int render(String url, @NonNull IQuickCardProvider expressionContext, Map<String, Object> data) {
        if (layoutProvider == null) {
            return 23;
        }
        // The url must be stored before rendering, because providers use cardUrl to bind data and
        // to get their expression context.
        layoutProvider.setCardUrl(url);
        return super.render(url, expressionContext, data);
    }

    /**
     * evaluate a script in the card's expression context
     *
     * @param scriptContent js script content, can not null
     * @return the evaluation result
     */
    @Override
    @Nullable
    @UiThread
    public Object evaluateScript(@NonNull String scriptContent) {
        return evaluateExpression(scriptContent);
    }

    /**
     * unbind card from provider, can render another card on this view
     *
     * @return unbind result
     */
    @Override
    @UiThread
    public int unbind() {
        if (layoutProvider == null) {
            return 23;
        }
        // The provider is unbound first, then the view unbinds from it.
        layoutProvider.unbindData();
        return super.unbind(layoutProvider);
    }

    /**
     * release the provider when the view is destroyed
     */
    @Override
    @UiThread
    public void onDestroy() {
        // After the view is destroyed, the provider gives back its expression context. A shared
        // context closes only when its last holder releases it.
        super.onDestroy();
        if (layoutProvider != null) {
            layoutProvider.release();
        }
    }

    /**
     * create the card context, turbo mode uses QuickCardContext2
     *
     * @return the card context
     */
    @Override
    public CardContext createCurrentContext() {
        if (Experiment.isTurboMode()) {
            return new QuickCardContext2(this);
        }
        return super.createCurrentContext();
    }

    /**
     * The same turbo check as createCurrentContext picks the provider, so CardContextProvider2
     * pairs with QuickCardContext2.
     */
    private void initProvider(CardContext cardContext) {
        if (cardContext != null) {
            if (Experiment.isTurboMode()) {
                layoutProvider = new CardContextProvider2(cardContext);
            } else {
                layoutProvider = new CardContextProvider(cardContext);
            }
        }
    }
}
