/*
 * Null-tolerant emptiness checks for raw Lists: null counts as empty, so isNotEmpty always returns
 * the opposite of isNullOrEmpty.
 */
package app.util4;

import java.util.List;

/**
 * 列表工具类，判断列表是否为空（null视为空）
 */
public abstract class ListUtils {
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }


    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }
}
