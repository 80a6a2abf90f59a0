package com.huawei.hicarsdk.builder;

/**
 * Card declare
 */
public class Card {
}
