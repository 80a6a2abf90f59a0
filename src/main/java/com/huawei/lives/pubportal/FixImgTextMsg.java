/*
 * Fastjson-mapped message holding a list of image-and-text items, each with images, a title, an
 * abstract and a link. Its snippet comes only from the first item's title, not from the inherited
 * default message. Send time, subscription id and the two message ids are transient, so Java
 * serialization skips them.
 */
package com.huawei.lives.pubportal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.Optional;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@ToString
@EqualsAndHashCode(callSuper = true)
@Data
public class FixImgTextMsg extends BaseMsg
{
    private static final String TAG = "FixImgTextMsg";
    /**
     * Bound to the JSON key contents; the list may be absent or empty.
     */
    @JSONField(name = "contents")
    private List<ContentItem> contents;
    /**
     * 发送时间
     */
    private transient long sendTime;

    /**
     * 订阅号ID
     */
    private transient String pubId;

    private transient String msgId;
    private transient String batchMsgId;

    @Override
    public String getSnippet() {
        // A null or empty list yields an empty snippet instead of an index error.
        if (null == contents || contents.size() == 0) {
            return "";
        } else {
            // Later items are ignored, and a missing title or null display text gives the empty
            // string.
            return Optional.ofNullable(contents.get(0).getTitle())
                    .map(MsgTitle::getDisplayContent)
                    .orElse("");
        }
    }

    /**
     * One entry of the contents list; abs reuses MsgTitle, so its text is also read from disMsg.
     */
    @Keep
    @Data
    @ToString
    public static class ContentItem
    {
        @JSONField(name = "imgs")
        private List<ImgWithType> imgs;

        @JSONField(name = "title")
        private MsgTitle title;

        @JSONField(name = "abs")
        private MsgTitle abs;

        @JSONField(name = "linkInfo")
        private MsgLink linkInfo;
    }
}
