/*
 * Fetch failure listener: passes the exception and its config field to
 * MapRemoteConfig.handleFetchFailure for logging.
 */
package com.huawei.maps.app.common.remoteconfig;

import com.huawei.hmf.tasks.OnFailureListener;

class MapRemoteConfig$2 implements OnFailureListener {
   public MapRemoteConfig config;

   @Override
   public void onFailure(Exception e) {
      MapRemoteConfig.handleFetchFailure(config, e);
   }
}
