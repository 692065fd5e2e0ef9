// Stand-in for Google Play games' Player (the games service is not served here).
package com.google.android.gms.games;

public interface Player {
	String getDisplayName();
}
