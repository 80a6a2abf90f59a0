/*
 * Wraps an optional default message, delegates its snippet to it, and judges validity by whether
 * both its title and content carry display text. Lombok generates the accessors, an equality that
 * includes the superclass, and toString.
 */
package com.huawei.lives.pubportal;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BaseMsg extends AbstractMsg
{
        //普通消息
    @SerializedName("defaultMsg") private DefaultMsg defaultMsg;

    @Override
    public String getSnippet() {
        // With no default message the snippet is the empty string rather than null.
        if(defaultMsg !=null){
            return defaultMsg.getSnippet();
        }else {
            return "";
        }
    }

    public boolean isValid() {
        if (defaultMsg == null) {
            return false;
        }
        // A missing title or content object, or null display text, falls back to the empty string,
        // so the checks below never receive null.
        String content = Optional.ofNullable(defaultMsg.getContent())
                .map(MsgDetail::getDisplayContent)
                .orElse("");

        String title = Optional.ofNullable(defaultMsg.getTitle())
                .map(MsgTitle::getDisplayContent)
                .orElse("");
        // Both texts must pass the emptiness check, so a title with empty content still makes the
        // message invalid.
        return !StringUtils.isEmpty(content)
                && !StringUtils.isEmpty(title);
    }
}
