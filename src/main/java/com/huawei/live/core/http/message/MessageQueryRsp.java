package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.MessageInfo;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Message Query
 *
 */
@Keep
public class MessageQueryRsp extends ServerResponse {
    private static final String TAG = "MessageQueryRsp";
    /**
     *  next from
     */
    @JSONField(name = "nextFrom")
    private int nextFrom = -1;

    /**
     * messages
     */
    @JSONField(name = "messages")
    private List<MessageInfo> messages;

    /**
     * Descending sort message
     *
     * @return MessageQueryRsp
     */
    public MessageQueryRsp descendingSortMessage() {
        // Null or empty lists are returned untouched, so messages may still be null afterwards.
        if (ArrayUtils.isNullOrEmpty(messages)) {
            return this;
        }
        // Sorts newest first by ts. The field gets a new list, so a list taken earlier from
        // getMessages keeps the old order.
        messages = messages.stream().sorted(
                        Comparator.comparing(MessageInfo::getTs).reversed()).collect(Collectors.toList());
        setMessages(messages);
        return this;
    }

    /**
     * Get messages
     *
     * @return List of {@link MessageInfo}
     */
    public List<MessageInfo> getMessages() {
        return messages;
    }

    /**
     * Get nextFrom
     *
     * @return next from
     */
    public int getNextFrom() {
        // Stays -1 when the response has no nextFrom field.
        return nextFrom;
    }

    /**
     * Set messages
     *
     * @param messages List of {@link MessageInfo}
     */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
    }

    /**
     * Set next from
     *
     * @param next next from
     */
    public void setNextFrom(int next) {
        nextFrom = next;
    }
}
