// Stand-in for Google Play services' Api (Play services are not on this machine): names an API a client asks for.
package com.google.android.gms.common.api;

public final class Api {
	final String name;

	public Api(String name) {
		this.name = name;
	}
}
