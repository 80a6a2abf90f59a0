/*
 * Describes one window as an item ID, an album type and a list of materials, mapped to JSON by
 * fastjson through the field annotations. isValid prunes the materials list in place and then
 * decides from the album type how many materials must remain. Calling it therefore changes what
 * equals, hashCode and toString see afterwards. equals and hashCode compare the three fields in
 * declaration order, with null matching only null.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;
import java.util.ListIterator;

@Keep
public class ShowWindow
{
    @JSONField(name = "nitemId")
    public Long nitemId;

    @JSONField(name = "albumType")
    public Integer albumType;

    @JSONField(name = "materials")
    public List<Material> materials;

    public Integer getAlbumType()
    {
        return this.albumType;
    }

    public List<Material> getMaterials()
    {
        return this.materials;
    }

    public Long getNitemId()
    {
        return this.nitemId;
    }

    public void setAlbumType(Integer albumType)
    {
        this.albumType = albumType;
    }

    public void setMaterials(List<Material> materials)
    {
        this.materials = materials;
    }

    public void setNitemId(Long nitemId)
    {
        this.nitemId = nitemId;
    }

    @Override
    public String toString()
    {
        return "ShowWindow(nitemId=" + getNitemId() + ", albumType=" + getAlbumType() + ", materials=" + getMaterials() + ")";
    }

    public boolean canEqual(Object obj)
    {
        return obj instanceof ShowWindow;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ShowWindow))
        {
            return false;
        }
        ShowWindow showWindow = (ShowWindow) obj;
        if (!showWindow.canEqual(this))
        {
            return false;
        }
        Long nitemId = getNitemId();
        Long nitemId2 = showWindow.getNitemId();
        if (nitemId != null ? !nitemId.equals(nitemId2) : nitemId2 != null)
        {
            return false;
        }
        Integer albumType = getAlbumType();
        Integer albumType2 = showWindow.getAlbumType();
        if (albumType != null ? !albumType.equals(albumType2) : albumType2 != null)
        {
            return false;
        }
        List<Material> materials = getMaterials();
        List<Material> materials2 = showWindow.getMaterials();
        return materials != null ? materials.equals(materials2) : materials2 == null;
    }

    @Override
    public int hashCode()
    {
        Long nitemId = getNitemId();
        int i = 43;
        int hashCode = (nitemId == null ? 43 : nitemId.hashCode()) + 59;
        Integer albumType = getAlbumType();
        int hashCode2 = (hashCode * 59) + (albumType == null ? 43 : albumType.hashCode());
        List<Material> materials = getMaterials();
        int i2 = hashCode2 * 59;
        if (materials != null)
        {
            i = materials.hashCode();
        }
        return i2 + i;
    }

    /**
     * Drops invalid materials, then checks that enough remain for the album type.
     */
    public boolean isValid()
    {
        // Returns false before touching the list when any of the three fields is missing. Pruning
        // therefore happens only for a window that has both an ID and a type.
        if (nitemId == null || albumType == null || ArrayUtils.isNullOrEmpty(materials))
        {
            return false;
        }

        // Removes through the iterator rather than the list, which avoids a
        // ConcurrentModificationException during the loop. The materials list must therefore
        // support removal.
        for (ListIterator<Material> iterator = materials.listIterator(); iterator.hasNext(); )
        {
            Material material = iterator.next();
            if (!material.isValid())
            {
                iterator.remove();
            }
        }

        int type = albumType;
        // Type 0 needs at least one surviving material, and types 1 and 2 need at least three; any
        // other type returns true without a count check. For example, type 1 with four materials
        // of which two are invalid leaves two, so the result is false, yet the two invalid ones
        // have already been removed.
        if (type == 0)
        {
            return !ArrayUtils.isNullOrEmpty(materials) && materials.size() > 0;
        }
        else if (type == 1 || type == 2)
        {
            return !ArrayUtils.isNullOrEmpty(materials) && materials.size() > 2;
        }

        return true;
    }

}
