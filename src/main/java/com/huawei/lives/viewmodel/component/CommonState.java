package com.huawei.lives.viewmodel.component;

import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveDataGroup;

/**
 * 共用state数据
 *
 */
public class CommonState {
    /**
     * Final so combineAll and observers always refer to the same instances.
     */
    public final BooleanLiveData firstState = new BooleanLiveData();
    public final BooleanLiveData secondState = new BooleanLiveData();
    public final BooleanLiveData thirdState = new BooleanLiveData();
    public final BooleanLiveData fourthState = new BooleanLiveData();
    public final BooleanLiveData fifthState = new BooleanLiveData();
    public final BooleanLiveData sixthState = new BooleanLiveData();
    public final BooleanLiveData seventhState = new BooleanLiveData();

    public BooleanLiveData getSixthState() {
        return sixthState;
    }

    public BooleanLiveData getSecondState() {
        return secondState;
    }

    public BooleanLiveData getFifthState() {
        return fifthState;
    }

    public BooleanLiveData getFirstState() {
        return firstState;
    }

    public BooleanLiveData getThirdState() {
        return thirdState;
    }

    public BooleanLiveData getFourthState() {
        return fourthState;
    }

    public BooleanLiveData getSeventhState() {
        return seventhState;
    }

    /**
     * Registers all seven states with one BooleanLiveDataGroup created with true; a state added to
     * this class must also be added to this chain.
     */
    public void combineAll() {
        BooleanLiveDataGroup.create(true).addLiveData(firstState).addLiveData(secondState).addLiveData(thirdState)
            .addLiveData(fourthState).addLiveData(fifthState).addLiveData(sixthState).addLiveData(seventhState);
    }

    /**
     * Activate methods only ever set a state to true; nothing in this class clears one.
     */
    public void activateSixthState() {
        sixthState.setTrue();
    }

    public void activateSecondState() {
        secondState.setTrue();
    }

    public void activateFifthState() {
        fifthState.setTrue();
    }

    public void activateFirstState() {
        firstState.setTrue();
    }

    public void activateThirdState() {
        thirdState.setTrue();
    }

    public void activateFourthState() {
        fourthState.setTrue();
    }

    public void activateSeventhState() {
        seventhState.setTrue();
    }
}
