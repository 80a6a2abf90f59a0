package com.huawei.phoneservice.faq.response;

import com.google.gson.annotations.SerializedName;

/**
 * The FAQ server's answer to the ISO language query: the language the FAQ pages are shown in.
 */
public class FaqIsoLanguageResponse {
    @SerializedName("isoLanguage")
    private String language;

    public String getLanguage() {
        return language;
    }
}
