/*
 * Builds the connection client for the device API. It casts the generic options to
 * Cast.CastOptions, requires them to be non-null, and passes their device, flags, listener and
 * extras, together with the looper, settings and both connection callbacks, to a new
 * LocalCastServiceClient.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.LocalCastServiceClient;

final class CastClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
	@Override
	public final com.google.android.gms.common.api.Api.Client buildClient(final Context context, final Looper looper, final com.google.android.gms.common.internal.ClientSettings settings, final Object options, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
		// Options of any other type throw ClassCastException here, while null passes the cast and
		// is rejected by the check on the next line.
		final Cast.CastOptions castOptions = (Cast.CastOptions)options;
		com.google.android.gms.common.internal.Preconditions.checkNotNull(castOptions, H0b32be7e._se_v1("").intern());
		return new LocalCastServiceClient(context, looper, settings, castOptions.device, castOptions.flags, castOptions.listener, castOptions.extras, callbacks, failureListener);
	}
}
