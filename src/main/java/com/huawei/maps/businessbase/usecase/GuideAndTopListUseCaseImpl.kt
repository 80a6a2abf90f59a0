/*
 * Narrows recommendation and local guide configs to the entries for the device language and keeps
 * the result in recommendList for callers to read. Both store methods filter the given list in
 * place by language, then replace recommendList's contents. The local guide path first removes the
 * "seeMoreLink" entry and holds it in the shared companion field.
 */
package com.huawei.maps.businessbase.usecase

import android.text.TextUtils
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.explore.entrance.RecommendDataBean
import com.huawei.maps.businessbase.utils.LanguageUtil
import java.util.regex.Pattern

class GuideAndTopListUseCaseImpl : GuideAndTopListUseCase {
  companion object {
    var seeMoreLink : RecommendDataBean? = null
  }
  var recommendList: java.util.ArrayList<RecommendDataBean>? = arrayListOf()

  fun storeRecommendedList(mapAppConfigs: java.util.ArrayList<RecommendDataBean>) {
    filterByLanguage(mapAppConfigs)
    recommendList?.clear()
    recommendList?.addAll(mapAppConfigs)
  }

  /**
   * When no entry matches the system language, the entries matching "en" are kept instead, and the
   * caller's list is overwritten with the result.
   */
  fun filterByLanguage(list: java.util.ArrayList<RecommendDataBean>) {
    var resultList = list.filterByPattern(langPattern)
    if (resultList.isEmpty()) {
      resultList = list.filterByPattern(defaultLangPattern)
    }
    list.clear()
    list.addAll(resultList)
  }

  /**
   * An entry is kept only when its jsonValue contains a fileName/language pair matching the
   * pattern and the string form of exFileList contains that png name; a null jsonValue or a thrown
   * exception drops the entry.
   */
  fun java.util.ArrayList<RecommendDataBean>.filterByPattern(pattern: Pattern) =
    filter { single ->
      var isCurrentLanguage = false
      single.jsonValue?.let {
        try {
          val matcher = pattern.matcher(it)
          if (matcher.find()) {
            val fileNameAndLanguage = matcher.group()
            val pngMatcher = Pattern.compile("\\w+.png").matcher(fileNameAndLanguage)
            if (pngMatcher.find()) {
              isCurrentLanguage = single.exFileList?.toString()?.contains(pngMatcher.group())
                ?: false
            }
          }
        } catch (e: Exception) {
          LogM.logError("GuideAndTopListUseCaseImpl", "filterNonCurrentLang: ${e.message}")
        }

      }
      isCurrentLanguage
    }

  private val defaultLangPattern =
    Pattern.compile("\"fileName\": \"\\w+.png\",(\\s+|\\n)+\"language\":(\"en\")")
  /**
   * The system language is read once, when the instance is created.
   */
  private val langPattern = Pattern.compile(
    "\"fileName\": \"\\w+.png\",(\\s+|\\n)+" +
            "\"language\":" +
            "(\"${LanguageUtil.getSystemLanguage()}\")"
  )

  fun storeLocalGuideList(mapAppConfigs: java.util.ArrayList<RecommendDataBean>) {
    val filterSeerMore = mapAppConfigs.find { TextUtils.equals(it.subType, "seeMoreLink") }
    filterSeerMore?.let { mapAppConfigs.remove(it) }
    filterByLanguage(mapAppConfigs)
    // This becomes null when the list has no "seeMoreLink" entry.
    seeMoreLink = filterSeerMore
    recommendList?.clear()
    recommendList?.addAll(mapAppConfigs.toList())
  }
}
