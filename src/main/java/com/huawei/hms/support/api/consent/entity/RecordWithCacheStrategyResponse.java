/*
 * Parses a raw JSON response string into the `BaseResp` fields plus a list of
 * `ConsentRecordWithCacheStrategy` entries. Both the constructor and `toObj` run the base parsing
 * and then `parseRecordList`.
 */
package com.huawei.hms.support.api.consent.entity;

import com.huawei.hms.support.api.consent.entity.base.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordWithCacheStrategyResponse extends BaseResp {

     /**
      * 带缓存策略的签名记录的集合
      */
     private List<ConsentRecordWithCacheStrategy> consentRecordList;

     /**
      * 解析赋值
      */
     public RecordWithCacheStrategyResponse(String json) throws JSONException {
         super();
         // A malformed string throws `JSONException` from the constructor, so no instance is
         // created.
         JSONObject jsonObject = new JSONObject(json);
         super.toObj(jsonObject);
         parseRecordList(jsonObject);
     }

     private void parseRecordList(JSONObject json) throws JSONException {
         JSONArray recordArray = json.optJSONArray("consentRecordList");
         // A missing or empty array leaves the list unchanged, so a freshly built response returns
         // null rather than an empty list.
         if (recordArray != null && recordArray.length() != 0) {
             List<ConsentRecordWithCacheStrategy> consentRecords = new ArrayList<>();
             for (int i = 0; i < recordArray.length(); i++) {
                 ConsentRecordWithCacheStrategy consentRecord = new ConsentRecordWithCacheStrategy();
                 // `getJSONObject` throws when an element is not an object, which aborts the whole
                 // parse; otherwise two array objects yield a list of two records in array order.
                 consentRecord.toObj(recordArray.getJSONObject(i));
                 consentRecords.add(consentRecord);
             }
             this.consentRecordList = consentRecords;
         }
     }

     @Override
     public void toObj(JSONObject json) throws JSONException {
         super.toObj(json);
         parseRecordList(json);
     }

     public List<ConsentRecordWithCacheStrategy> getConsentRecordList() {

         return consentRecordList;

     }

     public void setConsentRecordList(List<ConsentRecordWithCacheStrategy> consentRecordList) {

         this.consentRecordList = consentRecordList;

     }

}
