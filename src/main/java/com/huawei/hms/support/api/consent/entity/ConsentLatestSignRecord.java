/*
 * Holds the latest sign record of one consent: sign times, agreement flag, template version,
 * client version, region, sub consent and language. `ConsentRecord` creates one and fills it with
 * `toObj` when a response holds a "latestSignRecord" object. The rest is plain accessors that
 * callers may use to read or overwrite the parsed values.
 */
package com.huawei.hms.support.api.consent.entity;

import org.json.JSONObject;

public class ConsentLatestSignRecord {

     /**
      * 用户签名时间
      */
     private Long signTime;

     /**
      * 用户是否同意
      */
     private boolean isAgree;

     /**
      * 用户同意/拒绝的协议模板的版本
      */
     private Long consentVersion;

     /**
      * 客户端上传的时间
      */
     private Long clientSignTime;

     /**
      * 客户端用于签署协议的版本号
      */
     private String clientVersion;

     /**
      * 国家码
      */
     private String region;

     /**
      * 依赖的子consent
      */
     private String subConsent;

     /**
      * 签名时的语言
      */
     private String language;

     /**
      * Uses the `opt*` readers, so a missing key never throws and yields a default instead: false
      * for the flag, 0 for the long fields and "" for the strings. As a result, the `Long` fields
      * are never null after this call. For example, {"isAgree":true,"signTime":5} gives `isAgree`
      * true, `signTime` 5, `clientSignTime` 0 and `region` "".
      */
     public void toObj(JSONObject json) {

         isAgree = json.optBoolean("isAgree");
         clientSignTime = json.optLong("clientSignTime");
         clientVersion = json.optString("clientVersion");
         language = json.optString("language");
         region = json.optString("region");
         signTime = json.optLong("signTime");
         subConsent = json.optString("subConsent");
         consentVersion = json.optLong("consentVersion");

     }

     public Long getClientSignTime() {

         return clientSignTime;

     }

     public String getClientVersion() {

         return clientVersion;

     }

     public Long getConsentVersion() {

         return consentVersion;

     }

     public String getLanguage() {

         return language;

     }

     public String getRegion() {

         return region;

     }

     public Long getSignTime() {

         return signTime;

     }

     public String getSubConsent() {

         return subConsent;

     }

     public boolean isAgree() {

         return isAgree;

     }

     public void setAgree(boolean isAgree) {

         this.isAgree = isAgree;

     }

     public void setClientSignTime(Long clientSignTime) {

         this.clientSignTime = clientSignTime;

     }

     public void setClientVersion(String clientVersion) {

         this.clientVersion = clientVersion;

     }

     public void setConsentVersion(Long consentVersion) {

         this.consentVersion = consentVersion;

     }

     public void setLanguage(String language) {

         this.language = language;

     }

     public void setRegion(String region) {

         this.region = region;

     }

     public void setSignTime(Long signTime) {

         this.signTime = signTime;

     }

     public void setSubConsent(String subConsent) {

         this.subConsent = subConsent;

     }

}
