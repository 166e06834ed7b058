// Does Unity's part and no more: starts an Activity, then calls the plug-in as the game's scripts would.
package jp.co.calbera.unitylibs;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Run as a test, so it gets the shadow pool too. It asserts nothing and passes unless a call
 * throws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSoundPool.class)
public class UnityExample {
	@Test
	public void run() {
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		SoundPoolPlugin.instance();
		// Asset names and the file path come from the system properties "assets" and "file".
		SoundPoolPlugin.Loads(System.getProperty("assets"));
		int id = SoundPoolPlugin.Load(System.getProperty("file"));
		// The id is used unchecked, even -1 for a missing file.
		SoundPoolPlugin.PlaySe(id);
		SoundPoolPlugin.Release(id);
		SoundPoolPlugin.Dispose();
	}
}
