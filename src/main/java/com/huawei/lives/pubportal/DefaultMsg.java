/*
 * Gson-mapped message holding a title, a body and an image. Its snippet joins the title and body
 * display text.
 */
package com.huawei.lives.pubportal;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(callSuper = true)
@ToString
public class DefaultMsg extends AbstractMsg
{
    //消息标题
    @SerializedName("title") private MsgTitle title;
    //消息内容
    @SerializedName("content") private MsgDetail content;
    //消息图片
    @SerializedName("img") private MsgImg img;

    @Override
    public String getSnippet() {
        // A missing title or content object, or null display text, becomes an empty string.
        String title = Optional.ofNullable(this.title)
                .map(MsgTitle::getDisplayContent)
                .orElse("");
        String content = Optional.ofNullable(this.content)
                .map(MsgDetail::getDisplayContent)
                .orElse("");
        // Example: title "Sale" and content "Ends today" give "Sale:Ends today"; if either part is
        // empty the whole snippet is empty, so no lone colon appears.
        return (StringUtils.isEmpty(title) || StringUtils.isEmpty(content))
                ? "" : title + ":" + content;
    }
}
