/*
 * Runs one server request on an AsyncTask background thread and turns the HTTP response, or any
 * thrown failure, into a bean whose response code and error type describe the outcome.
 * doInBackground registers the task with TaskManager. It then calls requestWithRetry, which
 * repeats performRequest while shouldRetry allows, stores the final bean in the result field and
 * reports it through onRequestComplete on the background thread. onPostExecute then removes the
 * task from TaskManager and passes the stored bean to onRequestDeliver. The client field holds the
 * requester of the current attempt so that cancelRequest can disconnect it.
 */
package com.huawei.updatesdk.bean.registry;

import android.os.AsyncTask;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.executor.AppVersion;
import com.huawei.updatesdk.executor.TaskManager;
import com.huawei.updatesdk.log.UpdateLogger;
import com.huawei.updatesdk.buffer.HttpRequester;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.framework.base.utils.KeyStorage;
import com.huawei.updatesdk.framework.base.utils.net.NetworkUtils;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.framework.core.request.bean.BaseBean;
import com.huawei.updatesdk.framework.core.request.bean.ResponseCallback;
import com.huawei.updatesdk.framework.core.request.bean.ServerRequest;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class RequestTask extends AsyncTask<ServerRequest, Void, BaseBean> {

    protected ServerRequest request;

    private ResponseCallback callback;

    /**
     * Final bean from requestWithRetry, which onPostExecute delivers through deliverLastResult; it
     * stays null until requestWithRetry finishes.
     */
    private BaseBean result = null;

    /**
     * Requester of the latest attempt; performRequest replaces it on each attempt, and
     * cancelRequest clears it after disconnecting.
     */
    private HttpRequester client = null;

    /**
     * Incremented by shouldRetry for every retryable result, including the one that reaches the
     * limit, and included in exception log messages.
     */
    private int retryCount = 0;

    public RequestTask(ServerRequest request, ResponseCallback observer) {
        this.request = request;
        this.callback = observer;
    }

    /**
     * On a JSON or fromJson failure the error is only logged and the same bean is returned, so its
     * response code stays whatever it held before.
     */
    private BaseBean parseResponse(String responseText, BaseBean bean) {
        try {
            final JSONObject respObject = new JSONObject(responseText);
            bean.fromJson(respObject);
            // Set only after fromJson returns normally, so a bean that threw part way through
            // never reports success code 0.
            bean.setResponseCode(0);
        } catch (Exception e) {
            ErrorLogger.log(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern(), e);
        }

        return bean;
    }

    /**
     * Does nothing when bean is null, which happens when performRequest could not create the bean.
     */
    private void fillErrorResult(BaseBean bean, int responseCode, BaseBean.ErrorType type, Throwable exception) {
        if (bean != null) {
            bean.setResponseCode(responseCode);
            bean.setErrorType(type);
            String exceptionName = exception.toString();
            // When the exception text matches the isBlockedError pattern, only the class name is
            // stored instead of the full message.
            if (isBlockedError(exception.toString())) {
                exceptionName = exception.getClass().getName();
            }
            bean.setErrorMessage(exceptionName);
        }
    }

    /**
     * The order of checks matters: SocketTimeoutException is an InterruptedIOException, and both
     * are IOExceptions. A socket timeout therefore gets code 2, which shouldRetry retries, rather
     * than the interrupted code 0. Moving IOException earlier would turn both into code 1.
     */
    private void handleException(BaseBean bean, Throwable exception, String url) {
        if (exception instanceof ConnectException) {
            fillErrorResult(bean, 1, BaseBean.ErrorType.CONNECT_ERROR, exception);
        } else if (exception instanceof SocketTimeoutException || exception instanceof ConnectTimeoutException) {
            fillErrorResult(bean, 2, BaseBean.ErrorType.CONNECT_ERROR, exception);
        } else if (exception instanceof IllegalArgumentException) {
            fillErrorResult(bean, 5, BaseBean.ErrorType.PARAM_ERROR, exception);
        } else if (exception instanceof IllegalAccessException) {
            fillErrorResult(bean, 1, BaseBean.ErrorType.ACCESS_ERROR, exception);
        } else if (exception instanceof ArrayIndexOutOfBoundsException) {
            fillErrorResult(bean, 6, BaseBean.ErrorType.INDEX_ERROR, exception);
        } else if (exception instanceof InterruptedException || exception instanceof InterruptedIOException) {
            // Code 0 keeps shouldRetry from retrying an interrupted attempt.
            fillErrorResult(bean, 0, BaseBean.ErrorType.INTERRUPTED, exception);
            UpdateLogger.logError(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern());
        } else if (exception instanceof IOException) {
            fillErrorResult(bean, 1, BaseBean.ErrorType.IO_ERROR, exception);
        } else {
            // Other exceptions, such as a NullPointerException, get only a message, and the
            // response code is left as the bean had it.
            if (bean != null) {
                bean.setErrorMessage(exception.toString());
            }
        }
        logException(url, exception);
    }

    /**
     * Builds a single message from the exception name, URL, bean name and current retry count, and
     * writes it to both loggers.
     */
    private void logException(String url, Throwable exception) {
        StringBuilder loggingMessage = new StringBuilder();
        String exceptionName = exception.toString();
        if (isBlockedError(exception.toString())) {
            exceptionName = exception.getClass().getName();
        }
        loggingMessage.append(StringDecoder._se_v1("").intern())
                .append(StringDecoder._se_v1("").intern()).append(exceptionName)
                .append(StringDecoder._se_v1("").intern())
                .append(url).append(StringDecoder._se_v1("").intern())
                .append(request.getBeanName()).append(StringDecoder._se_v1("").intern() + retryCount);
        ErrorLogger.log(StringDecoder._se_v1("").intern(),
                loggingMessage.toString(), exception);
        UpdateLogger.logError(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + loggingMessage.toString());
    }

    /**
     * Reports a match anywhere in the message. If compiling or matching throws, it also returns
     * true, so callers fall back to the class name.
     */
    private boolean isBlockedError(String message) {
        try {
            Pattern pattern = Pattern.compile(StringDecoder._se_v1("").intern());
            Matcher matcher = pattern.matcher(message);
            return matcher.find();
        } catch (Exception e) {
            UpdateLogger.logInfo(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + e.toString());
        }
        return true;
    }

    /**
     * Skipped when the task is cancelled or has no callback. A null result is replaced by a new
     * factory bean marked ACCESS_ERROR, or by a plain BaseBean marked PARAM_ERROR if creation
     * failed; both get response code 1.
     */
    private void deliverResult(BaseBean result) {
        if (!this.isCancelled() && this.callback != null) {
            if (result == null) {
                ErrorLogger.logWarning(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                try {
                    result = BeanFactory.create(request.getBeanName());
                } catch (InstantiationException | IllegalAccessException e) {
                    ErrorLogger.log(StringDecoder._se_v1("").intern(),
                            StringDecoder._se_v1("").intern() + request.getBeanName(),
                            e);
                }

                if (result == null) {
                    result = new BaseBean();
                    result.setErrorType(BaseBean.ErrorType.PARAM_ERROR);
                } else {
                    result.setErrorType(BaseBean.ErrorType.ACCESS_ERROR);
                }

                result.setResponseCode(1);
            }
            this.callback.onRequestDeliver(request, result);
        }
    }

    /**
     * Sends the request once and maps the response or failure into a bean.
     */
    protected BaseBean performRequest() {
        HttpRequester.HttpResult response;
        String responseText;
        BaseBean responseBean = null;
        String body = null;
        String url = null;
        try {
            // Created first so that every later failure can be recorded on it; if this throws,
            // responseBean stays null and the check at the end supplies a fallback.
            responseBean = BeanFactory.create(request.getBeanName());
            // Code 3 returns before any requester is made and is not retried by shouldRetry.
            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
                responseBean.setResponseCode(3);
                responseBean.setErrorType(BaseBean.ErrorType.NO_NETWORK);
                return responseBean;
            }

            body = request.getBody();
            url = request.getUrl();
            ErrorLogger.log(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + request.getBeanName() + StringDecoder._se_v1("").intern()
                        + url + StringDecoder._se_v1("").intern() + body);
            // Stored in client before the request starts, so cancelRequest can reach the
            // connection while this attempt is in progress.
            HttpRequester requester = client = new HttpRequester();
            response = requester.request(url, body, StringDecoder._se_v1("").intern(), getUserAgent(),
                    AppContextHolder.getInstance().getContext());
            // The response content.
            responseText = response.getBody();
            responseBean.setStatusCode(response.getStatusCode());
            // Logs the status code.
            UpdateLogger.logInfo(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + responseBean.getStatusCode());
            // If the response code is starting with '5', the server is having
            // an internal error.
            if (response.getStatusCode() / 100 == 5) {
                responseBean.setResponseCode(1);
                return responseBean;
            }

            // Empty text, or text that KeyStorage.isValid rejects, is treated as a retryable
            // failure with code 1.
            if (isInvalidContent(responseText)) {
                responseBean.setResponseCode(1);
                responseBean.setErrorType(BaseBean.ErrorType.INVALID_RESPONSE);
                logIfEmpty(responseText);
                return responseBean;
            }

            responseBean = parseResponse(responseText, responseBean);
            ErrorLogger.log(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + request.getBeanName() + StringDecoder._se_v1("").intern()
                        + url + StringDecoder._se_v1("").intern() + body
                        + StringDecoder._se_v1("").intern() + responseBean.toJson());
        } catch (Throwable exception) {
            handleException(responseBean, exception, url);
        }

        // Reached only when the bean could not be created; code 5 is not retried.
        if (responseBean == null) {
            responseBean = new BaseBean();
            responseBean.setResponseCode(5);
            responseBean.setErrorType(BaseBean.ErrorType.PARAM_ERROR);
        }

        return responseBean;
    }

    private boolean isInvalidContent(String content) {
        return TextUtils.isEmpty(content) || !KeyStorage.isValid(content);
    }

    private void logIfEmpty(String content) {
        boolean isContentEmpty = TextUtils.isEmpty(content);
        UpdateLogger.logError(StringDecoder._se_v1("").intern(),
                isContentEmpty ? StringDecoder._se_v1("").intern() : StringDecoder._se_v1("").intern());
    }

    /**
     * Retries only codes 1 and 2, and only while the task is not cancelled.
     */
    private boolean shouldRetry(BaseBean result) {
        if (this.isCancelled()) {
            return false;
        }

        int responseCode = result.getResponseCode();
        if (responseCode != 1 && responseCode != 2) {
            return false;
        }

        // The limit is checked against the count before this attempt.
        int previousCount = retryCount++;
        if (previousCount >= 3) {
            ErrorLogger.log(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern() + retryCount + StringDecoder._se_v1("").intern()
                        + result.getResponseCode());
            return false;
        }

        ErrorLogger.log(StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern() + retryCount + StringDecoder._se_v1("").intern()
                    + result.getResponseCode());
        return true;
    }

    /**
     * TextUtils.isEmpty also covers null, so a missing agent falls back to the fixed value.
     */
    private String getUserAgent() {
        String userAgent = AppVersion.getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = StringDecoder._se_v1("").intern();
        }

        return userAgent;
    }

    /**
     * Delivers the result field, not the value AsyncTask hands to onPostExecute.
     */
    private void deliverLastResult() {
        deliverResult(result);
    }

    @Override
    protected BaseBean doInBackground(ServerRequest... params) {
        ErrorLogger.log(StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern() + request.getBeanName());
        // Registered before any attempt and removed again in onPostExecute.
        TaskManager.addTask(this);
        BaseBean responseBean = requestWithRetry();

        // Runs on the background thread, before onPostExecute delivers the same bean on the main
        // thread.
        if (this.callback != null) {
            this.callback.onRequestComplete(this.request, responseBean);
        }

        return responseBean;
    }

    @Override
    protected void onPostExecute(BaseBean responseBean) {
        ErrorLogger.log(StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern() + request.getBeanName());
        TaskManager.getTasks().remove(RequestTask.this);
        deliverLastResult();
    }

    /**
     * The request is passed as the task parameter, but doInBackground reads the field instead.
     */
    public final void executeOn(Executor executor) {
        executeOnExecutor(executor, request);
    }

    /**
     * Only disconnects the current requester; it does not cancel the task, so isCancelled is
     * unchanged.
     */
    public void cancelRequest() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    /**
     * The local result shadows the field, and the field is assigned only after the loop ends.
     */
    public final BaseBean requestWithRetry() {
        BaseBean result = null;
        do {
            // True only on the second and later passes, so the log marks each retry rather than
            // the first attempt.
            if (retryCount > 0 && result != null) {
                ErrorLogger.log(StringDecoder._se_v1("").intern(),
                        StringDecoder._se_v1("").intern() + result.getResponseCode() + StringDecoder._se_v1("").intern()
                            + retryCount);
            }

            result = performRequest();
        } while (shouldRetry(result));

        this.result = result;
        return result;
    }
}
