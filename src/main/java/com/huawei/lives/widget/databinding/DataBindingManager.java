package com.huawei.lives.widget.databinding;

/**
 * The BR ids under which the list adapters bind the night-mode and incognito-mode flags into every
 * row. 0 means "not bound" (BindingUtil skips id 0): the app's layouts declare neither variable.
 */
public final class DataBindingManager {

    private static final DataBindingManager INSTANCE = new DataBindingManager();

    private int nightModeVariableId;

    private int incognitoModeVariableId;

    private DataBindingManager() {
    }

    public static DataBindingManager getInstance() {
        return INSTANCE;
    }

    public int getNightModeVariableId() {
        return nightModeVariableId;
    }

    public int getIncognitoModeVariableId() {
        return incognitoModeVariableId;
    }
}
