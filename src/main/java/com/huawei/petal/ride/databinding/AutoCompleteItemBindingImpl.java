/*
 * Binds one auto-complete result row by turning a Site, a keyword and four boolean switches into
 * texts, visibilities, colors and backgrounds. Each tracked setter stores its value, ORs its own
 * bit into mDirtyFlags under the instance lock and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the view groups whose masks they hit. The Site is also
 * observed as local field 0, so a whole-object change notification from it marks it dirty the same
 * way setSite does. The full-rebind bit 256, set by invalidateAll, is part of every group mask, so
 * the first pass after construction runs every group.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class AutoCompleteItemBindingImpl extends AutoCompleteItemBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 20 of the bindings array, for views found by id rather than by
     * binding tag; filled in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 5 of the bindings array, held here as a plain View because the base constructor takes
     * no parameter for it; only its visibility and background are bound.
     */
    @NonNull
    public final View openTypePoint;
    /**
     * Bits of pending changes: 1 Site, 4 keyword, 16 selected, 32 showFavorite, 64 showDistance,
     * 128 enabled, 256 everything. Starts at -1 (all bits set) until the constructor's
     * invalidateAll narrows it to 256, and is read and written only inside synchronized blocks.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 21-slot array (indices 0 to 20) with the tagged views and
     * the id-mapped views from sViewsWithIds; the next constructor casts those slots.
     */
    public AutoCompleteItemBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public AutoCompleteItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The slot order here must match the superclass parameter order; slot 17, the view with id
        // auto_icon, is the first view argument and slot 0 is the root LinearLayout.
        super(bindingComponent, root, 1, (MapVectorGraphView) bindings[17],
            (MapRecyclerView) bindings[13], (LinearLayout) bindings[3],
            (MapRecyclerView) bindings[12], (MapVectorGraphView) bindings[11],
            (MapCustomTextView) bindings[9], (MapTextView) bindings[6],
            (MapImageView) bindings[15], (LinearLayout) bindings[14],
            (LinearLayout) bindings[0], (LinearLayout) bindings[20],
            (MapImageView) bindings[10], (MapTextView) bindings[4],
            (MapTextView) bindings[19], (LinearLayout) bindings[18],
            (MapTextView) bindings[2], (LinearLayout) bindings[7],
            (MapCustomTextView) bindings[8], (ConstraintLayout) bindings[1],
            (MapTextView) bindings[16]);
        // Clears the tags that mapBindings used to locate these views so they do not stay on the
        // views.
        this.recyclerView.setTag(null);
        this.actionLayout.setTag(null);
        this.secondaryRecyclerView.setTag(null);
        this.bottomLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.tagText.setTag(null);
        this.rightIcon.setTag(null);
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        this.openTypePoint = (View) bindings[5];
        this.openTypePoint.setTag(null);
        this.favoriteIcon.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.siteLayout.setTag(null);
        this.titleText.setTag(null);
        this.moreIcon.setTag(null);
        this.distanceText.setTag(null);
        // Links root to this binding, then invalidateAll schedules the first full pass that fills
        // the bound views.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set on another thread is
        // seen here.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 requests a full rebind of every expression.
            this.mDirtyFlags = 256L;
        }

        // The rebind is requested outside the lock; executeBindings later takes the lock itself to
        // read and clear the flags.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id not listed here, which tells the caller this layout has no such
        // variable; the position and highlighted branches reach setters that schedule no rebind.
        boolean variableSet = true;
        if (BR.V2 == variableId) {
            this.setPosition((Integer) variable);
        } else if (BR.keyword == variableId) {
            this.setKeyword((String) variable);
        } else if (BR.e3 == variableId) {
            this.setHighlighted((Boolean) variable);
        } else if (BR.l3 == variableId) {
            this.setSite((Site) variable);
        } else if (BR.p2 == variableId) {
            this.setSelected((Boolean) variable);
        } else if (BR.h0 == variableId) {
            this.setShowFavorite((Boolean) variable);
        } else if (BR.t == variableId) {
            this.setShowDistance((Boolean) variable);
        } else if (BR.j3 == variableId) {
            this.setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Site registered by setSite through updateRegistration; the base
        // constructor is given a count of 1, so no other local field exists.
        switch (localFieldId) {
            case 0:
                return this.onSiteChanged((Site) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a BR._all change on the Site marks it dirty. Other field changes return false and cause no
     * rebind.
     */
    public final boolean onSiteChanged(Site object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        // Bit 4 is in the name mask 261 but not in the Site-detail mask 257, so a keyword change
        // rebuilds the highlighted name without recomputing the other Site texts.
        this.mKeyword = keyword;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }

    @Override
    public void setSite(@Nullable Site site) {
        // Registers local field 0 on the new Site so its later whole-object notifications reach
        // onSiteChanged; bit 1 then refreshes every Site-derived text and visibility on the next
        // pass.
        this.updateRegistration(0, site);
        this.mSite = site;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.l3);
        super.requestRebind();
    }

    @Override
    public void setShowFavorite(boolean showFavorite) {
        // Bit 32 drives the whole color and background group in executeBindings.
        this.mShowFavorite = showFavorite;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Bit 16 controls only favoriteIcon visibility.
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.p2);
        super.requestRebind();
    }

    @Override
    public void setShowDistance(boolean showDistance) {
        // Bit 64 controls only bottomLayout visibility.
        this.mShowDistance = showDistance;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.t);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Bit 128 controls only container visibility.
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(BR.j3);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // Stores the value only; it sets no dirty bit and requests no rebind, so this call alone
        // redraws nothing.
        this.mPosition = position;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Like setPosition, stores the value without marking dirty or requesting a rebind.
        this.mExpanded = expanded;
    }

    public void setHighlighted(boolean highlighted) {
        // Reached through setVariable; stores the value without marking dirty or requesting a
        // rebind.
        this.mHighlighted = highlighted;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each input is read once, so the whole pass works from one set of values even if a setter
        // changes a field meanwhile.
        String keyword = this.mKeyword;
        Site site = this.mSite;
        boolean showFavorite = this.mShowFavorite;
        boolean enabled = this.mEnabled;
        boolean showDistance = this.mShowDistance;
        boolean selected = this.mSelected;
        // Defaults only; each value reaches its view only under the same mask test that computes
        // it.
        int businessAndCategoryVisibility = 0;
        int openPointVisibility = 0;
        String commentCount = null;
        int openStateVisibility = 0;
        String openState = null;
        int contentViewVisibility = 0;
        String type = null;
        int expandLayoutVisibility = 0;
        int sectionLayoutVisibility = 0;
        String rating = null;
        SpannableString formatNameString = null;
        // Mask 261 is full rebind, keyword or Site. Example: after setKeyword alone the bits are
        // 4; 4 & 261 is nonzero, so the name is rebuilt below, but 4 & 257 is zero, so the inner
        // Site block and its view writes further down are skipped.
        if ((dirtyFlags & 261L) != 0L) {
            if ((dirtyFlags & 257L) != 0L) {
                // Every Site-derived value comes from SiteFormatUtil, which is passed site even
                // when it is null.
                boolean isShowBusinessAndCategory = SiteFormatUtil.isShowBusinessAndCategory(site);
                boolean isShowOpenTypePoint = SiteFormatUtil.isShowOpenTypePoint(site);
                openState = SiteFormatUtil.getOpenState(site);
                commentCount = SiteFormatUtil.getCommentCount(site);
                type = SiteFormatUtil.getType(site);
                boolean isShowRatingAndComment = SiteFormatUtil.isShowRatingAndComment(site);
                rating = SiteFormatUtil.getRating(site);
                if ((dirtyFlags & 257L) != 0L) {
                    if (isShowBusinessAndCategory) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }

                if ((dirtyFlags & 257L) != 0L) {
                    if (isShowOpenTypePoint) {
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }

                if ((dirtyFlags & 257L) != 0L) {
                    if (isShowRatingAndComment) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // Each visibility is VISIBLE when its predicate holds and GONE otherwise, so a
                // hidden part takes no layout space.
                businessAndCategoryVisibility = isShowBusinessAndCategory ? View.VISIBLE : View.GONE;
                openPointVisibility = isShowOpenTypePoint ? View.VISIBLE : View.GONE;
                // TextUtils.isEmpty is true for both null and the empty string, so a missing open
                // state hides addressText.
                boolean isOpenStateEmpty = TextUtils.isEmpty(openState);
                contentViewVisibility = isShowRatingAndComment ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 257L) != 0L) {
                    if (isOpenStateEmpty) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }

                openStateVisibility = isOpenStateEmpty ? View.GONE : View.VISIBLE;
            }

            // Rebuilt on either a keyword or a Site change because formatName combines both into
            // one span.
            formatNameString = SiteFormatUtil.formatName(site, keyword);
        }

        Drawable sectionLayoutBgDrawable = null;
        int favoriteIconVisibility = 0;
        int distanceTextColor = 0;
        Drawable favoriteIconBgDrawable = null;
        int favoriteIconTintColor = 0;
        int ratingIconTintColor = 0;
        int openStateTextColor = 0;
        int nameTextColor = 0;
        Drawable openPointBackground = null;
        Drawable callButtonBackground = null;
        // Mask 272 is full rebind or selected.
        if ((dirtyFlags & 272L) != 0L) {
            if ((dirtyFlags & 272L) != 0L) {
                if (selected) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }

            favoriteIconVisibility = selected ? View.VISIBLE : View.GONE;
        }

        // Mask 288 is full rebind or showFavorite; true picks the _dark variant of each drawable
        // and color, except the favoriteIcon tint, which is black when true and white when false.
        if ((dirtyFlags & 288L) != 0L) {
            if ((dirtyFlags & 288L) != 0L) {
                if (showFavorite) {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 4194304L;
                    dirtyFlags |= 67108864L;
                    dirtyFlags |= 268435456L;
                    dirtyFlags |= 1073741824L;
                    dirtyFlags |= 68719476736L;
                    dirtyFlags |= 274877906944L;
                    dirtyFlags |= 1099511627776L;
                } else {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 2097152L;
                    dirtyFlags |= 33554432L;
                    dirtyFlags |= 134217728L;
                    dirtyFlags |= 536870912L;
                    dirtyFlags |= 34359738368L;
                    dirtyFlags |= 137438953472L;
                    dirtyFlags |= 549755813888L;
                }
            }

            // Each drawable is resolved from the context of the view that will display it.
            callButtonBackground = AppCompatResources.getDrawable(this.moreIcon.getContext(),
                showFavorite ?
                    R.drawable.click_customer_selector_dark :
                    R.drawable.click_customer_selector);
            openPointBackground = AppCompatResources.getDrawable(this.openTypePoint.getContext(),
                showFavorite ? R.drawable.shape_black_point_dark : R.drawable.shape_black_point);
            distanceTextColor = showFavorite ?
                ViewDataBinding.getColorFromResource(this.distanceText,
                    R.color.hos_text_color_primary_activated_dark) :
                ViewDataBinding.getColorFromResource(this.distanceText,
                    R.color.hos_text_color_primary_activated);
            favoriteIconTintColor = showFavorite ?
                ViewDataBinding.getColorFromResource(this.favoriteIcon, R.color.black) :
                ViewDataBinding.getColorFromResource(this.favoriteIcon, R.color.white);
            ratingIconTintColor = ViewDataBinding.getColorFromResource(this.rightIcon,
                showFavorite ?
                    R.color.hos_text_color_primary_activated_dark :
                    R.color.hos_text_color_primary_activated);
            nameTextColor = showFavorite ?
                ViewDataBinding.getColorFromResource(this.nameText,
                    R.color.hos_text_color_primary_dark) :
                ViewDataBinding.getColorFromResource(this.nameText,
                    R.color.hos_text_color_primary);
            // Applied to addressText, the same view that shows openState.
            openStateTextColor = showFavorite ?
                ViewDataBinding.getColorFromResource(this.addressText,
                    R.color.hos_text_color_secondary_dark) :
                ViewDataBinding.getColorFromResource(this.addressText,
                    R.color.hos_text_color_secondary);
            sectionLayoutBgDrawable = showFavorite ?
                AppCompatResources.getDrawable(this.container.getContext(),
                    R.drawable.click_customer_selector_dark) :
                AppCompatResources.getDrawable(this.container.getContext(),
                    R.drawable.click_customer_selector);
            favoriteIconBgDrawable = showFavorite ?
                AppCompatResources.getDrawable(this.favoriteIcon.getContext(),
                    R.drawable.map_route_bg_dark) :
                AppCompatResources.getDrawable(this.favoriteIcon.getContext(),
                    R.drawable.map_route_bg);
        }

        // Mask 320 is full rebind or showDistance.
        if ((dirtyFlags & 320L) != 0L) {
            if ((dirtyFlags & 320L) != 0L) {
                if (showDistance) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            expandLayoutVisibility = showDistance ? View.VISIBLE : View.GONE;
        }

        // Mask 384 is full rebind or enabled.
        if ((dirtyFlags & 384L) != 0L) {
            if ((dirtyFlags & 384L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            sectionLayoutVisibility = enabled ? View.VISIBLE : View.GONE;
        }

        // Only a full rebind turns off over-scroll and physical fling on both lists; no variable
        // affects these settings.
        if ((dirtyFlags & 256L) != 0L) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.secondaryRecyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.secondaryRecyclerView, false);
        }

        if ((dirtyFlags & 257L) != 0L) {
            // Site texts go to views as: commentCount to subtitleText, type to tagText, openState
            // to addressText, rating to titleText.
            this.actionLayout.setVisibility(businessAndCategoryVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, commentCount);
            TextViewBindingAdapter.setText(this.tagText, type);
            this.openTypePoint.setVisibility(openPointVisibility);
            TextViewBindingAdapter.setText(this.addressText, openState);
            this.addressText.setVisibility(openStateVisibility);
            this.siteLayout.setVisibility(contentViewVisibility);
            TextViewBindingAdapter.setText(this.titleText, rating);
        }

        if ((dirtyFlags & 320L) != 0L) {
            this.bottomLayout.setVisibility(expandLayoutVisibility);
        }

        if ((dirtyFlags & 288L) != 0L) {
            // ImageView.setImageTintList exists from API 21, so on older builds the two icons keep
            // their untinted images.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rightIcon.setImageTintList(Converters.convertColorToColorStateList(
                    ratingIconTintColor));
                this.favoriteIcon.setImageTintList(Converters.convertColorToColorStateList(
                    favoriteIconTintColor));
            }

            ViewBindingAdapter.setBackground(this.container, sectionLayoutBgDrawable);
            ViewBindingAdapter.setBackground(this.openTypePoint, openPointBackground);
            ViewBindingAdapter.setBackground(this.favoriteIcon, favoriteIconBgDrawable);
            this.addressText.setTextColor(openStateTextColor);
            this.nameText.setTextColor(nameTextColor);
            ViewBindingAdapter.setBackground(this.moreIcon, callButtonBackground);
            this.distanceText.setTextColor(distanceTextColor);
        }

        if ((dirtyFlags & 384L) != 0L) {
            // container visibility follows enabled.
            this.container.setVisibility(sectionLayoutVisibility);
        }

        if ((dirtyFlags & 272L) != 0L) {
            this.favoriteIcon.setVisibility(favoriteIconVisibility);
        }

        if ((dirtyFlags & 261L) != 0L) {
            // Written under the same 261 mask that built formatNameString; nameText's color is set
            // separately by the 288 block.
            TextViewBindingAdapter.setText(this.nameText, formatNameString);
        }

    }

    static {
        // Slots 17 to 20 are views reached only by id; with the tagged slots 0 to 16 they fill the
        // 21 slots the constructor asks mapBindings for.
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_icon, 17);
        sViewsWithIds.put(R.id.place_llt, 18);
        sViewsWithIds.put(R.id.place_address, 19);
        sViewsWithIds.put(R.id.ll_search_result_item, 20);
    }
}
