package com.huawei.wisevideo.util.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  * * Screenshot parameters
 */
public class ScreenshotParam implements Parcelable {
    public static final Parcelable.Creator<ScreenshotParam> CREATOR = new Parcelable.Creator<ScreenshotParam>() {
        @Override
        public ScreenshotParam createFromParcel(Parcel in) {
            return new ScreenshotParam(in);
        }

        @Override
        public ScreenshotParam[] newArray(int size) {
            return new ScreenshotParam[size];
        }
    };
    /**
     * 截图保存路径（不设置采用默认路径)
     * Screen shot save path (default path is not set)
     */
    public String savePath;
    /**
     * 截图开始时间， 单位为秒， 比如设置0， 则从起始位置开始截图
     * Screen shot start time, unit is seconds, for example set to 0, starting from the starting position
     */
    public int startTime = 0;
    /**
     * 每张截图之间的时间间隔，单位秒，比如每14秒截一张图
     * The time interval between each screenshot, in seconds, such as every 14 seconds
     */
    public int frameInterval = 14;
    /**
     * 截图的数目，比如每14秒截一张图，持续一分钟相当于截取4张图片，则可以设置4
     * Number of screenshots, for example, every 14 seconds, lasting for one minute is equivalent to taking 4 pictures, you can set 4
     */
    public int count = 5;
    /**
     * 每张截图的宽度。参考图的合成，是合图张数的倍数，比如一行放5张图，则图宽应为5的倍数，比如截图宽为150像素，原始视频宽为1000，按比例缩放后为150*800/1000=120像素
     * Width of each screen shot. Reference drawings are a multiple of the number of merged drawings. For example, if there are 5 pictures in a line, the width should be a multiple of 5. For example, the screen capture is 150 pixels wide, the original video width is 1000, and the scaled width is 150 * 800 / 1000 = 120 pixels.
     */
    public int width = 2;
    /**
     * 每张截图的高度。参考图的合成，是合图张数的倍数，这样图片才没有形变
     * High of each screen shot. Reference to the composite of the figure is a multiple of the number of figures, so that the picture is not deformed
     */
    public int height = 2;
    /**
     * 输出的图片格式。截图的保存后缀命名和该参数有关系:ImageFormat* 格式为ImageFormat.JPEG时，对应后缀名是.jpg
     * Output image format. The saved suffix name of the screen shot is related to this parameter:ImageFormat*
     * When the format is ImageFormat.JPEG, the corresponding suffix is .jpg.
     */
    public int format = 0;
    /**
     * 坐标X
     * To the coordinate x
     */
    public int offsetX = 0;
    /**
     * 坐标Y
     * To the coordinate y
     */
    public int offsetY = 0;
    public int mode = 0;
    public boolean accurate = false;

    /**
     * Defaults take 5 shots every 14 seconds from 0 seconds, at 0, 14, 28, 42 and 56 seconds. Each
     * shot is 2 by 2 pixels, with format 0 and offset 0,0.
     */
    public ScreenshotParam() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: savePath, then frameInterval
     * before startTime. Adding or moving a field means changing both methods together, or every
     * later value is read into the wrong field.
     */
    public ScreenshotParam(Parcel in) {
        savePath = in.readString();
        frameInterval = in.readInt();
        startTime = in.readInt();
        count = in.readInt();
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        offsetX = in.readInt();
        offsetY = in.readInt();
        mode = in.readInt();
        // Parcel.readBoolean and writeBoolean need API level 29 or later.
        accurate = in.readBoolean();
    }

    public int getMode() {
        return mode;
    }

    public boolean isAccurate() {
        return accurate;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field.
        dest.writeString(savePath);
        dest.writeInt(frameInterval);
        dest.writeInt(startTime);
        dest.writeInt(count);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(mode);
        dest.writeBoolean(accurate);
    }

}
