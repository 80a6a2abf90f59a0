/*
 * Holds the parsed safe-driving flag: true means keyboard input is to be disabled, and it defaults
 * to false.
 */
package com.huawei.hicarsdk.capability.safedrive;

public class SafeDrivingRestrictionInfo {
    public boolean isDisableKeyboardInput;

    public SafeDrivingRestrictionInfo() {

    }

    public void setDisableKeyboardInput(boolean isDisableKeyboardInput) {
        this.isDisableKeyboardInput = isDisableKeyboardInput;
    }

}
