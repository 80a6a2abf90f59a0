/*
 * Empty package-private type that Card uses for its cardStyle field; it holds no data.
 */
package com.huawei.live.core.http.model.distrivbute;

class CardStyle {
}
