/*
 * Computes grid-based widths, margins and paddings and applies them to views. Most values come
 * from the shared static HwColumnSystem. Each getter refreshes it with updateConfigation and
 * switches it to the column type it needs before reading, so the instance keeps whatever type the
 * last caller set. getContentWidth and getSideMargin choose between magic-window, multi-window and
 * default cases. applyGridLayout and the padding and margin helpers then write those results into
 * a view's layout params or padding.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class GridUtils {

    /**
     * Created once, with the application context, when the class loads, so ContextUtils must
     * already hold that context the first time GridUtils is touched. It is shared by all getters
     * without locking.
     */
    public static final HwColumnSystem columnSystem = new HwColumnSystem(ContextUtils.getAppContext());

    public static void applyGridLayout(View view) {
        // 检查非空
        if (view == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        // 发送消息
        view.post(new Runnable() {
            @Override
            public void run() {
                // 判断屏幕是否为窄屏
                Boolean parentIsWindow = !ScreenVariableUtil.isNarrowScreen();
                // 获取tag值，并设置
                FrameLayout.LayoutParams viewLayout = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Tag Integer.MAX_VALUE holds the last applied wide/narrow decision; when it
                // matches, the params are already in that state and nothing is rewritten.
                if (parentIsWindow.equals(view.getTag(Integer.MAX_VALUE))) {
                    return;
                }
                view.setTag(Integer.MAX_VALUE, parentIsWindow);
                // Tag Integer.MIN_VALUE keeps the layout as first seen: gravity, left margin,
                // right margin, start margin, end margin and width. It is captured once, before
                // any change, so the last branch can restore it after a switch back to a narrow
                // non-pad screen.
                int [] originLayout = (int [])view.getTag(Integer.MIN_VALUE);
                if (originLayout == null) {
                    originLayout = new int[] {
                        viewLayout.gravity, viewLayout.leftMargin, viewLayout.rightMargin, viewLayout.getMarginStart(),
                        viewLayout.getMarginEnd(), viewLayout.width
                    };
                    view.setTag(Integer.MIN_VALUE, originLayout);
                }

                // Wide screens and pad mode both center the view at content width with zero
                // margins; every other case puts the saved original values back.
                if (parentIsWindow) {
                    viewLayout.gravity = Gravity.CENTER_HORIZONTAL;
                    viewLayout.leftMargin = 0;
                    viewLayout.rightMargin = 0;
                    viewLayout.setMarginStart(0);
                    viewLayout.setMarginEnd(0);
                    viewLayout.width = GridUtils.getContentWidth();
                } else if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                        // 平板状态中间居中
                    viewLayout.gravity = Gravity.CENTER_HORIZONTAL;
                    viewLayout.leftMargin = 0;
                    viewLayout.rightMargin = 0;
                    viewLayout.setMarginStart(0);
                    viewLayout.setMarginEnd(0);
                    viewLayout.width = GridUtils.getContentWidth();
                } else {
                        // 其它状态
                    viewLayout.gravity = originLayout[0];
                    viewLayout.leftMargin = originLayout[1];
                    viewLayout.rightMargin = originLayout[2];
                    viewLayout.setMarginStart(originLayout[3]);
                    viewLayout.setMarginEnd(originLayout[4]);
                    viewLayout.width = originLayout[5];
                }
                // Setting the params again makes the view request a new layout with the edited
                // values.
                view.setLayoutParams(viewLayout);
            }
        });
    }

    public static int getGridColumnWidth() {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        // Forces column type 0 on the shared instance, because getGridMarginForType may have left
        // another type; getColumnWidth(1) then gives the width of a single column.
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        return (int) columnSystem.getColumnWidth(1);
    }

    public static int getContentWidth() {
        Activity topActivity = BaseActivity.getTopActivity();
        // Magic window: the full current screen width minus one side margin on each side.
        if (DeviceUtils.isInMagicWindow()) {
            return ScreenUtils.getCurrentScreenWidth() - 2 * getSideMargin();
        }
        // 平板分屏状态下，使用静态方法获取宽度为屏幕本身的宽度，实际窗口是屏幕宽度的分屏份额
        if (ScreenVariableUtil.isSquareScreen() && topActivity != null && topActivity.isInMultiWindowMode()) {
            return ScreenUtils.getActivityScreenWidth(topActivity) - 2 * getGridMargin();
        }
        // A fresh type-0 column system is configured from the current display metrics, so the
        // shared instance is left untouched; its suggested width is returned.
        HwColumnSystem hwColumnSystem = new HwColumnSystem(ContextUtils.getAppContext(), 0);
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics3(true);
        hwColumnSystem.updateConfigation(ContextUtils.getAppContext(), displayMetrics.widthPixels,
            displayMetrics.heightPixels, displayMetrics.density);
        return hwColumnSystem.getSuggestWidth();
    }

    public static int getSideMargin() {
        if (DeviceUtils.isInMagicWindow()) {
            return ResUtils.getDimensionPixelSize(R.dimen.margin_l);
        }

        // 平板小窗模式
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            return getGridMargin();
        }

        if (!DeviceUtils.isMagicWindowActive()) {
            Logger.debugObject("GridUtils", "screenWidth: " + ScreenUtils.getScreenWidth(ContextUtils.getAppContext()));
        }

        // The default case centers the content, so each side gets half the leftover width; for
        // example, a 1200 px screen with 1000 px of content gives 100 px.
        return (ScreenUtils.getScreenWidth(ContextUtils.getAppContext()) - getContentWidth()) / 2;
    }

    public static int getGridGutter() {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        return columnSystem.getGutter();
    }

    public static int getGridMargin() {
        // Outside pad mode a fixed margin_l dimension is used; only pad mode reads the margin from
        // the column system.
        if (!DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            return ResUtils.getDimensionPixelSize(R.dimen.margin_l);
        }

        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        return columnSystem.getMargin();
    }

    /**
     * Leaves the shared column system set to mType; the other getters reset it to 0 before they
     * read.
     */
    public static int getGridMarginForType(int mType) {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != mType) {
            columnSystem.setColumnType(mType);
        }
        return columnSystem.getMargin();
    }

    public static int getGridTotalSpacing() {
        int gutter = getGridGutter();
        int columnWidth = getGridColumnWidth();
        int mMargin = getGridMarginForType(0);
        // Sum of one type-0 column width, one gutter and the type-0 margin; for example, 150 + 24
        // + 16 gives 190 px.
        return columnWidth + gutter + mMargin;
    }

    public static int getTwoColumnWidth() {
        int mType = 1;
        HwColumnSystem hwColumnSystem = new HwColumnSystem(ContextUtils.getAppContext(), mType);
        hwColumnSystem.updateConfigation(ContextUtils.getAppContext());
        // Span of two type-1 columns plus the one gutter between them; for example, 150 px columns
        // and a 24 px gutter give 324 px.
        return (int) (hwColumnSystem.getGutter() + 2 * hwColumnSystem.getColumnWidth(1));
    }

    public static void applyPaddingKeepVertical(View view, boolean cornerRadius) {
        if (view == null) {
            return;
        }

        // On foldable devices with cornerRadius, the horizontal padding is the side margin minus
        // the grid margin and top and bottom become 0. Without cornerRadius, the side margin is
        // used and the existing vertical padding is kept. Other devices get zero padding on all
        // sides.
        if (ScreenVariableUtil.isFoldableDevice()) {
            if (cornerRadius) {
                view.setPadding(GridUtils.getSideMargin() - getGridMargin(),
                    0, GridUtils.getSideMargin() - GridUtils.getGridMargin(), 0);
            } else {
                view.setPadding(GridUtils.getSideMargin(), view.getPaddingTop(),
                    GridUtils.getSideMargin(), view.getPaddingBottom());
            }
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    public static void applyHorizontalPadding(View view, boolean cornerRadius) {
        if (view == null) {
            return;
        }

        // Same split as applyPaddingKeepVertical but keyed on a square screen, and the vertical
        // padding is set to 0 in every branch.
        if (ScreenVariableUtil.isSquareScreen()) {
            if (cornerRadius) {
                view.setPadding(GridUtils.getSideMargin() - getGridMargin(),
                    0, GridUtils.getSideMargin() - GridUtils.getGridMargin(), 0);
            } else {
                view.setPadding(GridUtils.getSideMargin(), 0, GridUtils.getSideMargin(), 0);
            }
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    public static void setHorizontalPadding(View view, int defaultPadding) {
        if (view == null) {
            return;
        }

        view.setPadding(defaultPadding, 0, defaultPadding, 0);
    }

    public static void applyHorizontalMargins(View view) {
        if (view == null) {
            return;
        }

        // Requires the view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (ScreenVariableUtil.isSquareScreen()) {
            // In pad mode getGridMargin reads the same type-0 margin, so the result is 0. Outside
            // pad mode it is the type-0 grid margin minus margin_l.
            lp.leftMargin = getGridMarginForType(0) - GridUtils.getGridMargin();
            lp.rightMargin = getGridMarginForType(0) - GridUtils.getGridMargin();
        } else {
            lp.rightMargin = 0;
            lp.leftMargin = 0;
        }
        view.setLayoutParams(lp);
    }
}
