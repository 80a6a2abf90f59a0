/*
 * Holds seven boolean live values that together describe which page state a screen shows. Each
 * value has many getter and setter aliases, so different layouts and view models can bind to the
 * same object under their own names. Every alias getter returns one of the seven final fields, and
 * every alias setter calls setTrue on one of them. A change made through any name therefore
 * reaches every observer of that field. isNoNetwork and isChild read two of the fields directly
 * for code that needs a plain boolean.
 */
package com.huawei.lives.viewmodel.component;

import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveDataGroup;

/**
 * 共用state数据
 *
 */
public class CommonState {
    /**
     * Final, so an alias getter always hands out the same instance, and a binding made through one
     * name stays attached after any state change.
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
     * Adds all seven values to one group created with true. The note below ties exclusivity to
     * this call, so an owner should call it before relying on an activate or show method to clear
     * the others.
     */
    public void combineAll() {
        BooleanLiveDataGroup.create(true).addLiveData(firstState).addLiveData(secondState).addLiveData(thirdState)
            .addLiveData(fourthState).addLiveData(fifthState).addLiveData(sixthState).addLiveData(seventhState);
    }

    /**
     * Each activate method sets only its own field to true; any clearing of the other states comes
     * from the group built in combineAll.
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

    /*
     * The seven states under the names the layouts and view models use. combineAll makes them
     * exclusive: activating one clears the others.
     * firstState: loading.
     * secondState: content.
     * thirdState: no network (network settings shown).
     * fourthState: load (server) error.
     * fifthState: empty.
     * sixthState: child or oversea account content.
     * seventhState: URL detector error.
     */

    public BooleanLiveData getLoadingVisible() {
        // This and the next four getters all return the loading state under different names.
        return firstState;
    }

    public BooleanLiveData getLoadingState() {
        return firstState;
    }

    public BooleanLiveData getProgressVisible() {
        return firstState;
    }

    public BooleanLiveData getProgress() {
        return firstState;
    }

    public BooleanLiveData getShowLoading() {
        return firstState;
    }

    /**
     * showLoading and toLoading are equivalent; both set the loading state.
     */
    public void showLoading() {
        firstState.setTrue();
    }

    public void toLoading() {
        firstState.setTrue();
    }

    public BooleanLiveData getShowContent() {
        return secondState;
    }

    public BooleanLiveData getContentVisible() {
        return secondState;
    }

    public BooleanLiveData getContentState() {
        return secondState;
    }

    public BooleanLiveData getSuccess() {
        return secondState;
    }

    public BooleanLiveData getSuccessState() {
        return secondState;
    }

    public BooleanLiveData getRefreshViewVisible() {
        return secondState;
    }

    /**
     * Returns the sixth state, not the second, although it sits among the content aliases, so a
     * view bound here follows the child or oversea account state.
     */
    public BooleanLiveData getTopTabVisible() {
        return sixthState;
    }

    /**
     * Returns the content state, unlike getTopTabVisible just above.
     */
    public BooleanLiveData getTabPointVisible() {
        return secondState;
    }

    public void showContent() {
        secondState.setTrue();
    }

    public void toSuccess() {
        secondState.setTrue();
    }

    public void activateContentFlag() {
        secondState.setTrue();
    }

    /**
     * The six getters from here on all return the no-network state, which isNoNetwork also reads.
     */
    public BooleanLiveData getShowNetworkSetting() {
        return thirdState;
    }

    public BooleanLiveData getSetNetworkVisible() {
        return thirdState;
    }

    public BooleanLiveData getSetNetwork() {
        return thirdState;
    }

    public BooleanLiveData getNetworkState() {
        return thirdState;
    }

    public BooleanLiveData getNetworkErrorVisible() {
        return thirdState;
    }

    public BooleanLiveData getNetworkErrorState() {
        return thirdState;
    }

    public void showNoNetwork() {
        thirdState.setTrue();
    }

    public void showNetworkError() {
        thirdState.setTrue();
    }

    public void toNoNetwork() {
        thirdState.setTrue();
    }

    /**
     * Every error getter and setter from here on maps to the fourth state.
     */
    public BooleanLiveData getShowLoadError() {
        return fourthState;
    }

    public BooleanLiveData getLoadError() {
        return fourthState;
    }

    public BooleanLiveData getServerErrorVisible() {
        return fourthState;
    }

    public BooleanLiveData getErrorVisible() {
        return fourthState;
    }

    public BooleanLiveData getErrorState() {
        return fourthState;
    }

    public void showError() {
        fourthState.setTrue();
    }

    public void showLoadFailed() {
        fourthState.setTrue();
    }

    public void toError() {
        fourthState.setTrue();
    }

    /**
     * Every empty getter and setter from here on maps to the fifth state.
     */
    public BooleanLiveData getEmptyVisible() {
        return fifthState;
    }

    public BooleanLiveData getEmptyViewVisible() {
        return fifthState;
    }

    public BooleanLiveData getNoContentState() {
        return fifthState;
    }

    public void showEmpty() {
        fifthState.setTrue();
    }

    public void toEmpty() {
        fifthState.setTrue();
    }

    public BooleanLiveData getShowOversea() {
        return sixthState;
    }

    public BooleanLiveData getOverseaVisible() {
        return sixthState;
    }

    public BooleanLiveData getOversea() {
        return sixthState;
    }

    public void showAccountContent() {
        sixthState.setTrue();
    }

    public void toAccountContent() {
        sixthState.setTrue();
    }

    public void toAccountState() {
        sixthState.setTrue();
    }

    /**
     * toChild sets the same sixth state as the account setters above, so isChild cannot tell a
     * child account from an oversea one.
     */
    public void toChild() {
        sixthState.setTrue();
    }

    /**
     * The URL detector error has only this getter and one setter.
     */
    public BooleanLiveData getShowUrlDetectorError() {
        return seventhState;
    }

    public void showUrlDetectorError() {
        seventhState.setTrue();
    }

    /**
     * Reads the no-network value at call time rather than subscribing, so it sees a change made
     * through any of the third state's aliases.
     */
    public boolean isNoNetwork() {
        return thirdState.isTrue();
    }

    public boolean isChild() {
        return sixthState.isTrue();
    }
}
