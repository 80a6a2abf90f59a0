/*
 * Declares the views of a place row together with the bindable state a subclass renders: the place
 * itself plus editing, expanded, added, highlighted and selected flags. Callers change that state
 * through the setters so the subclass can mark dirty bits and rebind. The constructor only stores
 * the view references it is given.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapAddButton;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class SiteItemBinding extends ViewDataBinding {

    @NonNull
    public final MapVectorGraphView icon;

    @NonNull
    public final MapTextView title;

    @NonNull
    public final MapImageView image;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout actionArea;

    @NonNull
    public final MapVectorGraphView favoriteIcon;

    @NonNull
    public final MapAddButton addButton;

    @NonNull
    public final MapTextView subtitle;

    @NonNull
    public final MapTextView distance;

    @NonNull
    public final LinearLayout footer;

    /**
     * The grid and the list form of the row (SiteListAdapter shows one of them); set by the Impl.
     */
    public LinearLayout gridLayout;

    public LinearLayout listLayout;

    /**
     * The site is the one object-valued input; the other bindable fields are booleans that default
     * to false.
     */
    @Bindable
    public Site site;

    @Bindable
    public boolean editing;

    @Bindable
    public boolean expanded;

    @Bindable
    public boolean added;

    /**
     * Unlike the other flags, highlighted has no setter declared here.
     */
    @Bindable
    public boolean highlighted;

    @Bindable
    public boolean selected;

    public SiteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MapVectorGraphView icon, MapTextView title, MapImageView image, LinearLayout content,
        LinearLayout actionArea, MapVectorGraphView favoriteIcon, MapAddButton addButton,
        MapTextView subtitle, MapTextView distance, LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.content = content;
        this.actionArea = actionArea;
        this.favoriteIcon = favoriteIcon;
        this.addButton = addButton;
        this.subtitle = subtitle;
        this.distance = distance;
        this.footer = footer;
    }

    /**
     * The annotation allows null, so implementations must accept a missing site.
     */
    public abstract void setSite(@Nullable Site site);

    /**
     * Returns the site field as it stands, which is null until a site has been stored.
     */
    @Nullable
    public Site getSite() {
        return site;
    }

    public abstract void setEditing(boolean editing);

    public abstract void setExpanded(boolean expanded);

    public abstract void setAdded(boolean added);

    public abstract void setSelected(boolean selected);

}
