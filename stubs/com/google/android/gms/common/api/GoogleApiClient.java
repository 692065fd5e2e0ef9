// Stand-in for Google Play services' GoogleApiClient (sign-in is not served here): connect() on a client
// that is not connected reports onConnected, or the failure a test asked for with failNextConnect.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private static ConnectionResult nextFailure;

	/** For tests: the next connect() of any client reports this failure instead of connecting. */
	public static void failNextConnect(ConnectionResult result) {
		nextFailure = result;
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;

	GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	/**
	 * This stub reports inside connect() itself; the real client calls back later, after connect()
	 * has returned.
	 */
	public void connect() {
		if (connected)
			return;
		ConnectionResult failure = nextFailure;
		nextFailure = null;
		if (failure != null) {
			failedListener.onConnectionFailed(failure);
			return;
		}
		connected = true;
		Log.i("GoogleApiClient", "connected");
		callbacks.onConnected(null);
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
			this.failedListener = failedListener;
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener);
		}
	}
}
