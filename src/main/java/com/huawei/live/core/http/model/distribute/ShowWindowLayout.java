/*
 * Describes a window layout: an album type, a size, optional material field names and a list of
 * creative types. Instances come from the public constructor, from builder(), or from the
 * layoutBuilder shortcuts. The shortcuts go through commonBuilder, so their creativeTypes is
 * preset to a single 0. The builder only stores values and hands them to the constructor in build;
 * any field left unset stays null. equals, hashCode and toString cover all four fields in
 * declaration order.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

@Keep
public class ShowWindowLayout
{
    private Integer albumType;

    private Integer size;

    private List<String> materialFields;

    /**
     * Public, unlike the other three fields, so callers can read or replace it without the
     * accessor.
     */
    public List<Integer> creativeTypes;

    /**
     * Leaves materialFields null. For example, layoutBuilder(1, 3) yields albumType 1, size 3,
     * materialFields null and creativeTypes [0].
     */
    public static ShowWindowLayout layoutBuilder(int albumType, int size)
    {
        return layoutBuilder(albumType, size, null);
    }

    public static ShowWindowLayout layoutBuilder(int albumType, int size, List<String> materialFields)
    {
        // The int arguments are boxed here, so layouts made through either shortcut never have a
        // null album type or size.
        return commonBuilder().albumType(Integer.valueOf(albumType)).size(Integer.valueOf(size)).materialFields(materialFields).build();
    }

    public ShowWindowLayout(Integer albumType, Integer size, List<String> materialFields, List<Integer> creativeTypes)
    {
        this.albumType = albumType;
        this.size = size;
        this.materialFields = materialFields;
        this.creativeTypes = creativeTypes;
    }

    public static ShowWindowLayoutBuilder builder()
    {
        return new ShowWindowLayoutBuilder();
    }

    private static ShowWindowLayoutBuilder commonBuilder()
    {
        // Collections.singletonList returns an immutable one-element list. Adding to or removing
        // from getCreativeTypes() on such a layout throws UnsupportedOperationException, so
        // replace the list through setCreativeTypes instead.
        return builder().creativeTypes(Collections.singletonList(0));
    }

    public Integer getAlbumType()
    {
        return this.albumType;
    }

    public List<Integer> getCreativeTypes()
    {
        return this.creativeTypes;
    }

    public List<String> getMaterialFields()
    {
        return this.materialFields;
    }

    public Integer getSize()
    {
        return this.size;
    }

    public void setAlbumType(Integer albumType)
    {
        this.albumType = albumType;
    }

    public void setCreativeTypes(List<Integer> creativeTypes)
    {
        this.creativeTypes = creativeTypes;
    }

    public void setMaterialFields(List<String> materialFields)
    {
        this.materialFields = materialFields;
    }

    public void setSize(Integer size)
    {
        this.size = size;
    }

    @Override
    public String toString()
    {
        return "ShowWindowLayout(albumType=" + getAlbumType() + ", size=" + getSize() + ", materialFields=" + getMaterialFields() + ", creativeTypes=" + getCreativeTypes() + ")";
    }

    public boolean canEqual(Object obj)
    {
        return obj instanceof ShowWindowLayout;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ShowWindowLayout))
        {
            return false;
        }
        ShowWindowLayout showWindowLayout = (ShowWindowLayout) obj;
        if (!showWindowLayout.canEqual(this))
        {
            return false;
        }
        Integer albumType = getAlbumType();
        Integer albumType2 = showWindowLayout.getAlbumType();
        if (albumType != null ? !albumType.equals(albumType2) : albumType2 != null)
        {
            return false;
        }
        Integer size = getSize();
        Integer size2 = showWindowLayout.getSize();
        if (size != null ? !size.equals(size2) : size2 != null)
        {
            return false;
        }
        List<String> materialFields = getMaterialFields();
        List<String> materialFields2 = showWindowLayout.getMaterialFields();
        if (materialFields != null ? !materialFields.equals(materialFields2) : materialFields2 != null)
        {
            return false;
        }
        List<Integer> creativeTypes = getCreativeTypes();
        List<Integer> creativeTypes2 = showWindowLayout.getCreativeTypes();
        return creativeTypes != null ? creativeTypes.equals(creativeTypes2) : creativeTypes2 == null;
    }

    /**
     * Starts from the album type's hash plus 59, then for size, materialFields and creativeTypes
     * in turn multiplies by 59 and adds that field's hash, counting null as 43. With all four
     * fields null the steps give 102, 6061, 357642 and finally 21100921.
     */
    @Override
    public int hashCode()
    {
        Integer albumType = getAlbumType();
        int i = 43;
        int hashCode = (albumType == null ? 43 : albumType.hashCode()) + 59;
        Integer size = getSize();
        int hashCode2 = (hashCode * 59) + (size == null ? 43 : size.hashCode());
        List<String> materialFields = getMaterialFields();
        int hashCode3 = (hashCode2 * 59) + (materialFields == null ? 43 : materialFields.hashCode());
        List<Integer> creativeTypes = getCreativeTypes();
        int i2 = hashCode3 * 59;
        if (creativeTypes != null)
        {
            i = creativeTypes.hashCode();
        }
        return i2 + i;
    }

    /**
     * Mutable builder whose setters return the builder itself for chaining. Its fields are public,
     * so they can also be assigned directly before build.
     */
    public static class ShowWindowLayoutBuilder
    {
        public Integer albumType;

        public Integer size;

        public List<String> materialFields;

        public List<Integer> creativeTypes;

        public ShowWindowLayoutBuilder albumType(Integer albumType)
        {
            this.albumType = albumType;
            return this;
        }

        /**
         * Each call makes a new layout that shares the builder's current list references. Building
         * twice therefore gives two layouts holding the same list objects.
         */
        public ShowWindowLayout build()
        {
            return new ShowWindowLayout(this.albumType, this.size, this.materialFields, this.creativeTypes);
        }

        public ShowWindowLayoutBuilder creativeTypes(List<Integer> creativeTypes)
        {
            this.creativeTypes = creativeTypes;
            return this;
        }

        public ShowWindowLayoutBuilder materialFields(List<String> materialFields)
        {
            this.materialFields = materialFields;
            return this;
        }

        public ShowWindowLayoutBuilder size(Integer size)
        {
            this.size = size;
            return this;
        }

        @Override
        public String toString()
        {
            return "ShowWindowLayout.ShowWindowLayoutBuilder(albumType=" + this.albumType + ", size=" + this.size + ", materialFields=" + this.materialFields + ", creativeTypes=" + this.creativeTypes + ")";
        }
    }
}
