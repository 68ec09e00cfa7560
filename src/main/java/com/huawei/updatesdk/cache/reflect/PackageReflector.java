/*
 * Reads signing-key and label data from an APK file by reflection on a parser class whose name is
 * decoded at run time. parsePackage loads that class, builds it with its no-argument constructor
 * and invokes a method taking a File and an int flag of 0. readPackageData then reads two declared
 * fields from the result through getFieldValue and copies them into ParsedData only when they have
 * the expected ArrayMap or ArraySet type. Each exception the two helpers catch is logged and
 * turned into a null result.
 */
package com.huawei.updatesdk.cache.reflect;

import android.util.ArrayMap;
import android.util.ArraySet;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;

/**
 * 通过反射读取安装包信息<br>
 */
class PackageReflector {

    /**
     * 从文件读取移动应用安装包信息<br>
     * readPackageData
     *
     * @param paramFile 安装包文件
     * @return ParsedData 移动应用安装包信息
     */
    static ParsedData readPackageData(File paramFile) {
        // The result object is created first, so callers always receive a ParsedData, with null
        // fields when parsing or a field read fails.
        ParsedData data = new ParsedData();
        Object parsedPackage = parsePackage(paramFile);

        if (parsedPackage != null) {
            // The instanceof check skips null and wrong-typed values, but the raw cast does not
            // verify the key or element types.
            Object value = getFieldValue(parsedPackage,
                StringDecoder._se_v1("").intern());

            // 公钥
            if ((value instanceof ArrayMap)) {
                data.signingKeys = ((ArrayMap) value);
            }
            // The second field is handled the same way and must be an ArraySet to be kept.
            value = getFieldValue(parsedPackage,
                StringDecoder._se_v1("").intern());

            if ((value instanceof ArraySet)) {
                data.labels = ((ArraySet) value);

            }
        }
        return data;
    }

    /**
     * 获取域值<br>
     * getFieldValue
     *
     * @param paramObject 对象
     * @param paramString 域名
     * @return Object 域值，失败时为null
     */
    private static Object getFieldValue(Object paramObject, String paramString) {
        // 日志标签
        String tag = StringDecoder._se_v1("").intern();

        // 包类名
        String className = StringDecoder._se_v1("").intern();

        String message;
        try {
            // The field is looked up on the named class rather than on paramObject's runtime
            // class, and getDeclaredField finds only fields declared directly on it.
            return Class.forName(className)
                .getDeclaredField(paramString).get(paramObject);
        } catch (ClassNotFoundException localClassNotFoundException) {
            message = StringDecoder._se_v1("").intern();
        } catch (NoSuchFieldException localNoSuchFieldException) {
            message = StringDecoder._se_v1("").intern();

        } catch (IllegalAccessException localIllegalAccessException) {
            message = StringDecoder._se_v1("").intern();

        } catch (NoSuchFieldError localNoSuchFieldError) {
            // NoSuchFieldError is an Error, not an Exception, so it needs its own catch.
            message = StringDecoder._se_v1("").intern();

        }
        // Logged once after any caught failure; the method then returns null instead of throwing.
        ErrorLogger.error(tag, message);
        return null;
    }

    /**
     * 解析应用安装包<br>
     * parsePackage
     *
     * @param file 安装包文件
     * @return Object 解析结果，失败时为null
     */
    private static Object parsePackage(File file) {
        // 日志标签
        String tag = StringDecoder._se_v1("").intern();

        // 包解析对象类名
        String parserClassName = StringDecoder._se_v1("").intern();

        String message;
        try {
            Class parserClass = Class.forName(parserClassName);
            Method parsePackage =
                parserClass.getDeclaredMethod(StringDecoder._se_v1("").intern(), new Class[] {File.class, int.class});
            // newInstance needs an accessible no-argument constructor; the second argument passes
            // 0 as the flags.
            return parsePackage.invoke(parserClass.newInstance(), new Object[] {file, 0});

        } catch (ClassNotFoundException localClassNotFoundException) {
            message = StringDecoder._se_v1("").intern();

        } catch (NoSuchMethodException localNoSuchMethodException) {
            message = StringDecoder._se_v1("").intern();

        } catch (InstantiationException localInstantiationException) {
            message = StringDecoder._se_v1("").intern();

        } catch (IllegalAccessException localIllegalAccessException) {
            message = StringDecoder._se_v1("").intern();

        } catch (InvocationTargetException localInvocationTargetException) {
            message = StringDecoder._se_v1("").intern();

        } catch (Exception localException) {
            // The final catch covers any other Exception, such as a runtime one, and appends its
            // message to the log text.
            message = StringDecoder._se_v1("").intern() + localException.getMessage();
        }
        ErrorLogger.error(tag, message);

        return null;
    }

    /**
     * Fields stay null unless readPackageData found a value of the matching type.
     */
    static class ParsedData {
        ArrayMap<String, ArraySet<PublicKey>> signingKeys = null;
        ArraySet<String> labels = null;
    }
}
