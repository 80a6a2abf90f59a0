/*
 * Empty package-private type for a card's style, with no fields.
 */
package com.huawei.live.core.http.model.distribute;

class CardStyle {

    public CardStyle() {
    }

}
