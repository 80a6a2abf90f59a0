package com.huawei.maps.businessbase.database.ugcrecommendation;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoolQuestionDao_Impl implements PoolQuestionDao {
    public QuestionTypeConverter __questionTypeConverter;

    // Lets the insertion adapters reach the type converter of their DAO.
    public static QuestionTypeConverter getTypeConverter(PoolQuestionDao_Impl impl) {
        return impl.__questionTypeConverter;
    }

    // No type converters need to be supplied from outside; this list is always empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
