/*
 * One consent entry from a query response: on top of the base type and region it adds the region
 * group, the need-sign flag, the matched version and an optional latest sign record. `toObj` fills
 * the base fields first and then its own, creating a nested `ConsentLatestSignRecord` only when
 * one is present.
 */
package com.huawei.hms.support.api.consent.entity;

import org.json.JSONObject;

public class ConsentRecord extends ConsentQueryInformation {

     /**
      * 国家码分组
      */
     private String regionGroup;

     /**
      * 是否需要签名
      */
     private Boolean needSign;

     /**
      * 匹配到的协议版本号
      */
     private long consentVersionMatched;

     /**
      * 当前consentType和region最新的签名记录
      */
     private ConsentLatestSignRecord latestSignRecord;

     @Override
     public void toObj(JSONObject json) {

         super.toObj(json);
         regionGroup = json.optString("regionGroup");
         // A missing key parses as false, so `needSign` is non-null after `toObj`.
         needSign = json.optBoolean("needSign");
         consentVersionMatched = json.optLong("consentVersionMatched");
         // When the key is missing or is not an object, `latestSignRecord` keeps its earlier
         // value, which is null on a fresh instance.
         JSONObject jsonObject = json.optJSONObject("latestSignRecord");
         if (jsonObject != null) {
             this.latestSignRecord = new ConsentLatestSignRecord();
             this.latestSignRecord.toObj(jsonObject);
         }
     }

     public long getConsentVersionMatched() {
         return consentVersionMatched;
     }

     public ConsentLatestSignRecord getLatestSignRecord() {
         return latestSignRecord;
     }

     public Boolean getNeedSign() {
         return needSign;
     }

     public String getRegionGroup() {
         return regionGroup;
     }

     public void setConsentVersionMatched(long consentVersionMatched) {
         this.consentVersionMatched = consentVersionMatched;
     }

     public void setLatestSignRecord(ConsentLatestSignRecord latestSignRecord) {
         this.latestSignRecord = latestSignRecord;
     }

     public void setNeedSign(Boolean needSign) {
         this.needSign = needSign;
     }

     public void setRegionGroup(String regionGroup) {
         this.regionGroup = regionGroup;
     }

}
