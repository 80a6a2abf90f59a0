package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;

import com.huawei.android.dynamicfeature.plugin.language.utils.Logger;

import java.io.File;

/**
 * Language packs can ship Brotli-compressed (*.lpk.br). No Brotli decoder is part of this build,
 * so such packs are reported and left in place; plain packs are used as they are.
 */
final class ResourceDecode {
    private ResourceDecode() {
    }

    /**
     * Reports the compressed packs in the package's language folder.
     *
     * @param context context
     * @return how many compressed packs were left undecoded
     */
    static int decode(Context context) {
        File dir = LanguageStroageManager.getInstance(context, "hw").getLanguageDir();
        File[] packed = dir.listFiles((d, name) -> name.endsWith(".lpk.br"));
        int count = packed == null ? 0 : packed.length;
        if (count > 0) {
            Logger.info("ResourceDecode", count + " brotli packs left undecoded: no decoder in this build");
        }
        return count;
    }
}
