/*
 * Holds the one or two keywords shown in a hot-word row. It exposes their tag and word text, and
 * returns an empty string whenever a keyword is null.
 */
package com.huawei.lives.ui.model.search;

import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.skytone.framework.utils.Optional;

public class SearchHotWordRow {

    public KeyWord keyWord;

    /**
     * The row's second word, for the two-word hot-word row (search_hotword_item); null leaves that
     * half of the row empty.
     */
    public KeyWord secondKeyWord;

    /**
     * Expects a non-null keyword. The text getters only call it through Optional.map after
     * ofNullable has filtered out null.
     */
    public static String extractTag(KeyWord keyWord){
        return keyWord.getTag();
    }

    public static String extractWord(KeyWord keyWord){
        return keyWord.getWord();
    }

    public KeyWord getKeyWord() {
        return keyWord;
    }

    public String getTagText(){
        // Returns "" when keyWord is null, so the view can bind the result without a null check.
        return Optional.ofNullable(keyWord).map(SearchHotWordRow::extractTag).orElse("");
    }

    public String getWordText(){
        return Optional.ofNullable(keyWord).map(SearchHotWordRow::extractWord).orElse("");
    }

    /**
     * Returns the same field as getKeyWord.
     */
    public KeyWord getKeyWordRaw() {
        return keyWord;
    }

    public KeyWord getSecondKeyWord() {
        return secondKeyWord;
    }

    public String getSecondTagText() {
        return Optional.ofNullable(secondKeyWord).map(SearchHotWordRow::extractTag).orElse("");
    }

    public String getSecondWordText() {
        return Optional.ofNullable(secondKeyWord).map(SearchHotWordRow::extractWord).orElse("");
    }

    public void setKeyWord(KeyWord keyWord) {
        this.keyWord = keyWord;
    }
}
