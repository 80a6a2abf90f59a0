/*
 * Stand-in for com.huawei.uikit.hwadvancednumberpicker.widget.HwPickerScrollListener of Huawei's UI
 * kit, which no registry serves: the kit's picker tells it when an item reaches the centre while
 * scrolling (offset in items); the plain picker stand-in never scrolls by itself.
 */
package com.huawei.uikit.hwadvancednumberpicker.widget;

public class HwPickerScrollListener {
    public void onItemScrollCenter(int offset) {
    }
}
