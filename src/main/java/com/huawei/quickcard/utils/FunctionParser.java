package com.huawei.quickcard.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses style text made of functions, such as "translate(10px, 20px) rotate(30deg)": each function's
 * name and its comma-separated parameters (trimmed) go to the mapper, and the maps it returns are
 * merged in order. Text after the last complete function is ignored.
 *
 * @param <K> key of the result
 * @param <V> value of the result
 */
public class FunctionParser<K, V> {
    private final String source;

    private final Mapper<K, V> mapper;

    public FunctionParser(@NonNull String source, @NonNull Mapper<K, V> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @NonNull
    public Map<K, V> parse() {
        Map<K, V> result = new LinkedHashMap<>();
        int pos = 0;
        while (pos < source.length()) {
            int open = source.indexOf('(', pos);
            if (open < 0) {
                break;
            }
            int close = source.indexOf(')', open);
            if (close < 0) {
                break;
            }
            String name = source.substring(pos, open).trim();
            List<String> params = new ArrayList<>();
            String paramText = source.substring(open + 1, close).trim();
            if (!paramText.isEmpty()) {
                for (String param : paramText.split(",")) {
                    params.add(param.trim());
                }
            }
            result.putAll(mapper.map(name, params));
            pos = close + 1;
        }
        return result;
    }

    /**
     * Maps one function to its entries.
     */
    public interface Mapper<K, V> {
        Map<K, V> map(String functionName, List<String> params);
    }
}
