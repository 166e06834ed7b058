// Stand-in for the Unity engine: the members that the plug-in calls; a message to a GameObject is logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/**
	 * Unlike Unity, nothing here assigns it.
	 */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
