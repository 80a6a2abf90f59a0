package com.huawei.maps.businessbase.database.offline.bean;

/**
 * One downloaded or downloading offline map package (country, region or city) and its state.
 */
public class OfflineMapsRecord extends OfflineMapsRecordAll {
    // The catalogue fields are inherited; a downloaded record also keeps its update, pause and progress state.

    private int updateState;

    private int isUserPause;

    private int progress;

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public int getIsUserPause() {
        return isUserPause;
    }

    public void setIsUserPause(int isUserPause) {
        this.isUserPause = isUserPause;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
