package com.huawei.maps.businessbase.database.ugcrecommendation.bean;

/**
 * Kind of question a POI's question pool asks the user (stored by name in PoolQuestionID.type).
 */
public enum QuestionType {
    Rating
}
