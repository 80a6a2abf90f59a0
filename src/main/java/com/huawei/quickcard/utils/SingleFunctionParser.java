/*
 * Specializes FunctionParser so a parsed function's string parameters become a list of values of
 * type V, stored under the function's name in a one-entry map. A FlatMapper converts each
 * parameter on its own and keeps their order; a NonUniformMapper converts the whole list at once
 * and may return any length. getValues looks a name up in the map that parse() produces.
 */
package com.huawei.quickcard.utils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SingleFunctionParser<V> extends FunctionParser<String, List<V>> {
    public SingleFunctionParser(@NonNull String key, @NonNull FlatMapper<V> mapper) {
        super(key, (name, params) -> mapEach(mapper, name, params));
    }

    public SingleFunctionParser(@NonNull String key, @NonNull NonUniformMapper<V> mapper) {
        super(key, (name, params) -> mapUniform(mapper, name, params));
    }

    public static Map mapEach(FlatMapper mapper, String name, List<String> params) {
        Map<String, List> functions = new HashMap<>();
        List<Object> retList = new LinkedList<>();
        // One output per parameter, in order; an empty parameter list gives an empty list.
        for (String param : params) {
            retList.add(mapper.map(param));
        }
        functions.put(name, retList);
        return functions;
    }

    public static Map mapUniform(NonUniformMapper mapper, String name, List<String> params) {
        Map<String, List> functions = new HashMap<>();
        functions.put(name, mapper.mapAll(params));
        return functions;
    }

    @SuppressWarnings("PMD")
    public List<V> getValues(String name) {
        Map<String, List<V>> functions = parse();
        if (functions.containsKey(name)) {
            return functions.get(name);
        }
        // A name not in the parsed map gives null rather than an empty list.
        return null;
    }

    public interface FlatMapper<V> {
        V map(String stringValue);
    }

    public interface NonUniformMapper<V> {
        List<V> mapAll(List<String> strings);
    }
}
