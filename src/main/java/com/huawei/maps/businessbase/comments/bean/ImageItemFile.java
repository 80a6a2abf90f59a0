/*
 * Parcelable metadata for one image file: download and preview URLs, name, id, SHA-256 string,
 * byte size and pixel dimensions. The no-arg constructor and setters build an instance by hand.
 * The Parcel constructor and writeToParcel move the five strings, then the long size, then width
 * and height, in matching order; CREATOR connects them to Android's unparcelling.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItemFile implements Parcelable {
    private String downloadURL;

    private String previewURL;

    private String fileName;

    private String fileID;

    /**
     * Stored exactly as given; nothing here checks it against the file content.
     */
    private String fileSha256;

    /**
     * Held as a long so sizes above the int range fit; it is written and read with
     * writeLong/readLong.
     */
    private long fileSize;

    private int width;

    private int height;

    public ImageItemFile() {
    }

    /**
     * Order must match writeToParcel: five strings, one long, then width before height. Reading
     * fileSize with readInt or swapping width and height would corrupt every later value.
     */
    public ImageItemFile(Parcel in) {
        downloadURL = in.readString();
        previewURL = in.readString();
        fileName = in.readString();
        fileID = in.readString();
        fileSha256 = in.readString();
        fileSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<ImageItemFile> CREATOR = new Creator<ImageItemFile>() {
        @Override
        public ImageItemFile createFromParcel(Parcel in) {
            return new ImageItemFile(in);
        }

        @Override
        public ImageItemFile[] newArray(int size) {
            return new ImageItemFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadURL);
        dest.writeString(previewURL);
        dest.writeString(fileName);
        dest.writeString(fileID);
        dest.writeString(fileSha256);
        dest.writeLong(fileSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    /**
     * Accessors use "FileId" while the field is fileID; both getFileId and setFileId use this
     * field.
     */
    public String getFileId() {
        return fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSha256() {
        return fileSha256;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public int getWidth() {
        return width;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setFileId(String fileId) {
        this.fileID = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSha256(String fileSha256) {
        this.fileSha256 = fileSha256;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * No range check: zero or negative dimensions are stored and parcelled unchanged.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
