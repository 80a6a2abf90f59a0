/*
 * Plain result holder of two int source codes and five strings, each stored and returned as given
 * by its accessor pair, with no parsing.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Voice source type answered for text-to-speech (MapNaviListener.getAccessTypeOfTTSSuccess): the
 * main and standby sources, the voice's language and speaker, and the server's status and return
 * code.
 */
public class TypeOfTTSInfo {
    /**
     * main and standby default to 0, and their code values are not defined in this class.
     */
    private int main;
    private int standby;
    private String languageCode;
    private String personCode;
    /**
     * status and returnCode are strings rather than ints, so compare them with equals, not
     * numerically; all the string fields are null until set.
     */
    private String status;
    private String returnCode;
    /**
     * returnDesc is free text held beside returnCode.
     */
    private String returnDesc;

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public int getStandby() {
        return standby;
    }

    public void setStandby(int standby) {
        this.standby = standby;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
