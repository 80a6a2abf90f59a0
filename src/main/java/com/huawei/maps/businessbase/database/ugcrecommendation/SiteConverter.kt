/*
 * Class that declares no members or converter methods.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation

class SiteConverter
