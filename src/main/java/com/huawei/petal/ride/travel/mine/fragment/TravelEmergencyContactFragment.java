/*
 * Shows, adds, edits and deletes one emergency contact for ride travel. The name and phone come
 * first from fragment arguments in onCreate, then from the activity-scoped
 * EmergencyContactViewModel, whose contact LiveData feeds onContactLoaded and whose close-dialog
 * LiveData ends a pending save. The showingContact flag and the binding's enabled flag choose
 * between a summary with a masked phone and an input form, and updateViews redraws from these
 * fields. Text watchers recolour the save button as the inputs become valid, and a global layout
 * listener scrolls the form so the focused input clears the soft keyboard.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.DelEmergenctContactConfirmDialogBinding;
import com.huawei.petal.ride.databinding.FragmentTravelEmergencyContactLayoutBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.EmergencyContactViewModel;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.util.SafeString;

import java8.util.Optional;

public class TravelEmergencyContactFragment
        extends DeepLinkBaseFragment<FragmentTravelEmergencyContactLayoutBinding> {
    private static final String TAG = "TravelSettingsPrivacyManagementFragment";
    /**
     * Set when a save request is sent and cleared by onCloseDialog; while set, further save taps
     * are ignored.
     */
    private boolean saving = false;
    private EmergencyContactViewModel viewModel;
    /**
     * Last known contact values, from the arguments or the view model; cancel restores the inputs
     * from them.
     */
    private String contactPhone;
    private String contactName;
    private MapAlertDialog deleteDialog;
    /**
     * True while the summary is shown; updateViews reads it to choose which texts to bind.
     */
    private boolean showingContact = false;
    /**
     * Focus and keyboard state seen at the previous layout pass, compared in adjustKeyboardScroll
     * to detect a change.
     */
    private boolean phoneFocused = false;
    private boolean nameFocused = false;
    private boolean keyboardShown = false;
    /**
     * Both the divider spacer height and the Y position the scroll view moves to; kept as a field
     * so the delayed runnable reads the latest value.
     */
    private int scrollOffset = 0;
    /**
     * Held in a field so onDestroyView removes the same listener instance that bindListeners
     * added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardScrollListener = this::adjustKeyboardScroll;

    /**
     * Applies a contact from the view model: stores both values, fills the inputs, shows the
     * summary only when both name and phone are non-empty, and disables editing before redrawing.
     */
    private void onContactLoaded(EmergencyContact emergencyContact) {
        this.contactPhone = emergencyContact.getEmergencyContactPhone();
        this.contactName = emergencyContact.getEmergencyContactName();
        this.binding.nameInput.setText(this.contactName);
        this.binding.phoneInput.setText(this.contactPhone);
        this.showingContact = !TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(contactPhone);
        this.binding.setEnabled(false);
        this.binding.nameInput.setText(this.contactName);
        this.binding.phoneInput.setText(this.contactPhone);
        this.updateViews();
    }

    /**
     * Runs when the view model signals the dialog should close; the Boolean value is ignored. It
     * clears the button's selected state and allows another save.
     */
    private void onCloseDialog(Boolean b) {
        if (binding != null) {
            this.binding.setSelected(false);
        }
        this.saving = false;
    }

    /**
     * Opens the delete confirmation only when a contact name exists and the form is not in edit
     * mode; a repeat tap within the double-click window is dropped.
     */
    private void onDeleteClick(View view) {
        if (DoubleClickUtil.isKeyDoubleClick("TRAVEL_EMERGENCY_CONTACT_CLICK")) {
            LogM.logWarning(TAG,"travel emergency contact double click");
            return;
        }
        if (TextUtils.isEmpty(contactName)
                || this.binding.getEnabled()) {
            return;
        }
        showDeleteDialog();
    }

    /**
     * Returns to editing: enables the inputs, hides the summary and restores the last known
     * values, discarding unsaved edits.
     */
    private void onCancelClick(View view) {
        if (this.binding == null) {
            return;
        }
        this.binding.setEnabled(true);
        this.showingContact = false;
        this.binding.nameInput.setText(this.contactName);
        this.binding.phoneInput.setText(this.contactPhone);
        this.updateViews();
    }

    /**
     * Switches to the summary state with editing disabled and empties both inputs.
     */
    private void onAddClick(View view) {
        if (this.binding == null) {
            return;
        }
        this.showingContact = true;
        this.binding.setEnabled(false);
        this.binding.nameInput.setText("");
        this.binding.phoneInput.setText("");
        this.updateViews();
    }

    private void onCancelDeleteClick(View view) {
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
        }
    }

    /**
     * Asks the view model to delete the contact, then closes the dialog without waiting for the
     * result.
     */
    private void onConfirmDeleteClick(View view) {
        this.viewModel.delEmergencyContact();
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
        }
    }

    /**
     * Inflates the confirmation layout without a parent and wires its two buttons; the dialog is
     * kept in deleteDialog so either button can dismiss it.
     */
    private void showDeleteDialog() {
        DelEmergenctContactConfirmDialogBinding dialog =
                DataBindingUtil.inflate(LayoutInflater.from(getContext())
                        , R.layout.del_emergenct_contact_confirm_dialog
                        , null
                        , false);
        dialog.setCancelListener(view -> onCancelDeleteClick(view));
        dialog.setDeleteListener(view -> onConfirmDeleteClick(view));
        deleteDialog = new MapAlertDialog.Builder(getContext())
                .setCustomView(dialog.getRoot(), dialog.getDialogParams()).showDialog();
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        if (this.binding == null) {
            return;
        }
        // Input text colour follows the theme: white in dark mode, black otherwise.
        this.binding.setInputType(
                CommonUtil.getColor(
                        isDarkMode ? R.color.white : R.color.black));
    }

    @Override
    public void initView() {
        super.initView();
        if (this.binding == null) {
            return;
        }
        this.binding.setLoading(UIModeUtil.isDarkMode());
        this.viewModel = getActivityViewModel(EmergencyContactViewModel.class);
        // Requests the stored contact; the result arrives through the LiveData observed at the end
        // of this method.
        this.viewModel.getEmergencyContact();
        this.binding.headBinding.setText(CommonUtil.getString2(R.string.travel_emergency_contact));
        this.binding.headBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapNavController.navigateUp(TravelEmergencyContactFragment.this);
            }
        });
        // Here the fields still hold the values from the arguments, so the summary appears at once
        // when both were passed.
        this.showingContact = !TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(contactPhone);

        this.updateViews();

        bindListeners();

        bindClickListeners();

        // Observers are tied to the fragment's lifecycle, so they stop receiving values once it is
        // destroyed.
        this.viewModel.getEmergencyContactLiveData().observe(this, emergencyContact -> onContactLoaded(emergencyContact));

        this.viewModel.getIsCloseDialog().observe(this, aBoolean -> onCloseDialog(aBoolean));
    }

    /**
     * Shows the pressed background only when both inputs pass validation, for example a
     * 5-character name with phone 13812345678; otherwise the unpressed one. It only changes the
     * look; the click handler validates again.
     */
    private void updateSaveButton() {
        if (binding == null) {
            return;
        }

        if (isNameValid() && isPhoneValid()) {
            this.binding.actionLayout.setBackgroundResource(R.drawable.travel_save_pressed_btn);
        } else {
            this.binding.actionLayout.setBackgroundResource(R.drawable.travel_save_unpressed_btn);
        }
    }

    /**
     * Runs only from the layout listener in bindListeners. The cached focus and keyboard
     * flags let it skip work when nothing changed since the last call.
     */
    private void adjustKeyboardScroll() {
        if (binding == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A null result from the display helper counts as keyboard hidden.
        boolean isKeyboardShown =
                Optional.ofNullable(HwMapDisplayUtil.isSoftKeyboardShown(activity))
                        .orElse(false);
        if (phoneFocused == this.binding.phoneInput.hasFocus()
                && nameFocused == this.binding.nameInput.hasFocus()
                && keyboardShown == isKeyboardShown) {
            LogM.logWarning(TAG, "Height not change");
            return;
        }
        phoneFocused = this.binding.phoneInput.hasFocus();
        nameFocused = this.binding.nameInput.hasFocus();
        keyboardShown = isKeyboardShown;

        // Reset so that when no input is focused with the keyboard up, the spacer collapses to
        // zero.
        scrollOffset = 0;

        // Leave room below the focused input so the soft keyboard does not cover it
        if (phoneFocused
                && isKeyboardShown) {
            // For the phone input the offset covers the whole content height plus 40 dp, for
            // example 600 px of content at density 3 gives about 600 + 120 = 720 px.
            scrollOffset = this.binding.contentLayout.getMeasuredHeight()
                    + HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 40.0f);
        } else if (nameFocused && isKeyboardShown) {
            scrollOffset
                    = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 40.0f);
        } else {
            scrollOffset
                    = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 0.0f);
        }

        // Nothing to do when the scroll view already sits at the target.
        if (this.binding.scrollView.getScrollY() == scrollOffset) {
            LogM.logWarning(TAG, "Y Do not need move");
            return;
        }

        // Stretching the divider to the offset height adds scrollable room below the content, so
        // the target position can be reached.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                scrollOffset);
        this.binding.divider.setLayoutParams(layoutParams);

        // Delayed 100 ms so the scroll runs after the divider's new height is laid out. The offset
        // is used as the absolute target position.
        ExecutorUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, scrollOffset);
            }
        }, 100);
    }

    /**
     * Binds texts for the current mode. In summary mode the name is shown along with the add
     * prompts; in form mode the recommended prompts and the save subtitle are set instead.
     */
    private void updateViews() {
        if (binding == null) {
            return;
        }

        this.binding.setVisible(this.showingContact);

        if (this.showingContact) {
            this.binding.setName(this.contactName);
            // Only an 11-character phone is masked, keeping the first three and last three
            // characters, so 13812345678 becomes 138*****678; other lengths leave the previous
            // address text in place.
            if (this.contactPhone != null && this.contactPhone.length() == 11) {
                // Hide the middle digits of the phone number
                String address = SafeString.substring(this.contactPhone, 0, 3)
                        + "*****"
                        + SafeString.substring(this.contactPhone, 8, 11);
                this.binding.setAddress(address);
            }
            this.binding.setPhone(CommonUtil.getString2(R.string.travel_emergency_contact_add));
            this.binding.setRelation(CommonUtil.getString2(R.string.travel_emergency_contact_add_description));
            this.binding.setAgreed(true);
        } else {
            this.binding.setAgreed(false);
            this.binding.setPhone(CommonUtil.getString2(R.string.travel_emergency_contact_recommended_add));
            this.binding.setRelation(CommonUtil.getString2(R.string.travel_emergency_contact_description));

            this.binding.subtitleText.setText(CommonUtil.getString2(R.string.travel_emergency_contact_save));
            this.binding.subtitleText.setTextColor(CommonUtil.getColor(R.color.hos_text_color_primary_dark));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_emergency_contact_layout;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These arguments prefill the contact fields that initView reads.
        final SafeBundle bundle = getSafeArguments();
        this.contactName = bundle.getString("emergencyContactName");
        this.contactPhone = bundle.getString("emergencyContactPhone");
    }

    /**
     * Sets the initial save button look, then refreshes it after every text change in either
     * input.
     */
    private void bindListeners() {
        if (this.binding == null) {
            return;
        }

        updateSaveButton();

        this.binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });

        this.binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });

        // Leaving the phone input with an invalid number turns the checked flag on; gaining focus
        // turns it off.
        this.binding.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                binding.setChecked(!focused && !isPhoneValid());
            }
        });

        // The listener calls adjustKeyboardScroll on every layout pass of the window, until
        // onDestroyView removes it.
        this.binding.phoneInput.getViewTreeObserver().addOnGlobalLayoutListener(keyboardScrollListener);
    }

    @Override
    public void onDestroyView() {
        if (this.binding != null) {
            // Removal happens before super.onDestroyView, while the binding and its view tree are
            // still reachable.
            this.binding.phoneInput.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardScrollListener);
        }
        super.onDestroyView();
    }

    /**
     * Accepts 1 to 19 characters: a 19-character name passes, a 20-character name or empty text
     * fails.
     */
    private boolean isNameValid() {
        if (this.binding == null) {
            return false;
        }

        final String name = this.binding.nameInput.getText().toString();
        return !TextUtils.isEmpty(name)
                && name.length() >= 1 && name.length() < 20;
    }

    /**
     * Wires the save button, and the warning, back and title views to delete, cancel and add.
     */
    private void bindClickListeners() {
        if (this.binding == null) {
            return;
        }

        this.binding.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding == null) {
                    return;
                }

                // Save and delete share one double-click key, so a tap on one can suppress a quick
                // tap on the other.
                if (DoubleClickUtil.isKeyDoubleClick("TRAVEL_EMERGENCY_CONTACT_CLICK")) {
                    LogM.logWarning(TAG,"travel emergency contact double click");
                    return;
                }

                if (viewModel == null) {
                    return;
                }

                if (!isNameValid() || !isPhoneValid()) {
                    LogM.logWarning(TAG, "name or phone can not save");
                    return;
                }
                // A second save is refused until onCloseDialog clears the flag.
                if (saving) {
                    return;
                }
                saving = true;
                // The selected state stays on until onCloseDialog resets it.
                binding.setSelected(true);
                viewModel.saveEmergencyContact(binding.nameInput.getText().toString(),
                        binding.phoneInput.getText().toString());
            }
        });
        this.binding.warningText.setOnClickListener(view -> onDeleteClick(view));

        this.binding.backIcon.setOnClickListener(view -> onCancelClick(view));

        this.binding.titleText.setOnClickListener(view -> onAddClick(view));
    }

    /**
     * Requires exactly 11 characters starting with 1: 13812345678 passes, while 23812345678 or a
     * 10-character value fails. Other characters are not checked.
     */
    private boolean isPhoneValid() {
        if (this.binding == null) {
            return false;
        }
        final String phone = this.binding.phoneInput.getText().toString();
        return !TextUtils.isEmpty(phone)
                && phone.startsWith("1")
                && phone.length() == 11;
    }
}
