package com.huawei.ohos.localability;

/**
 * A form an installed FA module declares: its ability, bundle, module and form name, and whether
 * it is the module's default form.
 */
public class FormInfo {
    private final String abilityName;

    private final String bundleName;

    private final String moduleName;

    private final String formName;

    private final boolean defaultForm;

    public FormInfo(String bundleName, String moduleName, String abilityName, String formName, boolean defaultForm) {
        this.bundleName = bundleName;
        this.moduleName = moduleName;
        this.abilityName = abilityName;
        this.formName = formName;
        this.defaultForm = defaultForm;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFormName() {
        return formName;
    }

    public boolean isDefaultForm() {
        return defaultForm;
    }
}
