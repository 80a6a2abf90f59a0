package com.huawei.hicarsdk.capability.cardwindow;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * Card window infomation
 *
 */
public class CardWindowInfo extends Response {
    /**
     * Card Window Width
     */
    public int width;

    /**
     * Card Window Height
     */
    public int height;

    /**
     * Card Window PositionX
     */
    public int positionX;

    /**
     * Card Window PositionY
     */
    public int positionY;

    /**
     * 是否支持操控 / Whether to support manipulation
     */
    public boolean supportOperating = false;

    /**
     * 是否在卡片窗口中 / Whether in the card window
     */
    public boolean inCardWindow;

    /**
     * Constructor
     */
    public CardWindowInfo(final int width, final int height, final int positionX, final int positionY,
                          final boolean inCardWindow) {
        // This form always reports success (code 0) and leaves supportOperating false until
        // setSupportOperating is called.
        super(0, "");
        this.width = width;
        this.height = height;
        this.positionX = positionX;
        this.positionY = positionY;
        this.inCardWindow = inCardWindow;
    }

    /**
     * Constructor
     */
    public CardWindowInfo(final int errCode, final String errDes) {
        // The error form zeroes geometry and both flags, so callers must check the error code
        // before trusting the values.
        super(errCode, errDes);
        this.width = 0;
        this.height = 0;
        this.positionX = 0;
        this.positionY = 0;
        this.supportOperating = false;
        this.inCardWindow = false;
    }

    /**
     * Set whether to support operation
     */
    public void setSupportOperating(boolean supportOperating) {
        this.supportOperating = supportOperating;
    }

}
