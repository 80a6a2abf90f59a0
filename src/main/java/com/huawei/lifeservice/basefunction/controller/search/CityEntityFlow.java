/*
 * Re-resolves the stored selected city when the dispatcher delivers event id 4. handleEvent
 * submits a CityRunnable to the global executor. The runnable refreshes the language, looks up the
 * saved name in the current language's column and stores any match through CityUitls.
 */
package com.huawei.lifeservice.basefunction.controller.search;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;

public class CityEntityFlow extends Flow implements Dispatcher.Handler {
    public static void checkSelectedCity() {
        Logger.debugObject("CityEntityFlow", "CityEntityFlow start check city info");
        // The refresh must come first, because findByName picks its column from the current
        // language tag.
        HwSystemLanguage.refreshLanguage();
        String name = LocalConfig.getStringConfig("selectedCityName", null);
        CityEntity cityEntity = CityEntity.findByName(name);
        if (cityEntity != null) {
            Logger.info("CityEntityFlow", "handle saveSelectedCityInfo.");
            CityUitls.saveSelectedCity(cityEntity);
        }
    }

    public static void checkCityInfo() {
        CityEntityFlow.checkSelectedCity();
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        dispatcher.registerHandler(this, 4);
    }

    @Override
    public void handleEvent(int id, Object event) {
        // The lookup takes the database lock and queries SQLite, so it runs on the executor; id
        // and event are ignored.
        GlobalExecutor.getInstance().submit(new CityRunnable());
    }

    public static class CityRunnable implements Runnable {
        @Override
        public void run() {
            Logger.info("CityEntityFlow", "run(), handle");
            CityEntityFlow.checkCityInfo();
        }

        private CityRunnable() {}
    }
}
