// Stand-in for Google Play services' Scope (Play services are not on this machine): names a sign-in scope.
package com.google.android.gms.common.api;

public final class Scope {
	final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}
}
