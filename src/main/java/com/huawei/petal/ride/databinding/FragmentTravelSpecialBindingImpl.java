/*
 * Generated binding that fills the abstract fields from a 6-slot view array and keeps a bit mask
 * of pending changes. Setters and header changes set bits and request a rebind. executeBindings
 * then takes and clears the mask and only writes to views whose bits are set. The included header
 * binding gets invalidated, receives the lifecycle owner and is executed alongside this one.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapCustomSwitch;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.mine.viewmodel.TravelSpecialViewModel;

@SuppressWarnings("all")
public class FragmentTravelSpecialBindingImpl extends FragmentTravelSpecialBinding{
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root (slot 0) includes setting_public_head, and that include's binding lands in slot 4
    // of the 6-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"setting_public_head"},
            new int[] {4},
            new int[] {R.layout.setting_public_head});
    sViewsWithIds = new SparseIntArray();
    // switchLocation has an id but no expressions, so it only gets slot 5, which is later cast to
    // the location switch.
    sViewsWithIds.put(R.id.switchLocation, 5);
  }
  // views
  @NonNull
  public final MapTextView primaryText;
  @NonNull
  public final MapTextView secondaryText;
  /**
   * Bits: 0x1 header changed, 0x2 flag changed, 0x8 full invalidate. The field starts at -1 (all
   * bits) until the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1;

  public FragmentTravelSpecialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentTravelSpecialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed: the header binding in slot 4, which onFieldChange sees as id 0.
    // Slots 2 and 3 hold the two text views.
    super(bindingComponent, root, 1 ,(LinearLayout) bindings[0], (RelativeLayout) bindings[1],(SettingPublicHeadBinding) bindings[4],(MapCustomSwitch) bindings[5]
        );
    this.container.setTag(null);
    this.primaryText = (MapTextView) bindings[2];
    this.primaryText.setTag(null);
    this.secondaryText = (MapTextView) bindings[3];
    this.secondaryText.setTag(null);
    this.cardLayout.setTag(null);
    // Registers the header as a child so that its _all change notices come back through
    // onFieldChange.
    setContainedBinding(this.publicHead);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 falls inside the 0xa mask used in executeBindings, so a full invalidate reapplies
      // colors and background even if the flag never changed.
      mDirtyFlags = 0x8L;
    }
    publicHead.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (publicHead.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The isDark id drives the switch flag. The cast unboxes, so a null value throws
    // NullPointerException.
    if (BR.isDark == variableId) {
      setSwitchChecked((boolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((TravelSpecialViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TravelSpecialViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
    // does not read it.
    this.viewModel = ViewModel;
  }
  public void setSwitchChecked(boolean SwitchChecked) {
    this.switchChecked = SwitchChecked;
    synchronized(this) {
      // 0x2 is the flag's bit; together with 0x8 it forms the 0xa mask.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isDark);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    publicHead.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int variableId) {
    switch (localFieldId) {
      case 0: {
        return onChangePublicHead((SettingPublicHeadBinding) object, variableId);
      }
    }
    return false;
  }
  public final boolean onChangePublicHead(SettingPublicHeadBinding publicHead, int fieldId) {
    // Only a whole-binding change sets 0x1. Because 0x1 is outside 0xa it does not reapply colors;
    // the header itself is refreshed by executeBindingsOn.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the mask under the lock, so changes made during this pass set fresh bits
      // and trigger the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int secondaryTextColor = 0;
    int primaryTextColor = 0;
    Drawable cardBackground = null;
    boolean viewModelSwitchChecked = false;

    viewModelSwitchChecked = switchChecked;
    // Example: setSwitchChecked(true) sets 0x2, and 0x2 & 0xa is nonzero, so the white colors and
    // the dark card drawable are chosen. With neither 0x2 nor 0x8 set, nothing here runs and the
    // views keep their values.
    if ((dirtyFlags & 0xaL) != 0) {
      if((dirtyFlags & 0xaL) != 0) {
        if(viewModelSwitchChecked) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
      }

        // Each color resolves through its own text view: true picks the white_* resources, false
        // the black_* ones.
        secondaryTextColor = ViewDataBinding.getColorFromResource(this.secondaryText, viewModelSwitchChecked
                ? R.color.white_60_opacity
                : R.color.black_60_opacity);
        primaryTextColor = ViewDataBinding.getColorFromResource(this.primaryText, viewModelSwitchChecked
                ? R.color.white_86_opacity
                : R.color.black_90_opacity);
        cardBackground = viewModelSwitchChecked
                ? AppCompatResources.getDrawable(cardLayout.getContext(), R.drawable.hos_card_bg_dark)
                : AppCompatResources.getDrawable(cardLayout.getContext(), R.drawable.hos_card_bg);

    }
    // batch finished
    if ((dirtyFlags & 0xaL) != 0) {
      this.primaryText.setTextColor(primaryTextColor);
      this.secondaryText.setTextColor(secondaryTextColor);
      ViewBindingAdapter.setBackground(this.cardLayout, cardBackground);
      // Pushes the same flag to the included header through its setDark setter.
      this.publicHead.setDark(viewModelSwitchChecked);
    }
    // Runs the header's pending bindings on every pass, after this layout's own views are set.
    executeBindingsOn(publicHead);
  }
}
