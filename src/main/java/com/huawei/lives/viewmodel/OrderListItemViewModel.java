/*
 * Holds the display state of one order row for data binding. Each getter is marked bindable, and
 * each setter stores its value and then calls notifyPropertyChanged with that property's id, so
 * bound views re-read the getter. Setters return the same instance, so several can be chained when
 * filling a row.
 */
package com.huawei.lives.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Bindable state of one order list item. The numbers passed to notifyPropertyChanged
 * are the generated data binding property ids.
 */
public class OrderListItemViewModel extends BaseObservable {
    /**
     * Fields are public, so a direct write changes the value without notifying; bound views see it
     * only after a later notify or rebind.
     */
    public boolean visible;

    public boolean enabled;

    public boolean checked;

    public String title;

    public String subtitle;

    public String price;

    public int count;

    public boolean editable;

    public boolean selected;

    public String status;

    public boolean expanded;

    @Bindable
    public boolean getVisible() {
        return visible;
    }

    /**
     * The field is assigned before the notify so that a view reacting to the change reads the new
     * value through getVisible; reversing the two lines would let it read the old one.
     */
    public OrderListItemViewModel setVisible(boolean visible) {
        this.visible = visible;
        // Notifies even when the value is unchanged, so calling setVisible(true) twice triggers
        // two refreshes.
        notifyPropertyChanged(15);
        return this;
    }

    @Bindable
    public boolean getEnabled() {
        return enabled;
    }

    public OrderListItemViewModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(198);
        return this;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * A null title is stored and notified like any other value.
     */
    public OrderListItemViewModel setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(224);
        return this;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public OrderListItemViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(225);
        return this;
    }

    @Bindable
    public String getPrice() {
        return price;
    }

    public OrderListItemViewModel setPrice(String price) {
        this.price = price;
        notifyPropertyChanged(226);
        return this;
    }

    @Bindable
    public boolean getEditable() {
        return editable;
    }

    public OrderListItemViewModel setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(271);
        return this;
    }

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    public OrderListItemViewModel setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(280);
        return this;
    }

    @Bindable
    public boolean getExpanded() {
        return expanded;
    }

    public OrderListItemViewModel setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(281);
        return this;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    /**
     * No range check: zero or negative counts are stored and notified as given.
     */
    public OrderListItemViewModel setCount(int count) {
        this.count = count;
        notifyPropertyChanged(284);
        return this;
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public OrderListItemViewModel setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(290);
        return this;
    }

    @Bindable
    public boolean getChecked() {
        return checked;
    }

    /**
     * checked and selected are separate flags with separate ids; setting one leaves the other and
     * its bound views untouched.
     */
    public OrderListItemViewModel setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(295);
        return this;
    }
}
