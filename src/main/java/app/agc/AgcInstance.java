/*
 * Abstract handle that exposes an options object and an Android Context. Its static lookup and
 * setup methods hand their arguments to a_2 and return its result, and each initializer logs a
 * message first.
 */
package app.agc;

import android.content.Context;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

public abstract class AgcInstance
{
	public abstract AgcConfig getOptions();

	public abstract Context getContext();

	public static AgcInstance getInstance(AgcConfig defaults)
	{
		return com.huawei.agconnect.core.a.a_2.i(defaults);
	}

	public static AgcInstance getDefaultInstance()
	{
		return com.huawei.agconnect.core.a.a_2.g();
	}

	/**
	 * Both initializers are static synchronized, so calls to either one run one at a time.
	 */
	public static synchronized void initialize(Context context)
	{
		Log.i(StringDecoder._se_v1("").intern(),
				StringDecoder._se_v1("").intern());
		com.huawei.agconnect.core.a.a_2.k(context);
	}

	public static synchronized void initializeWithOptions(Context ctx,
			AgcOptions opt)
	{
		Log.i(StringDecoder._se_v1("").intern(),
				StringDecoder._se_v1("").intern());
		com.huawei.agconnect.core.a.a_2.m(ctx, opt);
	}
}
