/*
 * Fixed, unmodifiable tables pair service ids with the integer creative-type lists each one
 * supports. The full table has six entries and the reduced table has one.
 */
package com.huawei.lives.publicservice;

import com.huawei.live.core.http.model.distribute.SupportCreativeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SupportCreativeTypeParams {

    /**
     * Every list is wrapped unmodifiable, so a list shared between entries, such as fullTypes,
     * cannot be changed through the list itself.
     */
    public static final List<Integer> defaultTypes = Collections.unmodifiableList(Arrays.asList(2, 4, 1));
    public static final List<Integer> zeroTypes = Collections.unmodifiableList(Collections.singletonList(0));
    public static final List<Integer> extendedTypes = Collections.unmodifiableList(Arrays.asList(1, 9, 0));
    public static final List<Integer> fullTypes = Collections.unmodifiableList(Arrays.asList(2, 3, 1, 0));
    public static final List<Integer> reducedTypes = Collections.unmodifiableList(Arrays.asList(3, 2, 1));


    /**
     * Two of these ids also appear in FollowPubConstant.knownCodes, and the entries keep the order
     * written here.
     */
    public static final List<SupportCreativeType> creativeTypeList = Collections.unmodifiableList(Arrays.asList(
        SupportCreativeType.builder().srvId("xK96dhyf2ca5m9x").creativeTypes(defaultTypes).build(),
        SupportCreativeType.builder().srvId("kRKLwqI4xf54YzbVWHU").creativeTypes(zeroTypes).build(),
        SupportCreativeType.builder().srvId("Cy6sRgEct3arbm8").creativeTypes(extendedTypes).build(),
        SupportCreativeType.builder().srvId("ZOkEIWQIezgUl66").creativeTypes(fullTypes).build(),
        SupportCreativeType.builder().srvId("UJy2lRJNSGedOml1k9Q").creativeTypes(fullTypes).build(),
        SupportCreativeType.builder().srvId("AWkquMR6NECewpk").creativeTypes(extendedTypes).build()
    ));

    /**
     * Uses the same id as the first entry of creativeTypeList, but with reducedTypes (3, 2, 1) in
     * place of defaultTypes (2, 4, 1).
     */
    public static final List<SupportCreativeType> reducedCreativeTypeList = Collections.unmodifiableList(
            Collections.singletonList(
                SupportCreativeType.builder().srvId("xK96dhyf2ca5m9x").creativeTypes(reducedTypes).build())
    );
}
