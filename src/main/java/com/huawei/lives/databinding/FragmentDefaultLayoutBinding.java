/*
 * Abstract binding for the default fragment layout. It nests three child bindings (a default
 * component, a no-network layout and the location-warning layout) alongside a grid layout, a
 * content RelativeLayout and a FrameLayout. A single bindable DefaultFragmentViewModel feeds all
 * of them, and the concrete subclass spreads its fields over the views and the children.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.DefaultFragmentViewModel;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;

public abstract class FragmentDefaultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GridLinearLayout gridLayout;

  @NonNull
  public final IncludeDefaultComponentBinding includeDefaultComponent;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final IncludeNoNetworkLayoutBinding includeNoNetwork;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComponetWarnLocationErrorLayoutBinding componetWarnLocation;

  @Bindable
  protected DefaultFragmentViewModel viewModel;

  protected FragmentDefaultLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridLinearLayout gridLayout,
      IncludeDefaultComponentBinding includeDefaultComponent, RelativeLayout contentLayout,
      IncludeNoNetworkLayoutBinding includeNoNetwork, FrameLayout frameLayout,
      ComponetWarnLocationErrorLayoutBinding componetWarnLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayout = gridLayout;
    this.includeDefaultComponent = includeDefaultComponent;
    // setContainedBinding makes this binding the child's parent, so a rebind the child requests is
    // routed through this binding. The same call follows each of the three child fields.
    setContainedBinding(this.includeDefaultComponent);
    this.contentLayout = contentLayout;
    this.includeNoNetwork = includeNoNetwork;
    setContainedBinding(this.includeNoNetwork);
    this.frameLayout = frameLayout;
    this.componetWarnLocation = componetWarnLocation;
    setContainedBinding(this.componetWarnLocation);
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable DefaultFragmentViewModel viewModel);
}
