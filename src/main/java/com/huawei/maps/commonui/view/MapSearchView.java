/*
 * An HwSearchView that shows or hides a voice button, a voice-assistant button and the close
 * button from the expansion state and the typed text, themes its inner views for light or dark
 * mode, and can set a query without SearchView treating it as a change. Each constructor runs
 * bindViews, which finds the child views and makes the voice button's parent a clickable
 * container. updateVoiceButtonVisibility records whether the view is expanded and installs
 * textWatcher. On each edit, textWatcher either uses a fallback rule or delegates to
 * updateButtonsForText. searchIconState must be set before setIsDark, which is where it picks the
 * hint icon.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * MapSearchView Class
 *
 */
public class MapSearchView extends HwSearchView {

    /**
     * The parent of voiceButton, set only when both voice views exist and that parent is a View;
     * while it is null, the watcher and updateVoiceButtonVisibility do nothing.
     */
    public View voiceButtonContainer;

    public View voiceButton;

    public View voiceAssistantButton;

    /**
     * When false, textWatcher never calls updateButtonsForText, so typing cannot reveal the
     * assistant button.
     */
    public boolean voiceAssistantAvailable;

    /**
     * Read only by setIsDark, so a new state shows its icon only on the next setIsDark call.
     */
    public SearchSelectState searchIconState = SearchSelectState.NONE;

    /**
     * Set to !iconified by updateVoiceButtonVisibility and read by textWatcher, which keeps the
     * container hidden while this is true.
     */
    public boolean searchExpanded = false;

    public View closeButton;

    public EditText searchEditText;

    /**
     * Read by updateButtonsForText: when true and the text is non-empty, the voice buttons give
     * way to the close button.
     */
    public boolean hideVoiceOnTyping;

    /**
     * Only afterTextChanged acts. With every checked view present and the assistant available, it
     * delegates to updateButtonsForText. Otherwise it uses the fallback rule below.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (voiceButtonContainer != null) {
                if (hasMissingViews() || !voiceAssistantAvailable) {
                    // Fallback rule: hidden while expanded, otherwise it copies the voice button's
                    // visibility. For example, collapsed with voiceButton VISIBLE gives a visible
                    // container and a hidden assistant button, so only the plain voice button
                    // shows.
                    int visibility = (searchExpanded) ? GONE : voiceButton.getVisibility();
                    voiceButtonContainer.setVisibility(visibility);
                    if (visibility == VISIBLE) {
                        voiceAssistantButton.setVisibility(GONE);
                    }
                } else {
                    updateButtonsForText(s);
                }
            }
        }
    };

    public MapSearchView(Context context) {
        super(context);
        // Looks up the children once super returns; any id that is not found leaves its field
        // null.
        bindViews();
    }

    public MapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public MapSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * setIconSizeFromDimen By Name dimension
     *
     * @param searchIcon icon
     * @param res        dimen
     */
    public final void setIconSizeFromDimen(ImageView searchIcon, @DimenRes int res) {
        // Changes the existing layout params in place, truncating the dimension to int (12dp at
        // density 3.0 gives 36px). No requestLayout is issued here, so the size applies at the
        // view's next layout.
        ViewGroup.LayoutParams layoutParams = searchIcon.getLayoutParams();
        layoutParams.width = (int) CommonUtil.getContext().getResources().getDimension(res);
        layoutParams.height = (int) CommonUtil.getContext().getResources().getDimension(res);
    }

    /**
     * Get searchFromOrTo
     *
     * @return searchFromOrTo
     */
    public SearchSelectState getSearchIconState() {
        return searchIconState;
    }

    /**
     * Set searchFromOrTo
     *
     * @param searchFromOrTo searchFromOrTo
     */
    public void setSearchIconState(SearchSelectState searchFromOrTo) {
        this.searchIconState = searchFromOrTo;
    }

    public View getVoiceButton() {
        return voiceButton;
    }

    public View getVoiceAssistantButton() {
        return voiceAssistantButton;
    }

    public void setVoiceAssistantAvailable(boolean available) {
        this.voiceAssistantAvailable = available;
    }

