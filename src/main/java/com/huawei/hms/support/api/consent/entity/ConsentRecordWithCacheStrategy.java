/*
 * Extends `ConsentRecord` with a `CachePolicy` parsed from an optional "cachePolicy" object;
 * `RecordWithCacheStrategyResponse` builds one for each element of its record array.
 */
package com.huawei.hms.support.api.consent.entity;

import org.json.JSONObject;

public class ConsentRecordWithCacheStrategy extends ConsentRecord {

     /**
      * 缓存策略
      */
     private CachePolicy cachePolicy;

     @Override
     public void toObj(JSONObject json) {
         super.toObj(json);
         JSONObject jsonObject = json.optJSONObject("cachePolicy");
         // Without a "cachePolicy" object, the field keeps its earlier value, which is null on a
         // fresh instance.
         if (jsonObject != null) {
             this.cachePolicy = new CachePolicy();
             this.cachePolicy.toObj(jsonObject);
         }
     }

     public CachePolicy getCachePolicy() {

         return cachePolicy;

     }

     public void setCachePolicy(CachePolicy cachePolicy) {

         this.cachePolicy = cachePolicy;

     }

}
