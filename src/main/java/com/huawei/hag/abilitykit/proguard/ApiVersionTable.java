/*
 * Fixed table of kit API names and version strings that CommonUtils2.getApiVersion and
 * isApiSupported scan in order. A name must match exactly, case included, and a name missing from
 * the array counts as unsupported.
 */
package com.huawei.hag.abilitykit.proguard;

import com.huawei.hag.abilitykit.entities.KitApiVersion;

/**
 * Supported kit api names and their versions
 */
public class ApiVersionTable {

    public static final KitApiVersion[] apiVersions = {
        new KitApiVersion("getAbilitiesByIntents", "3.0"),
        new KitApiVersion("addToFavorite", "3.0"),
        new KitApiVersion("filterAndCheckAbilityByCapability", "3.0"),
        new KitApiVersion("getCardViewByAbilityInfo", "3.0"),
        new KitApiVersion("startAbilityByAbilityInfo", "3.0"),
        new KitApiVersion("getCardViewByIntent", "2.0")
    };

}
