/*
 * Stand-in for the update SDK's reply bean (imported under several package names, all pointed here): outcome of a
 * store-server request, with its fields filled from the JSON reply by name.
 */
package com.huawei.updatesdk.framework.core.request.bean;

import com.huawei.updatesdk.strings.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean {
    public enum ErrorType {
        CONNECT_ERROR, PARAM_ERROR, ACCESS_ERROR, INDEX_ERROR, INTERRUPTED, IO_ERROR, NO_NETWORK, INVALID_RESPONSE
    }

    private transient int responseCode = 1;
    private transient int statusCode;
    private transient ErrorType errorType;
    private transient String errorMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The reply was read: the request went through and the server answered 200. */
    public boolean isSuccess() {
        return responseCode == 0 && statusCode == 200;
    }

    public void fromJson(JSONObject json) throws JSONException, ReflectiveOperationException {
        for (Field field : ReflectUtils.getAllFields(getClass())) {
            if (skip(field) || !json.has(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            field.set(this, read(field.getType(), ReflectUtils.getElementClass(field), json.get(field.getName())));
        }
    }

    private static Object read(Class<?> type, Class<?> elementType, Object value)
            throws JSONException, ReflectiveOperationException {
        if (BaseBean.class.isAssignableFrom(type) && value instanceof JSONObject) {
            BaseBean bean = (BaseBean) type.getDeclaredConstructor().newInstance();
            bean.fromJson((JSONObject) value);
            return bean;
        }
        if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(elementType == null ? array.get(i) : read(elementType, null, array.get(i)));
            }
            return list;
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        return value;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : ReflectUtils.getAllFields(getClass())) {
                if (!skip(field)) {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    json.put(field.getName(), value instanceof BaseBean ? new JSONObject(((BaseBean) value).toJson()) : value);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            return json.toString();
        }
        return json.toString();
    }

    private static boolean skip(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
    }
}