    /**
     * set voiceButton Visible after click the search icon
     *
     * @param iconified isOpen
     */
    public void updateVoiceButtonVisibility(boolean iconified) {
        // Does nothing until bindViews has found the container. The container shows, with the
        // assistant button hidden, only when iconified with an empty query. The watcher is removed
        // before it is added, so repeated calls leave exactly one registration.
        if (voiceButtonContainer != null) {
            if (iconified && TextUtils.isEmpty(getQuery())) {
                voiceButtonContainer.setVisibility(VISIBLE);
                voiceAssistantButton.setVisibility(GONE);
            } else {
                voiceButtonContainer.setVisibility(GONE);
            }
            searchExpanded = !iconified;
            searchEditText.removeTextChangedListener(textWatcher);
            searchEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The container's click listener forwards to voiceButton.performClick, so a tap anywhere on
     * the container acts like a tap on the voice button.
     */
    public final void bindViews() {
        searchEditText = (EditText) findViewById(R.id.search_src_text);
        voiceButton = findViewById(R.id.hwsearchview_voice_button);
        voiceAssistantButton = findViewById(R.id.voice_assistant_button);
        closeButton = findViewById(R.id.search_close_btn);
        if (voiceButton != null && voiceAssistantButton != null) {
            ViewParent parent = voiceButton.getParent();
            if (parent instanceof View) {
                voiceButtonContainer = (View) parent;
                voiceButtonContainer.setOnClickListener(view -> onVoiceButtonClick(view));
            }
        }
    }

    /**
     * After searching text changed, hides the voice buttons and shows the close button when
     * hideVoiceOnTyping is set and the text is not empty; otherwise shows the voice buttons.
     *
     * @param text Text string
     */
    public final void updateButtonsForText(Editable text) {
        // Returns without any change when the container, voice button or close button is null.
        if (hasMissingViews()) {
            return;
        }

        if (hideVoiceOnTyping && !TextUtils.isEmpty(text)) {
            voiceButtonContainer.setVisibility(GONE);
            voiceAssistantButton.setVisibility(GONE);
            voiceButton.setVisibility(GONE);
            closeButton.setVisibility(VISIBLE);
        } else {
            // In the resting state only the assistant button is shown inside the container; the
            // plain voice button and the close button stay GONE.
            voiceButtonContainer.setVisibility(VISIBLE);
            voiceAssistantButton.setVisibility(VISIBLE);
            voiceButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);
        }
    }

    /**
     * True when the container, the voice button or the close button is null; the assistant button
     * is not part of this check.
     */
    public final boolean hasMissingViews() {
        if (voiceButtonContainer == null) {
            return true;
        }
        if (voiceButton == null) {
            return true;
        }
        if (voiceButtonContainer == null) {
            return true;
        }
        return closeButton == null;
    }

    private void onVoiceButtonClick(View view) {
        voiceButton.performClick();
    }

    public EditText getEtSearchSrcText() {
        return searchEditText;
    }


    /**
     * Change icon style
     *
     * @param isDark is dark mode
     */
    public void setIsDark(boolean isDark) {
        // Each call resets the colours, backgrounds, 16dp horizontal search-bar padding, IME
        // options, hint icon, close icon and text direction. That makes it safe to call again
        // after the dark mode or searchIconState changes. The IME options give a search action key
        // and disable the fullscreen extract editor.
        LogM.logInfo("MapSearchView", "setIsDark");
        int textColor = getResources().getColor(isDark
                ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
        ((TextView) findViewById(R.id.hwsearchview_search_text_button)).setTextColor(textColor);
        Drawable drawableSearchButtonBg = getResources()
                .getDrawable(isDark ? R.drawable.map_searchview_button_press_bg_dark
                : R.drawable.map_searchview_button_press_bg);
        findViewById(R.id.hwsearchview_search_text_button).setBackground(drawableSearchButtonBg);
        Drawable drawableSecondaryBg = getResources()
                .getDrawable(isDark ? R.drawable.map_searchview_selector_dark : R.drawable.map_searchview_selector);
        findViewById(R.id.search_plate).setBackground(drawableSecondaryBg);
        findViewById(R.id.hwsearchview_search_bar).setPadding(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f), 0,
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f), 0);
        searchEditText.setTextColor(getResources()
                .getColor(isDark ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary));
        searchEditText.setHintTextColor(getResources()
                .getColor(isDark ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary));
        int imeOpt = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH;
        searchEditText.setImeOptions(imeOpt);
        // Show search icon
        ImageView mSearchHintIcon = findViewById(R.id.hwsearchview_search_src_icon);
        // Removes any tint so each chosen drawable shows its own colours.
        mSearchHintIcon.setImageTintList(null);
        // FROM, TO and ADDSTOPS get 12dp point markers; NONE takes the default branch with a 22dp
        // search glyph.
        switch (searchIconState) {
            case TO:
                mSearchHintIcon.setImageResource(isDark ? R.drawable.hos_ic_point_end_dark
                        : R.drawable.hos_ic_point_end);
                setIconSizeFromDimen(mSearchHintIcon, R.dimen.dp_12);
                break;
            case FROM:
                mSearchHintIcon.setImageResource(isDark ? R.drawable.hos_ic_point_start_dark
                        : R.drawable.hos_ic_point_start);
                setIconSizeFromDimen(mSearchHintIcon, R.dimen.dp_12);
                break;
            case ADDSTOPS:
                mSearchHintIcon.setImageResource(isDark ? R.drawable.waypoint_pass_point_dark
                        : R.drawable.waypoint_pass_point);
                setIconSizeFromDimen(mSearchHintIcon, R.dimen.dp_12);
                break;
            default:
                mSearchHintIcon.setImageResource(isDark ? R.drawable.hos_ic_search_dark : R.drawable.hos_ic_search);
                setIconSizeFromDimen(mSearchHintIcon, R.dimen.dp_22);
                break;
        }
        // Clear search icon
        ((AppCompatImageView) findViewById(R.id.search_close_btn))
                .setImageResource(isDark ? R.drawable.hos_ic_cancel_dark : R.drawable.hos_ic_cancel);
        // Set the direction of the search input box
        if (DeviceInfoUtils.isRtlLayout()) {
            searchEditText.setPadding(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0f), 0, 0, 0);
            searchEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            searchEditText.setPadding(0, 0, HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0f), 0);
            searchEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    public int getSelection() {
        // Returns -1 when the field has no selection.
        return searchEditText.getSelectionStart();
    }

