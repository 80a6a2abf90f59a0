package com.huawei.hicarsdk.capability.focus;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * The data constructor.
 */
public class FocusStatusResponse extends Response {
    /**
     * Indicate the focus status.
     */
    public FocusStatusEnum status;

    /**
     * The constructor of FocusStatusResponse with params.
     *
     * @param errorCode code
     * @param errorDes des
     */
    public FocusStatusResponse(int errorCode, String errorDes) {
        super(errorCode, errorDes);
    }

    /**
     * Set the focus status.
     *
     * @param status the focus status
     */
    public void setStatus(FocusStatusEnum status) {
        // Status stays null unless parseFocusStatus sees errorCode 0 and focusType 1.
        this.status = status;
    }
}
