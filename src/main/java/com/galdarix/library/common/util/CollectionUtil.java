/*
 * Static helpers that walk a list or map once, in iteration order, and apply caller-supplied
 * callbacks to convert, filter, index or visit each element, building a new collection for the
 * result. Every helper except isListEmpty rejects a null collection or callback with
 * IllegalArgumentException before doing any work. The convert and filter helpers also reject null
 * elements, or null map keys and values, when they reach them, so a failure partway through
 * discards the partial result. The callback interfaces declared at the end are the contracts these
 * helpers call.
 */
package com.galdarix.library.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtil {


    /**
     * Presizes the result to the source size, so n items give an ArrayList of n converted items in
     * the same order; converter results are added as returned, including null.
     */
    public static <S, T> ArrayList<T> convertList(List<S> sourceList, Converter<S, T> converter) {
        if (sourceList == null || converter == null) {
            throw new IllegalArgumentException("source list should not be null");
        }
        ArrayList<T> result = new ArrayList<T>(sourceList.size());
        for (S source : sourceList) {
            if (source == null) {
                throw new IllegalArgumentException("source should not be null.");
            }
            T item = converter.convert(source);
            result.add(item);
        }
        return result;
    }


    /**
     * Keys are kept as they are and each value goes through the converter; a null key or null
     * value throws, e.g. {a→1, b→null} fails when b is reached. The result's iteration order
     * follows HashMap, not the source map.
     */
    public static <K, S, T> HashMap<K, T> convertMapValues(Map<K, S> sourceMap, Converter<S, T> converter) {
        if (sourceMap == null || converter == null) {
            throw new IllegalArgumentException("source list should not be null");
        }
        HashMap<K, T> result = new HashMap<K, T>();

        for (K key : sourceMap.keySet()) {
            if (key == null) {
                throw new IllegalArgumentException("source should not be null.");
            }
            S value = sourceMap.get(key);
            if (value == null) {
                throw new IllegalArgumentException("source should not be null.");
            }
            T target = converter.convert(value);
            result.put(key, target);
        }
        return result;
    }


    /**
     * Keeps the items for which the predicate returns true, in source order; the source list
     * itself is not changed.
     */
    public static <S> ArrayList<S> filterList(List<S> sourceList, ItemPredicate<S> predictor) {
        if (sourceList == null || predictor == null) {
            throw new IllegalArgumentException("sourceList or predictor should not be null");
        }
        ArrayList<S> result = new ArrayList<S>();
        for (S source : sourceList) {
            if (source == null) {
                throw new IllegalArgumentException("source should not be null.");
            }
            if (predictor.test(source)) {
                result.add(source);
            }
        }
        return result;
    }


    /**
     * Same filtering as filterList, but each kept item is converted in the same pass, so the
     * converter is called only for items the predicate accepts.
     */
    public static <S, T> List<T> filterAndConvertList(List<S> sourceList, ItemPredicate<S> predictor, Converter<S, T> converter) {
        if (sourceList == null || predictor == null || converter == null) {
            throw new IllegalArgumentException("sourceList or predictor or converter should not be null");
        }
        List<T> result = new ArrayList<T>();
        for (S source : sourceList) {
            if (source == null) {
                throw new IllegalArgumentException("source should not be null.");
            }
            if (predictor.test(source)) {
                result.add(converter.convert(source));
            }
        }
        return result;
    }


    /**
     * Items are not null-checked here and go to the extractor as they are. When two items yield
     * equal keys the later one overwrites the earlier: [x1, x2] both keyed 7 give {7→x2}.
     */
    public static <S, K> Map<K, S> indexListByKey(List<S> sourceList, KeyExtractor<S, K> keyConverter) {
        if (sourceList == null || keyConverter == null) {
            throw new IllegalArgumentException("sourceList or keyConverter should not be null");
        }
        Map<K, S> map = new HashMap<K, S>();
        for (S item : sourceList) {
            map.put(keyConverter.extractKey(item), item);
        }
        return map;
    }


    /**
     * Calls process on every item in order; its boolean result is ignored, so returning false does
     * not stop the loop.
     */
    public static <S> void forEachItem(List<S> sourceList, ItemAction<S> operation) {
        if (sourceList == null || operation == null) {
            throw new IllegalArgumentException("sourceList or operation should not be null");
        }
        for (S s : sourceList) {
            operation.process(s);
        }
    }


    /**
     * Treats null and a zero-size list alike as empty.
     */
    public static <O> boolean isListEmpty(List<O> objectList) {
        return objectList == null || objectList.size() == 0;
    }

    /**
     * 项操作
     */
    public static interface ItemAction<S> {
        boolean process(S item);
    }

    /**
     * 项目过滤谓词
     */
    public static interface ItemPredicate<S> {

        /**
         * Returns true to keep the item; filterList and filterAndConvertList never pass null here.
         */
        boolean test(S item);
    }

    /**
     * 转换项操作
     */
    public static interface KeyExtractor<S, K> {
        /**
         * Extracted keys become HashMap keys in indexListByKey, so equal keys collapse into one
         * entry.
         */
        K extractKey(S item);
    }

}
