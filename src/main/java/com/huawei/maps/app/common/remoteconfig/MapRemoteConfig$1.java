/*
 * Fetch success listener: passes the values and its config field, which must be set first, to
 * MapRemoteConfig.handleFetchSuccess.
 */
package com.huawei.maps.app.common.remoteconfig;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.hmf.tasks.OnSuccessListener;

class MapRemoteConfig$1 implements OnSuccessListener<ConfigValues> {
   public MapRemoteConfig config;

   @Override
   public void onSuccess(ConfigValues values) {
      MapRemoteConfig.handleFetchSuccess(config, values);
   }
}
