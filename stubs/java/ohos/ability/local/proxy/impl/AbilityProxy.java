/*
 * Stand-in for ohos.ability.local.proxy.impl.AbilityProxy of the HarmonyOS ability proxy, which no registry serves:
 * it starts and connects abilities as the Android components that carry them; there is
 * no HarmonyOS ability registry here to query.
 */
package ohos.ability.local.proxy.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Collections;
import java.util.List;

public final class AbilityProxy {
    public static final AbilityProxy INSTANCE = new AbilityProxy();

    private AbilityProxy() {
    }

    public void startAbility(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean connectAbility(Context context, Intent intent, ServiceConnection connection) {
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public List<Intent> queryAbilities(String type) {
        return Collections.emptyList();
    }
}
