package com.huawei.petal.ride.search.model;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.huawei.maps.businessbase.siteservice.bean.LocationType;

import java.util.Objects;

/**
 * Default recommended categories
 *
 */
public class RecommendSearchType implements Comparable<RecommendSearchType> {
    /**
     * The Type name.
     * String typeName
     */
    private String typeName;

    /**
     * @DrawableRes
     * int imageResource
     */
    private int imageResource;

    /**
     * The Type.
     * LocationType type
     */
    private LocationType type;

    /**
     * int poiPriority
     * The Poi priority.
     */
    private int poiPriority;

    /**
     * Instantiates a new Recommend search type.
     */
    public RecommendSearchType() {
    }

    /**
     * Instantiates a new Recommend search type.
     *
     * @param typeName the type name
     */
    public RecommendSearchType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Set image view resource.
     *
     * @param imageView the image view
     * @param resId     the res id
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resId) {
        // Bound through data binding to android:src, so layouts pass a drawable resource id rather
        // than a drawable.
        imageView.setImageResource(resId);
    }

    /**
     * Gets image resource.
     *
     * @return the image resource
     */
    @DrawableRes
    public int getImageResource() {
        return imageResource;
    }

    /**
     * Gets poi priority.
     *
     * @return the poi priority
     */
    public int getPoiPriority() {
        return poiPriority;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public LocationType getType() {
        return type;
    }

    /**
     * Gets type name.
     *
     * @return the type name
     */
    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendSearchType that = (RecommendSearchType) o;
        // Two instances are equal only when name, image, priority and type all match. Because
        // typeName is null-checked first, an instance with no name equals nothing but itself.
        return typeName != null && imageResource == that.imageResource && poiPriority == that.poiPriority
                && typeName.equals(that.typeName) && type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances share a hash. A
        // null name or type is accepted here.
        return Objects.hash(typeName, imageResource, type, poiPriority);
    }

    /**
     * Sets image resource.
     *
     * @param imageResource the image resource
     */
    public void setImageResource(@DrawableRes int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * Sets poi priority.
     *
     * @param poiPriority the poi priority
     */
    public void setPoiPriority(int poiPriority) {
        this.poiPriority = poiPriority;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(LocationType type) {
        this.type = type;
    }

    /**
     * Sets type name.
     *
     * @param typeName the type name
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int compareTo(RecommendSearchType recommendSearchType) {
        // Orders by poiPriority ascending, so sorting puts the lowest value first. Name, image and
        // type play no part, so unequal instances can still compare as zero.
        return this.poiPriority - recommendSearchType.poiPriority;
    }
}
