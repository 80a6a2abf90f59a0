/*
 * Binds one search-result card on the map view. Each tracked setter stores its value, sets a bit
 * in the shared mDirtyFlags mask under the object lock, and calls requestRebind. executeBindings
 * then takes a snapshot of the mask and clears it, works out texts, visibilities, colours and
 * drawables only for the groups whose bits are set, and writes those values to the views. Site is
 * the single observed field, so a site notification with BR._all marks its bit again. open chooses
 * between the normal and _dark resources. collected decides whether addressText shows name or
 * address and which colour it uses.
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

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.PoiOpenStateInfo;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;

/**
 * Map View Poi Item binding implementation.
 */
public class ResultMapViewItemBindingImpl extends ResultMapViewItemBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps view ids to slots 23 to 33 of the bindings array, so mapBindings can place views it
     * finds by id and not by binding tag.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();
    /**
     * Pending-change mask: 1 site, 2 collected, 8 index, 32 name, 64 address, 128 showDistance,
     * 512 highlighted, 2048 open, 4096 showRating, 8192 full refresh. executeBindings also ORs
     * higher bits into its local copy to record which branch it took. Every access is guarded by
     * synchronized(this). The starting -1 is replaced by 8192 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public PoiOpenStateInfo openStateInfo;
    /**
     * This view and the three below sit in slots 3, 4, 5 and 8, and only this class holds them,
     * not the base binding.
     */
    @NonNull
    public final LinearLayout openStateContainer;
    @NonNull
    public final MapTextView openStateText2;
    @NonNull
    public final View leftPointView;
    @NonNull
    public final View rightPointView;

    static {
        VIEW_ID_INDEXES.put(R.id.map_view_item, 23);
        VIEW_ID_INDEXES.put(R.id.card_img, 24);
        VIEW_ID_INDEXES.put(R.id.iv_preview, 25);
        VIEW_ID_INDEXES.put(R.id.iv_poi_pic_error, 26);
        VIEW_ID_INDEXES.put(R.id.result_llt, 27);
        VIEW_ID_INDEXES.put(R.id.img_brand_logo, 28);
        VIEW_ID_INDEXES.put(R.id.subtitle, 29);
        VIEW_ID_INDEXES.put(R.id.dynamic_rating_score_bar, 30);
        VIEW_ID_INDEXES.put(R.id.mapview_petrol_type_tv, 31);
        VIEW_ID_INDEXES.put(R.id.rl_bottom, 32);
        VIEW_ID_INDEXES.put(R.id.set_destination_text, 33);
    }

    /**
     * mapBindings walks root and fills a 34-slot array, placing tagged views and the ids from
     * VIEW_ID_INDEXES. The other constructor then casts each slot to its view.
     */
    public ResultMapViewItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(
                dataBindingComponent,
                root,
                mapBindings(dataBindingComponent, root, 34, INCLUDED_LAYOUTS, VIEW_ID_INDEXES));
    }

    public ResultMapViewItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the local field count for the base class. It matches the one
        // observed field, site, which is registered at id 0.
        super(dataBindingComponent, root, 1, (android.widget.LinearLayout)bindings[7], (com.huawei.maps.commonui.view.MapCustomCardView)bindings[24], (com.huawei.maps.commonui.view.MapCustomCardView)bindings[0], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[11], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[12], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[15], (com.huawei.maps.commonui.view.MapCustomRatingBar)bindings[30], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[14], (com.huawei.maps.commonui.view.MapImageView)bindings[28], (com.huawei.maps.commonui.view.MapTextView)bindings[6], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[9], (com.huawei.maps.commonui.view.MapImageView)bindings[19], (com.huawei.maps.commonui.view.imageview.CollectImageView)bindings[20], (com.huawei.maps.commonui.view.MapVectorGraphView)bindings[22], (com.huawei.maps.commonui.view.MapVectorGraphView)bindings[26], (com.huawei.maps.commonui.view.MapImageView)bindings[25], (com.huawei.maps.commonui.view.MapImageView)bindings[21], (android.widget.LinearLayout)bindings[18], (androidx.constraintlayout.widget.ConstraintLayout)bindings[23], (android.widget.LinearLayout)bindings[16], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[17], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[31], (android.widget.LinearLayout)bindings[13], (android.widget.LinearLayout)bindings[27], (android.widget.LinearLayout)bindings[32], (com.huawei.maps.commonui.view.MapTextView)bindings[33], (android.widget.LinearLayout)bindings[29], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[2], (com.huawei.maps.commonui.view.MapCustomTextView)bindings[1], (android.widget.LinearLayout)bindings[10]);
        // Clears the layout tags that mapBindings used to locate these views, so the views no
        // longer carry binding markers.
        this.rootLayout.setTag(null);
        this.infoCard.setTag(null);
        this.nameText.setTag(null);
        this.distanceText.setTag(null);
        this.openStateText.setTag(null);
        this.addressText.setTag(null);
        this.badgeText.setTag(null);
        this.reviewText.setTag(null);
        this.shareImage.setTag(null);
        this.collectImage.setTag(null);
        this.walkIcon.setTag(null);
        this.closeImage.setTag(null);
        this.detailLayout.setTag(null);
        this.ratingLayout.setTag(null);
        this.hoursText.setTag(null);
        this.openStateContainer = (android.widget.LinearLayout)bindings[3];
        this.openStateContainer.setTag(null);
        this.openStateText2 = (com.huawei.maps.commonui.view.MapTextView)bindings[4];
        this.openStateText2.setTag(null);
        this.leftPointView = (android.view.View)bindings[5];
        this.leftPointView.setTag(null);
        this.rightPointView = (android.view.View)bindings[8];
        this.rightPointView.setTag(null);
        this.tagsLayout.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        this.footerLayout.setTag(null);
        // Links root to this binding so it can be looked up from the root view later.
        this.setRootTag(root);
        // Runs last so that the first binding pass sees every field assigned and writes all views.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the mask instead of ORing into it. Every mask in executeBindings includes
            // 0x2000, so each group is recomputed on the next pass.
            this.mDirtyFlags = 8192L;
        }

        // Schedules a binding pass instead of binding at once.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this binding does not handle. The casts throw ClassCastException
        // on a wrong type. For the Boolean variables and rating, a null value fails when it is
        // unboxed into the primitive setter parameter.
        boolean variableSet = true;
        if (BR.collected == variableId) {
            this.setCollected((Boolean)variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((SearchResultViewModel)variable);
        } else if (BR.index == variableId) {
            this.setIndex((Integer)variable);
        } else if (BR.clickListener == variableId) {
            this.setClickListener((IMapViewResultClickListener)variable);
        } else if (BR.name == variableId) {
            this.setName((String)variable);
        } else if (BR.address == variableId) {
            this.setAddress((String)variable);
        } else if (BR.showDistance == variableId) {
            this.setShowDistance((Boolean)variable);
        } else if (BR.rating == variableId) {
            this.setRating((Integer)variable);
        } else if (BR.highlighted == variableId) {
            this.setHighlighted((Boolean)variable);
        } else if (BR.openStateInfo == variableId) {
            this.setOpenStateInfo((PoiOpenStateInfo)variable);
        } else if (BR.site == variableId) {
            this.setSite((Site)variable);
        } else if (BR.open == variableId) {
            this.setOpen((Boolean)variable);
        } else if (BR.showRating == variableId) {
            this.setShowRating((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSite(@Nullable Site site) {
        // Moves the observer at local field 0 from the previous site to this one, or unregisters
        // it when site is null. Later site notifications then reach onFieldChange.
        this.updateRegistration(0, site);
        this.mSite = site;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Lets observers of this binding see the change; requestRebind then schedules
        // executeBindings for the new bit.
        this.notifyPropertyChanged(BR.site);
        super.requestRebind();
    }

    @Override
    public void setCollected(boolean collected) {
        this.mCollected = collected;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.collected);
        super.requestRebind();
    }

    @Override
    public void setOpen(boolean open) {
        this.mOpen = open;
        synchronized(this) {
            this.mDirtyFlags |= 2048;
        }

        this.notifyPropertyChanged(BR.open);
        super.requestRebind();
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested. setRating,
     * setOpenStateInfo and setViewModel behave the same way.
     */
    public void setClickListener(@Nullable IMapViewResultClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable String address) {
        this.mAddress = address;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setRating(int rating) {
        this.mRating = rating;
    }

    @Override
    public void setShowDistance(boolean showDistance) {
        this.mShowDistance = showDistance;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(BR.showDistance);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized(this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    public void setOpenStateInfo(@Nullable PoiOpenStateInfo openStateInfo) {
        this.openStateInfo = openStateInfo;
    }

    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setShowRating(boolean showRating) {
        this.mShowRating = showRating;
        synchronized(this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(BR.showRating);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (site) is registered. Returning true tells the base class a rebind is
        // needed.
        switch(localFieldId) {
            case 0:
                return this.onSiteChanged((Site)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onSiteChanged(Site Site, int fieldId) {
        // Only a whole-object notification counts. For example, a change reported with one
        // specific property id returns false and leaves the views unchanged.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean collected = this.mCollected;
        Integer index = this.mIndex;
        String name = this.mName;
        String address = this.mAddress;
        boolean showDistance = this.mShowDistance;
        boolean highlighted = this.mHighlighted;
        Site site = this.mSite;
        boolean open = this.mOpen;
        boolean showRating = this.mShowRating;
        // Equal to View.GONE; used for ratingLayout below.
        int hidden = 8;
        int openStateTextVisibility;
        // 0x2862 covers collected, name, address, open and full refresh. The ORs below record
        // which collected branch was taken. Bits 0x8000000000000 (collected) and 0x4000000000000
        // (not collected) are read later to choose the address colour.
        if ((0x2862L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x2062L) != 0L) {
                dirtyFlags |= collected ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x2802L) != 0L) {
                if (collected) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0x2002L) != 0L) {
                dirtyFlags |= collected ? 2305843009213693952L : 1152921504606846976L;
            }
            // openStateText is visible only while collected is true. For example,
            // setCollected(false) gives 8, which is GONE.
            if ((dirtyFlags & 0x2002L) != 0L && !collected) {
                openStateTextVisibility = 8;
            } else {
                openStateTextVisibility = 0;
            }
        } else {
            openStateTextVisibility = 0;
        }

        int collectImageVisibility;
        if ((dirtyFlags & 0x2008L) != 0L) {
            // index is used directly as a visibility value. safeUnbox turns null into 0 (VISIBLE),
            // while an index of 8 would hide collectImage.
            collectImageVisibility = ViewDataBinding.safeUnbox(index);
        } else {
            collectImageVisibility = 0;
        }

        long showDistanceFlags = dirtyFlags & 0x2080L;
        int tagsLayoutVisibility;
        if (showDistanceFlags != 0L) {
            if (showDistanceFlags != 0L) {
                dirtyFlags |= showDistance ? 36028797018963968L : 18014398509481984L;
            }
            // tagsLayout is shown only when showDistance is true.
            if (!showDistance) {
                tagsLayoutVisibility = 8;
            } else {
                tagsLayoutVisibility = 0;
            }
        } else {
            tagsLayoutVisibility = 0;
        }

        long highlightedFlags = dirtyFlags & 0x2200L;
        int shareImageVisibility;
        if (highlightedFlags != 0L) {
            if (highlightedFlags != 0L) {
                dirtyFlags |= highlighted ? 140737488355328L : 70368744177664L;
            }
            // shareImage is shown only when highlighted is true.
            if (!highlighted) {
                shareImageVisibility = 8;
            } else {
                shareImageVisibility = 0;
            }
        } else {
            shareImageVisibility = 0;
        }

        int closeImageTint;
        Drawable leftPointBackground;
        int reviewTextColor;
        int priceTextColor;
        int hoursTextColor;
        int badgeTextColor;
        Drawable priceTextBackground;
        String siteName;
        int footerLayoutVisibility;
        Drawable detailLayoutBackground;
        String commentCount;
        int openStateVisibility;
        String openState;
        String rating;
        int openStateColor;
        String type;
        int durationTextColor;
        int rootLayoutVisibility;
        Drawable rightPointBackground;
        String distance;
        int walkIconVisibility;
        int badgeTextVisibility;
        int priceTextVisibility;
        // 0x2801 covers site, open and full refresh. The zero and null defaults in the else
        // branches never reach the views, because each write further down is gated by the same
        // bits.
        if ((dirtyFlags & 0x2801L) != 0L) {
            if ((dirtyFlags & 0x2800L) != 0L) {
                long themeFlags;
                long themeExtraFlags;
                // open chooses the _dark resource variants below. These ORs only record that
                // branch in the local mask.
                if (open) {
                    themeFlags = dirtyFlags | 0x8000L | 0x20000L | 0x800000L | 0x2000000000L | 0x8000000000L | 0x20000000000L
                            | 0x200000000000L | 0x20000000000000L | 0x200000000000000L;
                    themeExtraFlags = 576460752303423488L;
                } else {
                    themeFlags = dirtyFlags | 0x4000L | 0x10000L | 0x400000L | 0x1000000000L | 0x4000000000L | 0x10000000000L
                            | 0x100000000000L | 0x10000000000000L | 0x100000000000000L;
                    themeExtraFlags = 288230376151711744L;
                }
                dirtyFlags = themeFlags | themeExtraFlags;
            }
            // Records the combination of the collected branch and the open branch.
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                dirtyFlags |= open ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                dirtyFlags |= open ? 8796093022208L : 4398046511104L;
            }
            // Runs only for site or full refresh. Every text and flag is derived from site through
            // SiteFormatUtil, and site may be null after setSite(null).
            long siteFlags = dirtyFlags & 0x2001L;
            if (siteFlags != 0L) {
                distance = SiteFormatUtil.getDistance(site, false);
                openState = SiteFormatUtil.getOpenState(site);
                boolean showPhone = SiteFormatUtil.isShowPhone(site);
                commentCount = SiteFormatUtil.getCommentCount(site);
                type = SiteFormatUtil.getType(site);
                boolean showBusinessAndCategory = SiteFormatUtil.isShowBusinessAndCategory(site);
                boolean buyTicketAvailable = SiteFormatUtil.isBuyTicketAvailable(site);
                boolean showRatingAndComment = SiteFormatUtil.isShowRatingAndComment(site);
                rating = SiteFormatUtil.getRating(site);
                if (siteFlags != 0L) {
                    dirtyFlags |= showPhone ? 2147483648L : 1073741824L;
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= showBusinessAndCategory ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= buyTicketAvailable ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= showRatingAndComment ? 33554432L : 16777216L;
                }
                // A null site leaves durationText with null text.
                siteName = site != null ? site.getName() : null;
                // TextUtils.isEmpty is true for both null and "". For example, a distance of ""
                // hides badgeText, and a null openState hides both openStateContainer and
                // openStateText2.
                boolean isDistanceEmpty = TextUtils.isEmpty(distance);
                boolean isOpenStateEmpty = TextUtils.isEmpty(openState);
                walkIconVisibility = showPhone ? View.VISIBLE : View.GONE;
                rootLayoutVisibility = showBusinessAndCategory ? View.VISIBLE : View.GONE;
                priceTextVisibility = buyTicketAvailable ? View.VISIBLE : View.GONE;
                footerLayoutVisibility = showRatingAndComment ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= isDistanceEmpty ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= isOpenStateEmpty ? 8589934592L : 4294967296L;
                }
                badgeTextVisibility = isDistanceEmpty ? View.GONE : View.VISIBLE;
                openStateVisibility = isOpenStateEmpty ? View.GONE : View.VISIBLE;
            } else {
                // This is reached when only open changed. These values are not written, because
                // the site writes further down require 0x2001.
                walkIconVisibility = 0;
                rootLayoutVisibility = 0;
                priceTextVisibility = 0;
                footerLayoutVisibility = 0;
                badgeTextVisibility = 0;
                openStateVisibility = 0;
                siteName = null;
                distance = null;
                openState = null;
                commentCount = null;
                type = null;
                rating = null;
            }
            // Runs only when open changed or on full refresh. Each colour and drawable takes the
            // _dark resource when open is true. Colours are resolved through the target view's
            // context.
            if ((dirtyFlags & 0x2800L) != 0L) {
                detailLayoutBackground = open ? AppCompatResources.getDrawable(detailLayout.getContext(), R.drawable.shape_direction_bg_dark)
                        : AppCompatResources.getDrawable(detailLayout.getContext(), R.drawable.shape_direction_bg);
                durationTextColor = ViewDataBinding.getColorFromResource(durationText,
                        open ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                if (open) {
                    leftPointBackground = AppCompatResources.getDrawable(leftPointView.getContext(), R.drawable.shape_black_point_dark);
                } else {
                    leftPointBackground = AppCompatResources.getDrawable(leftPointView.getContext(), R.drawable.shape_black_point);
                }
                rightPointBackground = AppCompatResources.getDrawable(rightPointView.getContext(),
                        open ? R.drawable.shape_black_point_dark : R.drawable.shape_black_point);
                if (open) {
                    reviewTextColor = ViewDataBinding.getColorFromResource(reviewText,
                            R.color.search_text_color_tertiary_dark);
                } else {
                    reviewTextColor = ViewDataBinding.getColorFromResource(reviewText, R.color.search_text_color_tertiary);
                }
                if (open) {
                    priceTextColor = ViewDataBinding.getColorFromResource(priceText, R.color.poi_buy_ticket_available_dark);
                } else {
                    priceTextColor = ViewDataBinding.getColorFromResource(priceText, R.color.poi_buy_ticket_available);
                }
                if (open) {
                    badgeTextColor = ViewDataBinding.getColorFromResource(badgeText,
                            R.color.hos_text_color_secondary_dark);
                } else {
                    badgeTextColor = ViewDataBinding.getColorFromResource(badgeText, R.color.hos_text_color_secondary);
                }
                if (open) {
                    closeImageTint = ViewDataBinding.getColorFromResource(closeImage,
                            R.color.hos_icon_color_primary_dark);
                } else {
                    closeImageTint = ViewDataBinding.getColorFromResource(closeImage, R.color.hos_icon_color_primary);
                }
                if (open) {
                    hoursTextColor = ViewDataBinding.getColorFromResource(hoursText, R.color.hos_color_error_dark);
                } else {
                    hoursTextColor = ViewDataBinding.getColorFromResource(hoursText, R.color.hos_color_error);
                }
                if (open) {
                    priceTextBackground = AppCompatResources.getDrawable(priceText.getContext(),
                            R.drawable.shape_buy_ticket_available_dark);
                } else {
                    priceTextBackground = AppCompatResources.getDrawable(priceText.getContext(), R.drawable.shape_buy_ticket_available);
                }
            } else {
                priceTextBackground = null;
                rightPointBackground = null;
                detailLayoutBackground = null;
                leftPointBackground = null;
                badgeTextColor = 0;
                durationTextColor = 0;
                reviewTextColor = 0;
                priceTextColor = 0;
                closeImageTint = 0;
                hoursTextColor = 0;
            }
            // Depends on both site and open, so it is recomputed when either changes and applied
            // further down under the same mask.
            openStateColor = SiteFormatUtil.getOpenStateColor(site, open);
        } else {
            commentCount = null;
            distance = null;
            rating = null;
            openState = null;
            type = null;
            priceTextBackground = null;
            rightPointBackground = null;
            detailLayoutBackground = null;
            siteName = null;
            leftPointBackground = null;
            priceTextVisibility = 0;
            openStateVisibility = 0;
            walkIconVisibility = 0;
            badgeTextVisibility = 0;
            rootLayoutVisibility = 0;
            openStateColor = 0;
            durationTextColor = 0;
            badgeTextColor = 0;
            footerLayoutVisibility = 0;
            closeImageTint = 0;
            reviewTextColor = 0;
            priceTextColor = 0;
            hoursTextColor = 0;
        }

        // 0x3000 covers showRating and full refresh. For example, showRating false hides
        // ratingLayout with GONE.
        long showRatingFlags = dirtyFlags & 0x3000L;
        int ratingLayoutVisibility;
        if (showRatingFlags != 0L) {
            if (showRatingFlags != 0L) {
                dirtyFlags |= showRating ? 34359738368L : 17179869184L;
            }
            ratingLayoutVisibility = showRating ? 0 : hidden;
        } else {
            ratingLayoutVisibility = 0;
        }

        int defaultAddressColor;
        int collectedAddressColor;
        // Runs only if a collected branch bit was recorded, which happens when collected, open or
        // full refresh changed. ORing the theme bits again leaves the mask as it was if the
        // earlier block already set them.
        if ((dirtyFlags & 0xc000000000000L) != 0L) {
            if ((dirtyFlags & 0x2800L) != 0L) {
                long themeFlags;
                long themeExtraFlags;
                if (open) {
                    themeFlags = dirtyFlags | 0x8000L | 0x20000L | 0x800000L | 0x2000000000L | 0x8000000000L | 0x20000000000L
                            | 0x200000000000L | 0x20000000000000L | 0x200000000000000L;
                    themeExtraFlags = 576460752303423488L;
                } else {
                    themeFlags = dirtyFlags | 0x4000L | 0x10000L | 0x400000L | 0x1000000000L | 0x4000000000L | 0x10000000000L
                            | 0x100000000000L | 0x10000000000000L | 0x100000000000000L;
                    themeExtraFlags = 288230376151711744L;
                }
                dirtyFlags = themeFlags | themeExtraFlags;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                dirtyFlags |= open ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                dirtyFlags |= open ? 8796093022208L : 4398046511104L;
            }
            // Only the colour for the current collected state is resolved. Collected uses
            // contribution_point, and not collected uses pricetag_text_head, each in its _dark
            // form when open is true.
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                if (open) {
                    collectedAddressColor = ViewDataBinding.getColorFromResource(this.addressText, R.color.contribution_point_dark);
                } else {
                    collectedAddressColor = ViewDataBinding.getColorFromResource(this.addressText, R.color.contribution_point);
                }
            } else {
                collectedAddressColor = 0;
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                MapCustomTextView textView;
                int colorId;
                if (open) {
                    textView = this.addressText;
                    colorId = R.color.pricetag_text_head_dark;
                } else {
                    textView = this.addressText;
                    colorId = R.color.pricetag_text_head;
                }
                defaultAddressColor = ViewDataBinding.getColorFromResource(textView, colorId);
            } else {
                defaultAddressColor = 0;
            }
        } else {
            collectedAddressColor = 0;
            defaultAddressColor = 0;
        }

        // The mask covers collected, name, address and full refresh. For example, with collected
        // false, name "Cafe" and address "Main St", addressText shows "Cafe"; with collected true
        // it shows "Main St".
        long addressTextFlags = dirtyFlags & 0x2062L;
        String addressTextValue;
        if (addressTextFlags != 0L) {
            addressTextValue = !collected ? name : address;
        } else {
            addressTextValue = null;
        }

        long addressColorFlags = dirtyFlags & 0x2802L;
        // The value is 0 when the mask is clear, and it is not written in that case. Otherwise it
        // picks the colour resolved for the current collected state.
        int addressTextColor = addressColorFlags != 0L ? !collected ? defaultAddressColor : collectedAddressColor : 0;
        // Writes the site group. nameText receives rating, distanceText commentCount, badgeText
        // distance, reviewText type and durationText siteName. openStateContainer and
        // openStateText2 share one visibility.
        if ((dirtyFlags & 0x2001L) != 0L) {
            rootLayout.setVisibility(rootLayoutVisibility);
            TextViewBindingAdapter.setText(nameText, rating);
            TextViewBindingAdapter.setText(distanceText, commentCount);
            TextViewBindingAdapter.setText(badgeText, distance);
            badgeText.setVisibility(badgeTextVisibility);
            TextViewBindingAdapter.setText(reviewText, type);
            walkIcon.setVisibility(walkIconVisibility);
            openStateContainer.setVisibility(openStateVisibility);
            TextViewBindingAdapter.setText(openStateText2, openState);
            openStateText2.setVisibility(openStateVisibility);
            priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(durationText, siteName);
            footerLayout.setVisibility(footerLayoutVisibility);
        }
        // openStateText shows name on a name change or full refresh. Its visibility follows
        // collected, set separately just below.
        if ((0x2020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(openStateText, name);
        }
        if ((dirtyFlags & 0x2002L) != 0L) {
            openStateText.setVisibility(openStateTextVisibility);
        }
        // The colour and the text of addressText are gated separately, so a change to open alone
        // recolours it without resetting the text.
        if (addressColorFlags != 0L) {
            this.addressText.setTextColor(addressTextColor);
        }
        if (addressTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.addressText, addressTextValue);
        }
        // Applies the theme-dependent colours and backgrounds computed for the current open value.
        if ((dirtyFlags & 0x2800L) != 0L) {
            badgeText.setTextColor(badgeTextColor);
            reviewText.setTextColor(reviewTextColor);
            ViewBindingAdapter.setBackground(detailLayout, detailLayoutBackground);
            hoursText.setTextColor(hoursTextColor);
            ViewBindingAdapter.setBackground(leftPointView, leftPointBackground);
            ViewBindingAdapter.setBackground(rightPointView, rightPointBackground);
            ViewBindingAdapter.setBackground(priceText, priceTextBackground);
            priceText.setTextColor(priceTextColor);
            durationText.setTextColor(durationTextColor);
            // setImageTintList exists only from API 21. On older platforms closeImage keeps its
            // existing tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                closeImage.setImageTintList(Converters.convertColorToColorStateList(closeImageTint));
            }
        }
        if ((dirtyFlags & 0x2200L) != 0L) {
            shareImage.setVisibility(shareImageVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0L) {
            collectImage.setVisibility(collectImageVisibility);
        }
        if ((dirtyFlags & 0x3000L) != 0L) {
            ratingLayout.setVisibility(ratingLayoutVisibility);
        }
        // Runs on a site or open change, after openStateText2 may have received new text above.
        if ((dirtyFlags & 0x2801L) != 0L) {
            openStateText2.setTextColor(openStateColor);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            tagsLayout.setVisibility(tagsLayoutVisibility);
        }
    }
}
