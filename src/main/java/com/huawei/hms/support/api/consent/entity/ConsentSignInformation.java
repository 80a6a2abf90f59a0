/*
 * Sign-request entry that adds the agreement flag, language, sub consent, client sign time and
 * inheritance flag to the base type and region. Only `toJson` is overridden, so `toObj` reads back
 * just the base fields. `ConsentClientImpl.applyRegion` can overwrite the region through the base
 * setter before the request is serialized.
 */
package com.huawei.hms.support.api.consent.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentSignInformation extends ConsentQueryInformation {

     /**
      * 用户是否同意
      */
     private boolean isAgree;

     /**
      * 签名时的语言
      */
     private String language;

     /**
      * 依赖的子consent
      */
     private String subConsent;

     /**
      * 客户端上传签名的时间
      */
     private Long clientSignTime = null;

     /**
      * 是否继承子consent
      */
     private boolean inheritSub = false;

     @Override
     public void toJson(JSONObject json) throws JSONException {

         // Base fields are written first, into the same object, so one JSON object carries all
         // fields.
         super.toJson(json);
         json.putOpt("isAgree", isAgree);
         json.putOpt("language", language);
         json.putOpt("subConsent", subConsent);
         // `clientSignTime` starts as null, so it is omitted unless it has been set. The two
         // boolean fields are primitives and are always written; for example, setting only agree
         // and "en" yields `isAgree` true, `language` "en" and `inheritSub` false.
         json.putOpt("clientSignTime", clientSignTime);
         json.putOpt("inheritSub", inheritSub);

     }

     public Long getClientSignTime() {

         return clientSignTime;

     }

     public boolean getInheritSub() {

         return inheritSub;

     }

     public String getLanguage() {

         return language;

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

     public void setInheritSub(boolean inheritSub) {

         this.inheritSub = inheritSub;

     }

     public void setLanguage(String language) {

         this.language = language;

     }

     public void setSubConsent(String subConsent) {

         this.subConsent = subConsent;

     }

}
