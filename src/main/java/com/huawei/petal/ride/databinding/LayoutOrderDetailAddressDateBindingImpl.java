/*
 * Concrete binding that copies an OrderDetailData's order date, order id and start and end
 * addresses into four text views, and its copy click listener onto the copy text view.
 * setOrderDetail stores the object, sets dirty bit 0x2 and requests a rebind, while invalidateAll
 * sets bit 0x4. executeBindings copies and clears the flags under the lock, reads the getters only
 * when the object is non-null, and writes all five values whenever mask 0x6 matches.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public class LayoutOrderDetailAddressDateBindingImpl extends LayoutOrderDetailAddressDateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_order, 6);
    sViewsWithIds.put(R.id.layoutTime, 7);
    sViewsWithIds.put(R.id.img1, 8);
    sViewsWithIds.put(R.id.layoutStart, 9);
    // Indices 6 to 10 hold the containers and the arrow image found by id. Indices 0 to 5 hold the
    // root and the five bound views, so mapBindings gets an array of 11.
    sViewsWithIds.put(R.id.layoutEnd, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // State
  public long mDirtyFlags = -1L;

  public LayoutOrderDetailAddressDateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public LayoutOrderDetailAddressDateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5]
        , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
        , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[2]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
        );
    this.endAddressTv.setTag(null);
    // The root ConstraintLayout has no field in the base class, so it is kept here.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.orderDateTv.setTag(null);
    this.startAddressTv.setTag(null);
    this.copyTv.setTag(null);
    this.orderIdTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.h0 routes to setExpanded and BR.z2 to setOrderDetail. The boolean cast unboxes, so null
    // for BR.h0 throws, whereas null for BR.z2 is accepted.
    if (BR.h0 == variableId) {
      setExpanded((boolean) variable);
    }
    else if (BR.z2 == variableId) {
      setOrderDetail((OrderDetailData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setExpanded(boolean Expanded) {
    this.mExpanded = Expanded;
  }
  @Override
  public void setOrderDetail(@Nullable OrderDetailData OrderDetail) {
    this.mOrderDetail = OrderDetail;
      synchronized(this) {
        // Bit 0x2 records a new detail, so the next pass rereads every getter.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.z2);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String orderDetailOrderDate = null;
    android.view.View.OnClickListener orderDetailCopyClick = null;
    // The detail is read once into a local, so the null check and the getters act on the same
    // object.
    OrderDetailData orderDetail = mOrderDetail;
    java.lang.String orderDetailEndAddress = null;
    java.lang.String orderDetailOrderId = null;
    java.lang.String orderDetailStartAddress = null;

    if ((dirtyFlags & 0x6L) != 0) {



        // When orderDetail is null, all five locals stay null and the views receive null text and
        // a null listener. For example, setOrderDetail(null) gives flags 0x2, 0x2 & 0x6 is
        // nonzero, and each text view is set to null.
        if (orderDetail != null) {
          // read orderDetail.getOrderDate()
          orderDetailOrderDate = orderDetail.getOrderDate();
          // read orderDetail.getCopyClick()
          orderDetailCopyClick = orderDetail.getCopyClick();
          // read orderDetail.getEndAddress()
          orderDetailEndAddress = orderDetail.getEndAddress();
          // read orderDetail.getOrderId()
          orderDetailOrderId = orderDetail.getOrderId();
          // read orderDetail.getStartAddress()
          orderDetailStartAddress = orderDetail.getStartAddress();
        }
    }
    // The writes use the same mask as the reads, so a pass with neither bit set leaves the views
    // untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressTv, orderDetailEndAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDateTv, orderDetailOrderDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startAddressTv, orderDetailStartAddress);
      // The copy listener goes through SearchResultBindingAdapter.setViewClickListener instead of
      // being set directly, and a null listener is passed to that adapter as is.
      com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.copyTv, orderDetailCopyClick);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdTv, orderDetailOrderId);
    }
  }
}
