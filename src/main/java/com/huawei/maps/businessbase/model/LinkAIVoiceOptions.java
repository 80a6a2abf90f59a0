package com.huawei.maps.businessbase.model;

/**
 * Options of an AI voice deep link: only the campaign (utm) values of the link.
 */
public class LinkAIVoiceOptions extends LinkBaseOptions {
}
