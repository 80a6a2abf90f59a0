/*
 * A wrapper for the keyword array under "keywords". The Lombok equality compares the array element
 * by element rather than by reference.
 */
package com.huawei.live.core.http.model.wordrecommend;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class WordData {

    @JSONField(name = "keywords")
    private KeyWord[] keywords;
}
