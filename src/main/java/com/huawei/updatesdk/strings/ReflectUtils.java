/*
 * Reflection helpers that find a field's collection element type and gather fields across a class
 * hierarchy. getElementClass picks a type argument of a Map or List field and passes it to
 * getTypeArgument, which resolves it to a Class. getAllFields collects superclass fields before
 * subclass fields and drops any field whose name contains a decoded substring.
 */
package com.huawei.updatesdk.strings;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ReflectUtils {
    private static final String TAG = "";

    public static Class getElementClass(Field field) {
        int index;
        // Map is checked first. Index 1 selects V in Map<K, V>, and index 0 selects E in List<E>.
        // Any other field type returns null.
        if (Map.class.isAssignableFrom(field.getType())) {
            index = 1;
        } else if (List.class.isAssignableFrom(field.getType())) {
            index = 0;
        } else {
            return null;
        }
        return getTypeArgument(field, index);
    }

    private static Class getTypeArgument(Field field, int index) {
        Type type = field.getGenericType();
        // A raw field type has no type arguments, so it falls through to null.
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (null != args && args.length > index) {
                try {
                    // A plain class argument is returned as it is. Any other Type form, such as a
                    // nested parameterized type, falls through to parsing its string form.
                    if (args[index] instanceof Class) {
                        return (Class) args[index];
                    }
                    // 从类型的字符串形式中截取类名
                    String className = args[index].toString();
                    int begin = className.indexOf(StringDecoder._se_v1("").intern());
                    // If the start text is not found, the string is kept from its beginning; if
                    // the end text is not found, it is kept to its end. When neither is found, the
                    // whole string goes to Class.forName.
                    if (begin < 0) {
                        begin = 0;
                    }
                    int end = className.indexOf(StringDecoder._se_v1("").intern());
                    if (end < 0) {
                        end = className.length();
                    }
                    className = className.substring(begin, end);
                    return Class.forName(className);
                } catch (ClassNotFoundException e) {
                    // A name that cannot be loaded is logged, and the method then returns null.
                    ErrorLogger.logMessage(TAG, StringDecoder._se_v1("").intern() + e.getMessage());
                }
            }
        }
        return null;
    }

    public static Field[] getAllFields(Class cls) {
        Field[] superFields = null;
        // The recursion stops at a class whose superclass is null, such as Object.
        if (cls.getSuperclass() != null) {
            superFields = getAllFields(cls.getSuperclass());
        }
        Field[] dclFields = cls.getDeclaredFields();
        // Superclass fields are placed before this class's declared fields, so the most distant
        // ancestor's fields come first.
        if (null != superFields && superFields.length > 0) {
            Field[] tmpFields = new Field[superFields.length + dclFields.length];
            System.arraycopy(superFields, 0, tmpFields, 0, superFields.length);
            System.arraycopy(dclFields, 0, tmpFields, superFields.length, dclFields.length);
            dclFields = tmpFields;
        }

        List<Field> fieldList = new ArrayList<Field>();
        for (Field field : dclFields) {
            String fname = field.getName();
            if (fname.indexOf(StringDecoder._se_v1("").intern()) < 0) {
                fieldList.add(field);
            }
        }

        // A new array is built only when some field was filtered out; otherwise the merged array
        // is returned unchanged.
        if (fieldList.size() != dclFields.length) {
            dclFields = new Field[fieldList.size()];
            fieldList.toArray(dclFields);
        }
        return dclFields;
    }

}
