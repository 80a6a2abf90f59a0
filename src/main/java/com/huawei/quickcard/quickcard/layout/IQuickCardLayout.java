package com.huawei.quickcard.quickcard.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.quickcard.elexecutor.IQuickCardProvider;

import java.util.Map;

/**
 * A quick card view that keeps its own provider: render a card url, bind data, run scripts in the
 * card, unbind. Results are the card view's codes (0 for success).
 */
public interface IQuickCardLayout {
    int render(@NonNull String url);

    int render(@NonNull String url, @Nullable Map<String, Object> data);

    int render(String url, @NonNull IQuickCardProvider expressionContext, Map<String, Object> data);

    int bind(@NonNull Map<String, Object> data);

    @Nullable
    Object evaluateScript(@NonNull String scriptContent);

    int unbind();
}
