/*
 * Fetches app and authorization info through one shared model. Each fetch method builds an AuthApi
 * call with createService from WKBaseModel and passes it to request along with a wrapper. The
 * wrapper turns RequestCallback's onSuccess or onError into a single onResult(code, msg, info)
 * call on the caller's callback.
 */
package app.auth

import app.endpoint.RequestCallback
import com.chat.base.base.WKBaseModel
import com.chat.base.entity.AppInfo
import com.chat.base.entity.AuthInfo

class AuthModel private constructor() : WKBaseModel() {

    companion object {
        /**
         * The holder object creates INSTANCE once, on first access, so every caller shares the
         * same model.
         */
        val instance: AuthModel = AuthModel.SingletonHolder.getInstance()
    }

    private object SingletonHolder {
        private val INSTANCE = AuthModel()
        fun getInstance(): AuthModel {
            return INSTANCE
        }
    }

    /**
     * 获取应用信息
     * @param keyword String
     * @param cb AppInfoCallback
     */
    fun fetchAppInfo(keyword: String, cb: AppInfoCallback) {
        request(
            createService<AuthApi>(AuthApi::class.java).getAppInfo(keyword),
            AppInfoRequestCallback(cb)
        )
    }

    /**
     * 获取授权信息
     */
    fun fetchAuthInfo(authCode: String, cb: AuthInfoCallback) {
        request(
            createService<AuthApi>(AuthApi::class.java).getAuthInfo(authCode),
            AuthInfoRequestCallback(cb)
        )
    }

    interface AppInfoCallback {
        fun onResult(code: Int, msg: String?, info: AppInfo?)
    }

    class AppInfoRequestCallback(
        private val callback: AppInfoCallback
    ) : RequestCallback {
        /**
         * Failures pass the server code and message through with null info, so callers must check
         * info before using it.
         */
        override fun onError(code: Int, msg: String?) {
            callback.onResult(code, msg, null)
        }

        fun handleAppInfo(appInfo: AppInfo) {
            callback.onResult(200, "", appInfo)
        }

        /**
         * Assumes the payload is an AppInfo, and any other type throws ClassCastException here.
         * Success is always reported as code 200 with an empty message.
         */
        override fun onSuccess(data: Any?) {
            handleAppInfo(data as AppInfo)
        }
    }

    interface AuthInfoCallback {
        fun onResult(code: Int, msg: String?, info: AuthInfo?)
    }

    class AuthInfoRequestCallback(
        private val callback: AuthInfoCallback
    ) : RequestCallback {
        override fun onError(code: Int, msg: String?) {
            callback.onResult(code, msg, null)
        }

        fun handleAuthInfo(authInfo: AuthInfo) {
            callback.onResult(200, "", authInfo)
        }

        override fun onSuccess(data: Any?) {
            handleAuthInfo(data as AuthInfo)
        }
    }
}
