/*
 * Binds the pickup-arriving screen. Its inputs are a dark-mode flag, an order detail model and
 * change notices from two included sub-layouts. Setters, invalidateAll and the change callbacks
 * only record bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits, then writes text, images, visibility and colours onto the views and finally runs
 * both included bindings. The flag word is always touched under the object's monitor, while the
 * view writes happen outside it.
 */
package com.huawei.petal.ride.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.model.OrderDetailModel;

public class FragmentPickupArrivingBindingImpl extends FragmentPickupArrivingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MapCustomTextView driverNameText;
    @NonNull
    public final MapImageView taxiInfoBgImage;
    @NonNull
    public final MapImageView buttonBackgroundImage;
    // Bits 0x1/0x2: included layouts, 0x4: dark mode, 0x8: order detail, 0x10: full rebind
    public long mDirtyFlags;

    static {
        // Sixteen view slots are mapped. Slot 7, the LinearLayout passed as containerLayout, hosts
        // the two included layouts, which land in slots 12 and 13 of the bindings array.
        ViewDataBinding.IncludedLayouts safeOptions = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = safeOptions;
        safeOptions.setIncludes(7, new String[]{"travel_pickup_normal_layout", "travel_pickup_driving_layout"},
                new int[]{12, 13}, new int[]{R.layout.travel_pickup_normal_layout, R.layout.travel_pickup_driving_layout});
        // These two views have ids but no binding expressions. They still get fixed slots, 14 and
        // 15, so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.driver_pic_linear, 14);
        sViewsWithIds.put(R.id.driver_pic, 15);
    }

    public FragmentPickupArrivingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree once and returns the 16-slot array that the
        // other constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    public FragmentPickupArrivingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The index order here must match the slots fixed in the static block. The localFieldCount
        // of 2 reserves observer ids 0 and 1 for the driving and normal included bindings, as
        // dispatched in onFieldChange.
        super(dataBindingComponent, view, 2, (LinearLayout) bindings[7], (TravelPickupDrivingLayoutBinding) bindings[13],
                (TravelPickupNormalLayoutBinding) bindings[12], (MapCustomTextView) bindings[10], (MapImageView) bindings[6],
                (View) bindings[3], (MapImageView) bindings[15], (LinearLayout) bindings[14], (MapCustomTextView) bindings[1],
                (MapCustomTextView) bindings[2], (RelativeLayout) bindings[0], (MapTextView) bindings[9], (RelativeLayout) bindings[4]);
        // Every bit is set first, and invalidateAll below then narrows the word to the full-rebind
        // bit before the first bind.
        this.mDirtyFlags = -1;
        // Each tag is cleared after mapping, so the views no longer carry the binding tags that
        // mapBindings read.
        this.containerLayout.setTag(null);
        // Registers the included bindings as contained in this one; their bindings are still run
        // explicitly at the end of executeBindings.
        setContainedBinding(this.drivingLayout);
        setContainedBinding(this.normalLayout);
        this.estimatedTimeText.setTag(null);
        this.mapIcon.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.destinationText.setTag(null);
        this.topLayout.setTag(null);
        this.distanceText.setTag(null);
        this.driverNameText = (MapCustomTextView) bindings[11];
        this.driverNameText.setTag(null);
        this.taxiInfoBgImage = (MapImageView) bindings[5];
        this.taxiInfoBgImage.setTag(null);
        this.buttonBackgroundImage = (MapImageView) bindings[8];
        this.buttonBackgroundImage.setTag(null);
        this.bottomSheetLayout.setTag(null);
        setRootTag(view);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any partial bits, since the full-rebind bit 16 alone
            // passes the 20, 24 and 28 masks tested in executeBindings.
            this.mDirtyFlags = 16;
        }
        // The included bindings are invalidated as well, so a full rebind redraws them too.
        this.normalLayout.invalidateAll();
        this.drivingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first and then each included binding, so a pending child keeps
            // this binding pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.normalLayout.hasPendingBindings()) {
            return true;
        }
        return this.drivingLayout.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the driving layout and 1 is the normal layout; any other id is ignored
        // and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onNormalLayoutChange((TravelPickupNormalLayoutBinding) object, fieldId);
        }
        return onDrivingLayoutChange((TravelPickupDrivingLayoutBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.normalLayout.setLifecycleOwner(lifecycleOwner);
        this.drivingLayout.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onDrivingLayoutChange(TravelPickupDrivingLayoutBinding travelPickupDrivingLayoutBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1. A change to a specific property of the
        // included binding returns false and sets nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onNormalLayoutChange(TravelPickupNormalLayoutBinding travelPickupNormalLayoutBinding, int fieldId) {
        // This follows the same rule as the driving layout but marks bit 2.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. Returning false for any other id tells the caller the variable is
        // not part of this layout.
        if (BR.darkMode == variableId) {
            setDarkMode((Boolean) variable);
        } else if (BR.orderDetail != variableId) {
            return false;
        } else {
            setOrderDetailModel((OrderDetailModel) variable);
        }
        return true;
    }

    /**
     * Stores the value, ORs bit 4 under the lock, notifies BR.darkMode observers and asks for a
     * rebind. Several calls before the rebind just set the same bit again.
     */
    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setOrderDetailModel(@Nullable OrderDetailModel orderDetailModel) {
        // A null model is accepted; executeBindings then clears every text and image and treats
        // the service as not started.
        this.orderDetailModel = orderDetailModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so a setter running during this bind
            // sets fresh bits for another pass instead of having them wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean darkMode = this.mDarkMode;
        OrderDetailModel orderDetailModel = this.orderDetailModel;
        String carModel = null;
        int defaultTextColor = 0;
        Drawable closeBackground;
        int buttonBackgroundColor;
        int cardBackgroundColor;
        // Mask 20 means a full rebind or a dark-mode change. Only then are the close drawable and
        // the two background colours resolved, each from its target view's resources.
        if ((dirtyFlags & 20) != 0) {
            if ((dirtyFlags & 32) != 0) {
                if (darkMode) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags | 4096 | 16384 | 65536;
                } else {
                    dirtyFlags = dirtyFlags | 2048 | 8192 | 32768;
                }
            }
            if ((dirtyFlags & 64) != 0) {
                if (darkMode) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            int closeIconRes = darkMode ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close;
            Context context = this.divider.getContext();
            // The close icon is loaded through AppCompatResources from the divider's context and
            // later becomes the divider's background.
            closeBackground = AppCompatResources.getDrawable(context, closeIconRes);
            buttonBackgroundColor = ViewDataBinding.getColorFromResource(this.buttonBackgroundImage, darkMode ? R.color.hos_color_button_normal_dark : R.color.hos_color_button_normal);
            cardBackgroundColor = darkMode ? ViewDataBinding.getColorFromResource(this.bottomSheetLayout, R.color.hos_card_view_bg_dark) : ViewDataBinding.getColorFromResource(this.bottomSheetLayout, R.color.hos_card_view_bg);
        } else {
            // These zero placeholders are never applied, because the views are only written under
            // the same mask 20.
            closeBackground = null;
            cardBackgroundColor = 0;
            buttonBackgroundColor = 0;
        }
        // Mask 28 covers a full rebind, a dark-mode change or a model change. The model section
        // runs on a dark-mode change too, because the licence-plate colour depends on both inputs.
        long modelFlags = dirtyFlags & 28;
        boolean isStartService;
        int normalVisibility;
        String licensePlate;
        String driverStatus;
        String driverName;
        SpannableString driverStatusDetail;
        Drawable taxiInfoBg;
        Drawable carPic;
        int drivingVisibility;
        if (modelFlags != 0) {
            // Model getters are read only when the model or everything changed (mask 24); a null
            // model yields null texts and images.
            if ((dirtyFlags & 24) != 0 && orderDetailModel != null) {
                carModel = orderDetailModel.getCarModel();
                licensePlate = orderDetailModel.getLicensePlate();
                driverStatus = orderDetailModel.getDriverStatus();
                driverName = orderDetailModel.getDriverName();
                driverStatusDetail = orderDetailModel.getDriverStatusDetail();
                taxiInfoBg = orderDetailModel.getTaxiInfoBg();
                carPic = orderDetailModel.getCarPic();
            } else {
                licensePlate = null;
                driverStatus = null;
                driverName = null;
                driverStatusDetail = null;
                taxiInfoBg = null;
                carPic = null;
            }
            // A null model counts as not started.
            isStartService = orderDetailModel != null ? orderDetailModel.isStartService() : false;
            // Bit 0x40: service started, 0x20: not started
            if (modelFlags != 0) {
                // Exactly one of these two bits is set, and it selects which text colour is
                // computed below. For example, a started order in dark mode sets 64, so the plate
                // text becomes white.
                dirtyFlags = isStartService ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if ((dirtyFlags & 24) != 0) {
                long flagsWithService;
                long visibilityFlag;
                if (isStartService) {
                    flagsWithService = dirtyFlags | 256;
                    visibilityFlag = 1048576;
                } else {
                    flagsWithService = dirtyFlags | 128;
                    visibilityFlag = 524288;
                }
                dirtyFlags = flagsWithService | visibilityFlag;
            }
            if ((dirtyFlags & 24) != 0) {
                // One included layout shows at a time: started shows the driving layout and hides
                // the normal one, otherwise the reverse.
                drivingVisibility = isStartService ? View.VISIBLE : View.GONE;
                normalVisibility = isStartService ? View.GONE : View.VISIBLE;
            } else {
                normalVisibility = 0;
                drivingVisibility = 0;
            }
        } else {
            carModel = null;
            licensePlate = null;
            driverStatus = null;
            driverName = null;
            driverStatusDetail = null;
            taxiInfoBg = null;
            carPic = null;
            isStartService = false;
            normalVisibility = 0;
            drivingVisibility = 0;
        }
        int activatedTextColor;
        int serviceTextColor;
        // Mask 96 holds whenever the model section ran, since that section always sets 32 or 64.
        if ((dirtyFlags & 96) != 0) {
            if ((dirtyFlags & 32) != 0) {
                if (darkMode) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags | 4096 | 16384 | 65536;
                } else {
                    dirtyFlags = dirtyFlags | 2048 | 8192 | 32768;
                }
            }
            if ((dirtyFlags & 64) != 0) {
                dirtyFlags |= darkMode ? 262144 : 131072;
            }
            // Only the colour for the current service state is resolved; the other stays 0 and is
            // not chosen below.
            activatedTextColor = (dirtyFlags & 32) != 0
                    ? ViewDataBinding.getColorFromResource(this.distanceText, darkMode ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated) : 0;
            serviceTextColor = (dirtyFlags & 64) != 0
                    ? darkMode ? ViewDataBinding.getColorFromResource(this.distanceText, R.color.hos_color_white)
                    : ViewDataBinding.getColorFromResource(this.distanceText, R.color.hos_color_black) : 0;
        } else {
            serviceTextColor = 0;
            activatedTextColor = 0;
        }
        long textColorFlags = dirtyFlags & 28;
        // Worked case: setDarkMode(true) alone leaves the flags at 4. Mask 24 fails, so the texts
        // are untouched, but mask 28 passes. For a not-started order, the plate text then switches
        // to the dark activated colour.
        int licensePlateColor = textColorFlags != 0 ? isStartService ? serviceTextColor : activatedTextColor : defaultTextColor;
        if ((dirtyFlags & 24) != 0) {
            this.drivingLayout.getRoot().setVisibility(drivingVisibility);
            this.normalLayout.getRoot().setVisibility(normalVisibility);
            // Targets follow the code, not the view names: the car model goes to
            // estimatedTimeText, the car picture to mapIcon and the licence plate to distanceText.
            TextViewBindingAdapter.setText(this.estimatedTimeText, carModel);
            ImageViewBindingAdapter.setImageDrawable(this.mapIcon, carPic);
            TextViewBindingAdapter.setText(this.statusText, driverStatus);
            TextViewBindingAdapter.setText(this.destinationText, driverStatusDetail);
            TextViewBindingAdapter.setText(this.distanceText, licensePlate);
            TextViewBindingAdapter.setText(this.driverNameText, driverName);
            ImageViewBindingAdapter.setImageDrawable(this.taxiInfoBgImage, taxiInfoBg);
        }
        if ((dirtyFlags & 20) != 0) {
            // Dark mode is pushed into both included bindings, which apply it in their own
            // executeBindings calls at the end.
            this.drivingLayout.setDarkMode(darkMode);
            this.normalLayout.setDarkMode(darkMode);
            ViewBindingAdapter.setBackground(this.divider, closeBackground);
            // Colour ints are wrapped as drawable backgrounds through
            // Converters.convertColorToDrawable.
            ViewBindingAdapter.setBackground(this.buttonBackgroundImage, Converters.convertColorToDrawable(buttonBackgroundColor));
            ViewBindingAdapter.setBackground(this.bottomSheetLayout, Converters.convertColorToDrawable(cardBackgroundColor));
        }
        if (textColorFlags != 0) {
            // Applies the colour chosen for licensePlateColor. It is skipped when mask 28 is
            // clear, so the placeholder 0 is never set.
            this.distanceText.setTextColor(licensePlateColor);
        }
        // Included bindings always run last, even when no own bit was set, so changes they
        // reported through onFieldChange are flushed.
        ViewDataBinding.executeBindingsOn(this.normalLayout);
        ViewDataBinding.executeBindingsOn(this.drivingLayout);
    }
}
