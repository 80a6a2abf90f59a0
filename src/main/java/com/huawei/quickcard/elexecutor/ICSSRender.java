package com.huawei.quickcard.elexecutor;

/**
 * A card's style sheet renderer, as providers hand it to card views (the providers here have
 * none: cards carry inline styles only).
 */
public interface ICSSRender {
}