    public void setSelection(int selection) {
        // -1, which getSelection returns when there is no cursor, is ignored. A position past the
        // current text length is ignored too: a saved 10 on 6-character text leaves the cursor
        // unchanged.
        if (selection == -1) {
            return;
        }
        Editable editableText = searchEditText.getText();
        if (editableText != null && selection <= editableText.length()) {
            searchEditText.setSelection(selection);
        }
    }

    /**
     * remove close Click Listener
     */
    public void removeCloseClickListener() {
        // Finds the close button again by id instead of using the closeButton field, and skips it
        // if it is not found.
        ImageView closeButton = (AppCompatImageView) findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
    }

    /**
     * Only opens the field's access; the null return exists because PrivilegedAction must return a
     * value.
     */
    public static Object makeFieldAccessible(Field oldQueryField) {
        oldQueryField.setAccessible(true);
        return null;
    }

    /**
     * Sets the query while writing it into the mOldQueryText field of SearchView first,
     * so that SearchView does not treat the programmatically set query as a change.
     *
     * @param query  the text the search view will set
     * @param submit a bool to indicate if the set query triggers a query submit
     */
    public void setQueryKeepingOldText(final CharSequence query, final boolean submit) {
        // Finds the private field on androidx SearchView by name, opens it inside doPrivileged,
        // writes the query into it and closes access again. Any reflection failure is logged and
        // setQuery still runs, so the query is always applied; only the old-text preset is lost.
        final String oldQueryTextFieldName = "mOldQueryText";
        try {
            final Class<?> superClass = SearchView.class;
            final Field oldQueryField = superClass.getDeclaredField(oldQueryTextFieldName);
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> makeFieldAccessible(oldQueryField));
            oldQueryField.set(this, query);
            oldQueryField.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException | SecurityException ex) {
            LogM.logError("MapSearchView", "exception " + ex.getMessage());
        }
        super.setQuery(query, submit);
    }

    /**
     * enum for search From or To
     */
    public enum SearchSelectState {
        /**
         * NONE
         */
        NONE(0),

        /**
         * FROM
         */
        FROM(1),

        /**
         * TO
         */
        TO(2),

        /**
         * add waypoint
         */
        ADDSTOPS(3);
        /**
         * Numeric code per state (NONE 0, FROM 1, TO 2, ADDSTOPS 3), returned by getValue.
         */
        public final int value;

        SearchSelectState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
