package com.huawei.quickcard.extension.global.api;

/**
 * The global functions the engine gives card scripts: each method of this interface becomes a
 * script function of the same name that calls the card's global function object ("$Export").
 */
public interface IJsFunction {
}
