package com.huawei.hvi.ability.component.log;

/***
* log config
*/
public interface ILogConfig {
    /***
    * log config
    */
    interface Config {
    }
}
