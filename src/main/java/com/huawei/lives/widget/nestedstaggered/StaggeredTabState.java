/*
 * Integer codes for the whole-tab states that StaggeredTabViewPromptLayout.bind switches on.
 */
package com.huawei.lives.widget.nestedstaggered;

public interface StaggeredTabState {
    int ERROR = -1;
    int SUCCESS = 0;
    int LOADING = 1;
    int NO_INTERNET = 2;
    int EMPTY = 3;

}
