// Stand-in for the FAQ SDK's module config reply (com.huawei.phoneservice.faq.base.entity
// .ModuleConfigResponse): the modules the FAQ service offers.
package com.huawei.phoneservice.faq.base.entity;

import java.util.List;

public class ModuleConfigResponse {
    private List<ModuleListBean> moduleList;

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public static class ModuleListBean {
    }
}
