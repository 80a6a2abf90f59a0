/*
 * Base consent entry holding a type and a region; `toJson` writes them into a caller's object,
 * `toObj` reads them back, and subclasses extend both.
 */
package com.huawei.hms.support.api.consent.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentQueryInformation {

     /**
      * 协议类型
      */
     private Integer consentType;

     /**
      * 国家码
      */
     private String region;

     public void toJson(JSONObject json) throws JSONException {

         // `putOpt` skips null values, so unset fields are left out of the JSON rather than
         // written as null.
         json.putOpt("consentType", consentType);
         json.putOpt("region", region);

     }

     public void toObj(JSONObject json) {

         // `optInt` returns 0 for a missing key, so `consentType` is non-null after parsing.
         consentType = json.optInt("consentType");
         region = json.optString("region");

     }

     public Integer getConsentType() {

         return consentType;

     }

     public String getRegion() {

         return region;

     }

     public void setConsentType(Integer consentType) {

         this.consentType = consentType;

     }

     public void setRegion(String region) {

         this.region = region;

     }

}
