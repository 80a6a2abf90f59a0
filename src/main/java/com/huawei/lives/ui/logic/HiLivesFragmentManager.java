/*
 * Static helpers that act only on the FragmentManager passed in and keep no state of their own.
 * showFragmentWithBackStack swaps the fragment in a container and records the swap on the back
 * stack, using the fragment's class name as both tag and entry name. clearBackStack pops every
 * recorded entry synchronously. The count and pop helpers expose the same stack to callers.
 */
package com.huawei.lives.ui.logic;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.skytone.framework.log.Logger;

/**
 * 定义fragment管理相关的方法
 *
 */
public class HiLivesFragmentManager {

    /**
     * 清除 BackFragment 栈
     *
     * @param fm FragmentManager
     */
    public static void clearBackStack(@NonNull FragmentManager fm) {
        // The count is read once before popping because each popBackStackImmediate shrinks the
        // live count. Testing the live value in the loop would stop after about half the entries,
        // for example after 2 of 4.
        final int fragCount = fm.getBackStackEntryCount();
        Logger.info("HiLivesFragmentManager", "frag count: " + fragCount);
        if (fragCount > 0) {
            for (int i = 0; i < fragCount; i++) {
                fm.popBackStackImmediate();
            }
        }
    }

    /**
     * 替换到指定的容器中
     *
     * @param fm       FragmentManager
     * @param fragment 要显示的frgment
     * @param replace  组件ID
     */
    public static void showFragmentWithBackStack(@NonNull FragmentManager fm, Fragment fragment,
                                                 @IdRes int replace) {
        FragmentTransaction fragTransaction = fm.beginTransaction();
        String fragName = fragment.getClass().getName();
        fragTransaction.replace(replace, fragment, fragName);
        fragTransaction.addToBackStack(fragName);
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, at the cost that the change may be dropped when that state is restored.
        fragTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取fragment 栈内数量
     *
     * @param fm FragmentManager
     * @return 栈内数量
     */
    public static int getBackStackCount(@NonNull FragmentManager fm) {
        return fm.getBackStackEntryCount();
    }

    public static void popBackStack(@NonNull FragmentManager fm) {
        // Unlike the pops in clearBackStack, this pop is queued, so getBackStackCount still
        // returns the old number until the manager runs its pending transactions.
        fm.popBackStack();
    }
}
