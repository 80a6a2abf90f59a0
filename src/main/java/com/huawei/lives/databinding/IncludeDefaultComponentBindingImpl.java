/*
 * Binds a DefaultFragmentViewModel to the ten-channel layout declared in
 * IncludeDefaultComponentBinding. The constructor maps the inflated views into a 41-slot array,
 * hands them to the base class and calls invalidateAll. Setting the view model, or a change in its
 * defaultChannel LiveData reported through onFieldChange, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the object lock, walks
 * viewModel.defaultChannel down to the names of channels 0 to 9, writes them into the text views
 * and attaches viewModel.clickEvent to the entries. dirtyFlags is the state shared by the setters,
 * the callback and executeBindings, always guarded by synchronized(this).
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.DefaultFragmentViewModel;
import com.huawei.lives.widget.BR;

import java.util.List;

public class IncludeDefaultComponentBindingImpl extends IncludeDefaultComponentBinding {

  /**
   * The layout includes no sub-layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 21 to 40 of the bindings array for views that carry an id but no
   * binding expression. Slots 1 to 20 are the expression-bound entries and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Entries come in pairs: each frame area id takes an odd slot and its icon id the following
    // even slot, for example 21 for the taxi area and 22 for its icon.
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_taxi, 21);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_taxi, 22);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_supermarket, 23);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_supermarket, 24);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_hotel, 25);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_hotel, 26);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_takeout, 27);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_takeout, 28);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_train, 29);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_train, 30);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_topup, 31);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_1, 32);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_airplane, 33);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_airplane, 34);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_shopping, 35);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_shopping, 36);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_courier, 37);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_courier, 38);
    sViewsWithIds.put(R.id.fl_channel_span_item_icon_area_more, 39);
    sViewsWithIds.put(R.id.iv_channel_span_item_icon_more, 40);
  }

  /**
   * The root LinearLayout from slot 0 is kept privately because the base class declares no field
   * for it.
   */
  @NonNull
  private final LinearLayout linearLayout;

  /* flag mapping
      flag 0 (0x1L): defaultChannel
      flag 1 (0x2L): fragmentViewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
  private long dirtyFlags = -1L;

  public IncludeDefaultComponentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 41 is the array size: the root plus 20 bound views plus 20 id-only views. Adding a view to
    // either group must grow this count and the index casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }

  private IncludeDefaultComponentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the local field count for the single observed LiveData. Odd slot n is a relative
    // layout and n+1 is its text view, and the pairs 1–2 through 19–20 carry channels 0 to 9 in
    // order. So relativeLayout8/textView8 (slots 1, 2) are channel 0, and
    // relativeLayout4/textView4 (slots 19, 20) are channel 9.
    super(bindingComponent, root, 1, (RelativeLayout) bindings[13], (RelativeLayout) bindings[17],
        (RelativeLayout) bindings[5], (RelativeLayout) bindings[19], (RelativeLayout) bindings[15],
        (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RelativeLayout) bindings[1],
        (RelativeLayout) bindings[11], (RelativeLayout) bindings[9], (FrameLayout) bindings[33],
        (FrameLayout) bindings[37], (FrameLayout) bindings[25], (FrameLayout) bindings[39],
        (FrameLayout) bindings[35], (FrameLayout) bindings[23], (FrameLayout) bindings[27],
        (FrameLayout) bindings[21], (FrameLayout) bindings[31], (FrameLayout) bindings[29],
        (ImageView) bindings[32], (ImageView) bindings[34], (ImageView) bindings[38],
        (ImageView) bindings[26], (ImageView) bindings[40], (ImageView) bindings[36],
        (ImageView) bindings[24], (ImageView) bindings[28], (ImageView) bindings[22],
        (ImageView) bindings[30], (TextView) bindings[14], (TextView) bindings[18],
        (TextView) bindings[6], (TextView) bindings[20], (TextView) bindings[16],
        (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[2],
        (TextView) bindings[12], (TextView) bindings[10]);
    // These views were found by their binding tags during mapBindings; once stored, their tags are
    // reset to null.
    this.relativeLayout1.setTag(null);
    this.relativeLayout2.setTag(null);
    this.relativeLayout3.setTag(null);
    this.relativeLayout4.setTag(null);
    this.relativeLayout5.setTag(null);
    this.relativeLayout6.setTag(null);
    this.relativeLayout7.setTag(null);
    this.relativeLayout8.setTag(null);
    this.relativeLayout9.setTag(null);
    this.relativeLayout10.setTag(null);
    this.linearLayout = (LinearLayout) bindings[0];
    this.linearLayout.setTag(null);
    this.textView1.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    this.textView8.setTag(null);
    this.textView9.setTag(null);
    this.textView10.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks everything dirty so the first rebind writes all texts and click events, even before a
    // view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x4 is the invalidate-all bit, and it passes both the 0x7 and
        // 0x6 masks in executeBindings, so every block runs.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Any nonzero bit means a rebind is still owed; only executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 is the id that setFragmentViewModel passes to notifyPropertyChanged. Any other id returns
    // false so the caller knows the variable was ignored, and a non-view-model object sent with id
    // 23 fails the cast with ClassCastException.
    if (23 == variableId) {
      setFragmentViewModel((DefaultFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragmentViewModel(@Nullable DefaultFragmentViewModel fragmentViewModel) {
    // The field is written before the flag is set, and executeBindings copies it into a local so
    // one pass uses one view model throughout.
    this.fragmentViewModel = fragmentViewModel;
    synchronized(this) {
      // Bit 0x2 marks the view model dirty, and ORing keeps bits already pending; for example, a
      // pending 0x1 from a LiveData change becomes 0x3.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  /**
   * localFieldId 0 is the slot registered by updateLiveDataRegistration(0, ...) in
   * executeBindings; it is the only slot, so any other id returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onDefaultChannelChanged((SafeMutableLiveData<DefaultFragmentViewModel.DefaultChannel>) object, fieldId);
    }
    return false;
  }
  private boolean onDefaultChannelChanged(SafeMutableLiveData<DefaultFragmentViewModel.DefaultChannel> ObservableField, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; returning false for other field ids tells
    // the framework no rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a change arriving during the rest
      // of this method sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    String channelName0 = null;
    String channelName1 = null;
    String channelName2 = null;
    String channelName3 = null;
    String channelName4 = null;
    String channelName5 = null;
    String channelName6 = null;
    String channelName7 = null;
    String channelName8 = null;
    String channelName9 = null;
    SafeMutableLiveData<DefaultFragmentViewModel.DefaultChannel> defaultChannel = null;
    List<DefaultFragmentViewModel.Channel> channelList = null;
    DefaultFragmentViewModel.DefaultChannel channelValue = null;
    LiveEvent fragmentViewModelClickEvent = null;
    DefaultFragmentViewModel.Channel channel8ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel9ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel6ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel5ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel4ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel3ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel2ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel1ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel0ValueChannelsItem = null;
    DefaultFragmentViewModel.Channel channel7ValueChannelsItem = null;
    DefaultFragmentViewModel viewModel = fragmentViewModel;

    // 0x7 covers all three bits, so the channel names are recomputed on any change. A LiveData
    // update alone gives 0x1, which passes this test but not the 0x6 test below, so texts are
    // rewritten while click events are left as they were.
    if ((dirtyFlagsLocal & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.defaultChannel
          defaultChannel = viewModel.defaultChannel;
        }
        // Registers the current defaultChannel in slot 0 so its changes reach onFieldChange,
        // replacing whatever was registered there before, including when null is passed because
        // the view model is null.
        updateLiveDataRegistration(0, defaultChannel);

        if (defaultChannel != null) {
          // read viewModel.defaultChannel.get()
          channelValue = defaultChannel.getValue();
        }

        if (channelValue != null) {
          // read viewModel.defaultChannel.get().channels
          channelList = channelValue.getChannels();
        }

        // A non-null list must hold at least ten entries, since get(9) on a shorter list throws
        // IndexOutOfBoundsException. Null entries are allowed and yield a null name.
        if (channelList != null) {
          // read viewModel.defaultChannel.get().channels.get(8)
          channel8ValueChannelsItem = channelList.get(8);
          // read viewModel.defaultChannel.get().channels.get(9)
          channel9ValueChannelsItem = channelList.get(9);
          // read viewModel.defaultChannel.get().channels.get(6)
          channel6ValueChannelsItem = channelList.get(6);
          // read viewModel.defaultChannel.get().channels.get(5)
          channel5ValueChannelsItem = channelList.get(5);
          // read viewModel.defaultChannel.get().channels.get(4)
          channel4ValueChannelsItem = channelList.get(4);
          // read viewModel.defaultChannel.get().channels.get(3)
          channel3ValueChannelsItem = channelList.get(3);
          // read viewModel.defaultChannel.get().channels.get(2)
          channel2ValueChannelsItem = channelList.get(2);
          // read viewModel.defaultChannel.get().channels.get(1)
          channel1ValueChannelsItem = channelList.get(1);
          // read viewModel.defaultChannel.get().channels.get(0)
          channel0ValueChannelsItem = channelList.get(0);
          // read viewModel.defaultChannel.get().channels.get(7)
          channel7ValueChannelsItem = channelList.get(7);
        }

        // A null at any step (view model, defaultChannel, its value, the list or an item) leaves
        // that channel's name null, and the text view is then set from null.
        if (channel8ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(8).name
          channelName8 = channel8ValueChannelsItem.getName();
        }
        if (channel9ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(9).name
          channelName9 = channel9ValueChannelsItem.getName();
        }
        if (channel6ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(6).name
          channelName6 = channel6ValueChannelsItem.getName();
        }
        if (channel5ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(5).name
          channelName5 = channel5ValueChannelsItem.getName();
        }
        if (channel4ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(4).name
          channelName4 = channel4ValueChannelsItem.getName();
        }
        if (channel3ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(3).name
          channelName3 = channel3ValueChannelsItem.getName();
        }
        if (channel2ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(2).name
          channelName2 = channel2ValueChannelsItem.getName();
        }
        if (channel1ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(1).name
          channelName1 = channel1ValueChannelsItem.getName();
        }
        if (channel0ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(0).name
          channelName0 = channel0ValueChannelsItem.getName();
        }
        if (channel7ValueChannelsItem != null) {
          // read viewModel.defaultChannel.get().channels.get(7).name
          channelName7 = channel7ValueChannelsItem.getName();
        }

        // The click event is read only when the view model bit or the invalidate-all bit is set.
        // On a LiveData-only change it stays null, but it is also not applied below.
        if ((dirtyFlagsLocal & 0x6L) != 0 && viewModel != null) {
          // read viewModel.clickEvent
          fragmentViewModelClickEvent = viewModel.clickEvent;
        }
    }
    // All ten entries receive the same click event with a null third argument; when the view model
    // is null, a null event is passed to every entry.
    if ((dirtyFlagsLocal & 0x6L) != 0) {
      ViewBindingAdapter.setClickEvent(this.relativeLayout1, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout2, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout3, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout4, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout5, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout6, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout7, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout8, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout9, fragmentViewModelClickEvent, null);
      ViewBindingAdapter.setClickEvent(this.relativeLayout10, fragmentViewModelClickEvent, null);
    }
    if ((dirtyFlagsLocal & 0x7L) != 0) {
      // Maps channel index to view as follows: textView8 gets 0, textView6 1, textView3 2,
      // textView7 3, textView10 4, textView9 5, textView1 6, textView5 7, textView2 8, textView4
      // 9.
      TextViewBindingAdapter.setText(this.textView1, channelName6);
      TextViewBindingAdapter.setText(this.textView2, channelName8);
      TextViewBindingAdapter.setText(this.textView3, channelName2);
      TextViewBindingAdapter.setText(this.textView4, channelName9);
      TextViewBindingAdapter.setText(this.textView5, channelName7);
      TextViewBindingAdapter.setText(this.textView6, channelName1);
      TextViewBindingAdapter.setText(this.textView7, channelName3);
      TextViewBindingAdapter.setText(this.textView8, channelName0);
      TextViewBindingAdapter.setText(this.textView9, channelName5);
      TextViewBindingAdapter.setText(this.textView10, channelName4);
    }
  }
}
