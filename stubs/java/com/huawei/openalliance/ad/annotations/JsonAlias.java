// Stand-in for the HUAWEI Ads SDK's JSON alias (com.huawei.openalliance.ad.annotations.JsonAlias):
// the JSON name a field is read from when it differs from the field's own name.
package com.huawei.openalliance.ad.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonAlias {
    String value();
}
