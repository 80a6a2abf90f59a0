package com.huawei.lives.ui.model.search;

import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.skytone.framework.utils.Optional;

public class SearchHotWordRow {

    public KeyWord keyWord;

    /**
     * Throws NullPointerException on a null keyWord. The getters below only call it through
     * Optional.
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
        // Returns "" when keyWord is null.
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

    public void setKeyWord(KeyWord keyWord) {
        this.keyWord = keyWord;
    }
}
