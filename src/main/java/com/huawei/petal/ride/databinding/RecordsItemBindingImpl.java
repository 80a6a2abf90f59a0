/*
 * Binds one search-record row to its views. The setters store a Records value, a dark-mode flag,
 * an editable flag and an integer mode; each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and rewrites only the views
 * whose inputs changed. It derives texts, colors, drawables and visibilities mainly from whether
 * the record is a detail search and from the mode. The included naviButton binding is observed
 * through onFieldChange, gets the same records and lifecycle owner, and is executed at the end of
 * every pass.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.utils.SiteTypeUtil;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class RecordsItemBindingImpl extends RecordsItemBinding {

    /**
     * Included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * The constant viewsWithIds.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The layout has 11 bound views; view index 1 includes include_navi_records_button, whose
        // binding lands in slot 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"include_navi_records_button"}, new int[]{9},
                new int[]{R.layout.include_navi_records_button});
        viewsWithIds = new SparseIntArray();
        // record_delete has an id but no binding expression, so it is mapped only by id, into slot
        // 10.
        viewsWithIds.put(R.id.record_delete, 10);
    }

    /**
     * Bit layout: 0x1 naviButton changed, 0x2 mode, 0x4 dark, 0x8 editable, 0x10 records, 0x20
     * full invalidation. Higher bits are only set on the local copy inside executeBindings, to
     * record which branch a value took. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    // values this binding stores for its own bindings pass
    public int mMode;
    public boolean mDark;
    public boolean mEditable;

    /**
     * Filled from slot 2 in the constructor; it is hidden in modes 1 and 2.
     */
    @NonNull
    public final LinearLayout layout2;

    /**
     * Instantiates a new Records item binding impl.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public RecordsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 11 tagged views, included bindings and id-only
        // views in slot order for the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts,
                viewsWithIds));
    }

    /**
     * Only a change reported for BR._all marks the row dirty. Bit 0x1 is in none of the masks
     * executeBindings tests, so the resulting pass only re-executes the nested binding.
     */
    public final boolean onChangeNaviRecordsButton(IncludeNaviRecordsButtonBinding naviRecordsButton, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Each setter keeps the same order: store the value, set its dirty bit under the lock so
     * executeBindings sees it, notify observers of the property, then schedule a pass.
     */
    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    public void setEditable(boolean isEditable) {
        this.mEditable = isEditable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isEditable);
        super.requestRebind();
    }

    /**
     * Null is accepted and is bound as a non-detail record.
     */
    public void setRecords(@Nullable Records records) {
        this.mRecords = records;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.records);
        super.requestRebind();
    }

    /**
     * Works in stages: theme colors (mask 0x24), record-derived values (0x3e), the drawables
     * chosen for the record type, and mode-derived visibilities. Then it writes each group only
     * when its mask meets the dirty bits.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the same lock the setters use. A setter racing
        // with this pass therefore re-dirties its bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int mode = this.mMode;
        boolean isDark = this.mDark;
        boolean isEditable = this.mEditable;
        Records records = this.mRecords;
        // Mode is evaluated when mode, records or a full invalidation is dirty. Bit 0x200 records
        // mode 1 and 0x100 any other mode; 0x100 is tested later for mode 2.
        long modeFlags = dirtyFlags & 0x32L;
        boolean isModeList;
        if (modeFlags != 0L) {
            isModeList = mode == 1;
            if (modeFlags != 0L) {
                dirtyFlags |= isModeList ? 0x200L : 0x100L;
            }
        } else {
            isModeList = false;
        }
        int nameTextColor;
        int timeTextColor;
        Drawable iconBackground;
        int distanceTextColor;
        int iconTint;
        // nameText gets the secondary text color, timeText and distanceText get the primary one,
        // and iconImage gets the route background. iconImage is tinted black in dark mode and
        // white otherwise.
        if ((dirtyFlags & 0x24L) != 0L) {
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= isDark ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= isDark ? 0x800L : 0x400L;
                dirtyFlags |= isDark ? 0x800000L : 0x400000L;
                dirtyFlags |= isDark ? 0x20000000L : 0x10000000L;
                dirtyFlags |= isDark ? 0x200000000L : 0x100000000L;
                dirtyFlags |= isDark ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= isDark ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                dirtyFlags |= isDark ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x400000000L) != 0L) {
                dirtyFlags |= isDark ? 0x8000000000L : 0x4000000000L;
            }
            nameTextColor = getColorFromResource(this.nameText, isDark ? R.color.hos_text_color_secondary_dark :
                    R.color.hos_text_color_secondary);
            timeTextColor = isDark ? getColorFromResource(this.timeText, R.color.hos_text_color_primary_dark)
                    : getColorFromResource(this.timeText, R.color.hos_text_color_primary);
            iconBackground = AppCompatResources.getDrawable(this.iconImage.getContext(),
                    isDark ? R.drawable.map_route_bg_dark : R.drawable.map_route_bg);
            distanceTextColor = getColorFromResource(this.distanceText, isDark ? R.color.hos_text_color_primary_dark :
                    R.color.hos_text_color_primary);
            iconTint = isDark ? getColorFromResource(this.iconImage, R.color.black)
                    : getColorFromResource(this.iconImage, R.color.white);
        } else {
            // These zeros are never written to views, because the writes below use the same 0x24
            // mask.
            iconBackground = null;
            timeTextColor = 0;
            nameTextColor = 0;
            iconTint = 0;
            distanceTextColor = 0;
        }
        boolean isDetailSearch;
        String siteName;
        String translatedSiteName;
        int iconVisibility;
        int detailSearchVisibility;
        int nonDetailSearchVisibility;
        // A null records counts as not a detail search. The time text and delete view then stay
        // visible, and the distance text and arrowImage are hidden.
        if ((dirtyFlags & 0x3eL) != 0L) {
            isDetailSearch = records != null ? records.isDetailSearch() : false;
            // The bits set here choose which drawables are loaded later. A detail search sets
            // 0x2000000 and 0x800000000 (location icons), otherwise 0x1000000 and 0x400000000
            // (search icons). Bit 0x80000000000 is set only for a detail search and means the
            // address must be checked.
            if ((dirtyFlags & 0x30L) != 0L) {
                dirtyFlags |= isDetailSearch ? 0x20000L : 0x10000L;
                dirtyFlags |= isDetailSearch ? 0x20000000000L : 0x10000000000L;
                dirtyFlags |= isDetailSearch ? 0x80000000000L : 0x40000000000L;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                dirtyFlags |= isDetailSearch ? 0x2000000L : 0x1000000L;
                dirtyFlags |= isDetailSearch ? 0x800000000L : 0x400000000L;
            }
            long editFlags = dirtyFlags & 0x38L;
            boolean isEditableDetailSearch = editFlags != 0L ? isEditable & isDetailSearch : false;
            long recordsFlags = dirtyFlags & 0x30L;
            if (recordsFlags != 0L) {
                // The two visibilities are complementary: a detail search shows distanceText and
                // arrowImage, while any other record shows timeText and deleteImage.
                nonDetailSearchVisibility = isDetailSearch ? View.GONE : View.VISIBLE;
                detailSearchVisibility = !isDetailSearch ? View.GONE : View.VISIBLE;
            } else {
                nonDetailSearchVisibility = 0;
                detailSearchVisibility = 0;
            }
            if (recordsFlags != 0L) {
                siteName = records != null ? records.getSiteName() : null;
                // distanceText later shows the name after SiteFormatUtil.translateString, while
                // timeText shows the raw name.
                translatedSiteName = SiteFormatUtil.translateString(siteName);
            } else {
                siteName = null;
                translatedSiteName = null;
            }
            if (editFlags != 0L) {
                // iconImage is shown only for an editable detail-search record whose POI
                // SiteTypeUtil does not report as an admin POI. For example, editable true, detail
                // search true and a non-admin POI give VISIBLE; editable false gives GONE.
                boolean shouldDisplaySiteType = isEditableDetailSearch
                        & !SiteTypeUtil.isAdminPoi(records != null ? records.getPoi() : null);
                if (editFlags != 0L) {
                    dirtyFlags |= shouldDisplaySiteType ? 0x80000000L : 0x40000000L;
                }
                iconVisibility = shouldDisplaySiteType ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = 0;
            }
        } else {
            translatedSiteName = null;
            siteName = null;
            isDetailSearch = false;
            iconVisibility = 0;
            detailSearchVisibility = 0;
            nonDetailSearchVisibility = 0;
        }
        boolean hasSiteAddress;
        // The address is only read for detail searches, because this bit is set only when
        // isDetailSearch was true; a null or empty address counts as absent.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            hasSiteAddress = !TextUtils.isEmpty(records != null ? records.getSiteAddress() : null);
        } else {
            hasSiteAddress = false;
        }
        Drawable mBoundView3LocationDrawable;
        Drawable recordDeleteSearchDrawable;
        Drawable recordDeleteLocationDrawable;
        Drawable mBoundView3SearchDrawable;
        // Each of the four drawables is loaded only if its selector bit was set above. For a given
        // record only the location pair or only the search pair is fetched, in its light or dark
        // variant.
        if ((dirtyFlags & 0xc03000000L) != 0L) {
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= isDark ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= isDark ? 0x800L : 0x400L;
                dirtyFlags |= isDark ? 0x800000L : 0x400000L;
                dirtyFlags |= isDark ? 0x20000000L : 0x10000000L;
                dirtyFlags |= isDark ? 0x200000000L : 0x100000000L;
                dirtyFlags |= isDark ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= isDark ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                dirtyFlags |= isDark ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x400000000L) != 0L) {
                dirtyFlags |= isDark ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                mBoundView3LocationDrawable = AppCompatResources.getDrawable(this.arrowImage.getContext(),
                        isDark ? R.drawable.hos_ic_location_dark : R.drawable.hos_ic_location);
            } else {
                mBoundView3LocationDrawable = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                recordDeleteSearchDrawable = AppCompatResources.getDrawable(this.deleteImage.getContext(),
                        isDark ? R.drawable.hos_ic_fill_search_dark : R.drawable.hos_ic_fill_search);
            } else {
                recordDeleteSearchDrawable = null;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                recordDeleteLocationDrawable = AppCompatResources.getDrawable(this.deleteImage.getContext(),
                        isDark ? R.drawable.hos_ic_location_dark : R.drawable.hos_ic_location);
            } else {
                recordDeleteLocationDrawable = null;
            }
            if ((dirtyFlags & 0x400000000L) != 0L) {
                mBoundView3SearchDrawable = AppCompatResources.getDrawable(this.arrowImage.getContext(),
                        isDark ? R.drawable.hos_ic_fill_search_dark : R.drawable.hos_ic_fill_search);
            } else {
                mBoundView3SearchDrawable = null;
            }
        } else {
            mBoundView3SearchDrawable = null;
            recordDeleteLocationDrawable = null;
            mBoundView3LocationDrawable = null;
            recordDeleteSearchDrawable = null;
        }
        // mode 1 or mode 2
        boolean isButtonMode = (dirtyFlags & 0x100L) != 0L && mode == 2;
        int naviButtonVisibility;
        int layoutVisibility;
        // isButtonMode becomes true for mode 1 via isModeList and for mode 2 via bit 0x100; any
        // other mode leaves it false. Example: mode 2 with a detail-search record hides layout2
        // and shows the navi button, while mode 0 keeps layout2 visible and the navi button
        // hidden.
        if ((dirtyFlags & 0x32L) != 0L) {
            if (isModeList) {
                isButtonMode = true;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= isButtonMode ? 0x200000L : 0x100000L;
            }
            // layout2 is GONE in button mode and VISIBLE otherwise.
            layoutVisibility = (dirtyFlags & 0x22L) != 0L && isButtonMode ? View.GONE : View.VISIBLE;
            boolean showNaviButton = isButtonMode & isDetailSearch;
            if ((dirtyFlags & 0x32L) != 0L) {
                dirtyFlags |= showNaviButton ? 0x80000L : 0x40000L;
            }
            naviButtonVisibility = showNaviButton ? View.VISIBLE : View.GONE;
        } else {
            naviButtonVisibility = 0;
            layoutVisibility = 0;
        }
        Drawable mBoundView3Background;
        Drawable recordDeleteBackground;
        if ((dirtyFlags & 0x34L) != 0L) {
            // Picks the drawable that was loaded for this record type; the other variable of each
            // pair stays null.
            mBoundView3Background = !isDetailSearch ? mBoundView3SearchDrawable : mBoundView3LocationDrawable;
            recordDeleteBackground = isDetailSearch ? recordDeleteLocationDrawable : recordDeleteSearchDrawable;
        } else {
            recordDeleteBackground = null;
            mBoundView3Background = null;
        }
        long addressFlags = dirtyFlags & 0x30L;
        int addressVisibility;
        if (addressFlags != 0L) {
            // A non-detail search never shows the address, whatever hasSiteAddress held.
            if (!isDetailSearch) {
                hasSiteAddress = false;
            }
            if (addressFlags != 0L) {
                dirtyFlags |= hasSiteAddress ? 0x8000L : 0x4000L;
            }
            // This value drives nameText's visibility below; nameText's text is not set here.
            addressVisibility = hasSiteAddress ? View.VISIBLE : View.GONE;
        } else {
            addressVisibility = 0;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The writes reuse the masks of the compute stages, so each view is touched only when
            // one of its inputs or a full invalidation is dirty.
            this.naviButton.getRoot().setVisibility(naviButtonVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // naviButton's selected state follows the theme.
            this.naviButton.setSelected(isDark);
            this.nameText.setTextColor(nameTextColor);
            this.distanceText.setTextColor(distanceTextColor);
            ViewBindingAdapter.setBackground(this.iconImage, iconBackground);
            this.timeText.setTextColor(timeTextColor);
            // setImageTintList exists from API 21, so older builds keep the untinted icon.
            if (getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The nested binding receives the same records, possibly null.
            this.naviButton.setRecords(records);
            this.nameText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.distanceText, translatedSiteName);
            this.distanceText.setVisibility(detailSearchVisibility);
            TextViewBindingAdapter.setText(this.timeText, siteName);
            this.timeText.setVisibility(nonDetailSearchVisibility);
            this.arrowImage.setVisibility(detailSearchVisibility);
            this.deleteImage.setVisibility(nonDetailSearchVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ViewBindingAdapter.setBackground(this.arrowImage, mBoundView3Background);
            ViewBindingAdapter.setBackground(this.deleteImage, recordDeleteBackground);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            this.layout2.setVisibility(layoutVisibility);
        }
        // The included binding runs last, after its records, visibility and selected state were
        // set in this pass.
        executeBindingsOn(this.naviButton);
    }

    public void setMode(int mode) {
        this.mMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (naviButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the next pass recomputes and
            // rewrites every view. The nested binding is invalidated too.
            mDirtyFlags = 0x20L;
        }
        this.naviButton.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.naviButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.mode == variableId) {
            setMode((int) value);
        } else if (BR.isDark == variableId) {
            setDark((boolean) value);
        } else if (BR.isEditable == variableId) {
            setEditable((boolean) value);
        } else if (BR.records == variableId) {
            setRecords((Records) value);
        } else {
            return false;
        }
        return true;
    }

    public RecordsItemBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                   Object[] objs) {
        // Passes 1 as the local field count; the one observed field is the included naviButton
        // binding, which onFieldChange sees as index 0. The objs slots follow the order
        // mapBindings produced.
        super(bindingComponent, rootView, 1, (IncludeNaviRecordsButtonBinding) objs[9],
                (MapTextView) objs[5], (MapTextView) objs[4], (MapImageView) objs[3],
                (MapTextView) objs[8], (MapImageView) objs[7], (MapImageView) objs[6],
                (LinearLayout) objs[1], (MapTextView) objs[10], (LinearLayout) objs[0]);

        setContainedBinding(this.naviButton);
        // The views carry tags in the layout so that mapBindings can find them; the tags are
        // cleared once the views are captured.
        this.nameText.setTag(null);
        this.distanceText.setTag(null);
        this.iconImage.setTag(null);
        this.timeText.setTag(null);
        this.arrowImage.setTag(null);
        this.deleteImage.setTag(null);
        this.infoLayout.setTag(null);
        this.layout2 = (LinearLayout) objs[2];
        this.layout2.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(rootView);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int boundIndex, Object innerObj, int flag) {
        // Index 0 is the included naviButton binding registered by the constructor; any other
        // index reports no change.
        switch (boundIndex) {
            case 0:
                return onChangeNaviRecordsButton((IncludeNaviRecordsButtonBinding) innerObj, flag);
            default:
                return false;
        }
    }
}
