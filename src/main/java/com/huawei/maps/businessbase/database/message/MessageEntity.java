/*
 * Holds a message id and two int marks, read and deleted, with a plain getter and setter for each.
 * The class sets no defaults of its own, so the ints start at zero and the id at null.
 */
package com.huawei.maps.businessbase.database.message;

/**
 * Read and deleted marks of one message, kept by message id.
 */
public class MessageEntity {

    private String messageId;

    private int isRead;

    private int isDelete;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
