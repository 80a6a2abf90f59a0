/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public class AnalyzerPointKeys {
}
