/*
 * Holds the metadata of one image as a Parcelable bean: three single image-file references, a list
 * of thumbnail files, a name, an identifier, a list of evaluations and an integer label. Instances
 * are filled through setters or rebuilt from a Parcel. The Parcel constructor and writeToParcel
 * must read and write the same eight values in the same order, because a Parcel carries no field
 * names.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageItemInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances, and arrays of them, when the object crosses a Parcel
     * boundary such as an Intent extra or a Bundle.
     */
    public static final Creator<ImageItemInfo> CREATOR = new Creator<ImageItemInfo>() {
        @Override
        public ImageItemInfo createFromParcel(Parcel parcel) {
            return new ImageItemInfo(parcel);
        }

        @Override
        public ImageItemInfo[] newArray(int size) {
            return new ImageItemInfo[size];
        }
    };
    private List<ImageEvaluation> imageEvaluations;
    private String identifier;
    private int imageLabel;
    private String name;
    private ImageItemFile originalImageFile;
    private ImageItemFile originalPublicImageFile;
    private ImageItemFile previewImageFile;
    private List<ImageItemFile> thumbImageFiles;

    public ImageItemInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the three files, then the thumbnail list,
     * name, identifier, evaluation list and finally the label. Swapping any two reads would
     * misalign every value after them. A list written as null comes back as null, not as an empty
     * list.
     */
    public ImageItemInfo(Parcel in) {
        this.previewImageFile = (ImageItemFile) in.readParcelable(ImageItemFile.class.getClassLoader());
        this.originalImageFile = (ImageItemFile) in.readParcelable(ImageItemFile.class.getClassLoader());
        this.originalPublicImageFile = (ImageItemFile) in.readParcelable(ImageItemFile.class.getClassLoader());
        this.thumbImageFiles = in.createTypedArrayList(ImageItemFile.CREATOR);
        this.name = in.readString();
        this.identifier = in.readString();
        this.imageEvaluations = in.createTypedArrayList(ImageEvaluation.CREATOR);
        this.imageLabel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public List<ImageEvaluation> getImageEvaluations() {
        return this.imageEvaluations;
    }

    public int getImageLabel() {
        return this.imageLabel;
    }

    public String getName() {
        return this.name;
    }

    public ImageItemFile getOriginalImageFile() {
        return this.originalImageFile;
    }

    public ImageItemFile getOriginalPublicImageFile() {
        return this.originalPublicImageFile;
    }

    public ImageItemFile getPreviewImageFile() {
        return this.previewImageFile;
    }

    public List<ImageItemFile> getThumbImageFiles() {
        return this.thumbImageFiles;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageEvaluations(List<ImageEvaluation> imageEvaluations) {
        this.imageEvaluations = imageEvaluations;
    }

    public void setImageLabel(int imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImageFile(ImageItemFile originalImageFile) {
        this.originalImageFile = originalImageFile;
    }

    public void setOriginalPublicImageFile(ImageItemFile originalPublicImageFile) {
        this.originalPublicImageFile = originalPublicImageFile;
    }

    public void setPreviewImageFile(ImageItemFile previewImageFile) {
        this.previewImageFile = previewImageFile;
    }

    public void setThumbImageFiles(List<ImageItemFile> thumbImageFiles) {
        this.thumbImageFiles = thumbImageFiles;
    }

    /**
     * Nested files and lists delegate to their own Parcelable code, so ImageItemFile and
     * ImageEvaluation must be Parcelable too. The flags reach only the three writeParcelable
     * calls, because writeTypedList takes none here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.previewImageFile, flags);
        dest.writeParcelable(this.originalImageFile, flags);
        dest.writeParcelable(this.originalPublicImageFile, flags);
        dest.writeTypedList(this.thumbImageFiles);
        dest.writeString(this.name);
        dest.writeString(this.identifier);
        dest.writeTypedList(this.imageEvaluations);
        dest.writeInt(this.imageLabel);
    }
}
