package app.auth;

import com.chat.base.entity.AppInfo;
import com.chat.base.entity.AuthInfo;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The third-party app auth API. */
public interface AuthApi {
    /** What the auth code grants. */
    @GET("openapi/authinfo")
    Observable<AuthInfo> getAuthInfo(@Query("authcode") String authCode);

    /** The app the keyword names. */
    @GET("openapi/appinfo")
    Observable<AppInfo> getAppInfo(@Query("keyword") String keyword);
}
