/*
 * Calls the plug-in's static entry points with the shadow pool in place, then checks the results
 * in the Android log: Unity callbacks under "Unity" and device calls under "Device". Each test
 * starts with a fresh singleton and pool, and the shadow counts ids per pool, so ids start at 1 in
 * every test.
 */
package jp.co.calbera.unitylibs;

import static org.junit.Assert.*;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSoundPool.class)
public class SoundPoolPluginTest {
	// Keeps old pools from being finalized, and so released, during a later test.
	static final List<Object> pools = new ArrayList<>();

	@Before
	public void bind() {
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		// Cleared before instance() so that the previous test's object is not reused.
		SoundPoolPlugin.s_Instance = null;
		SoundPoolPlugin.instance();
		pools.add(SoundPoolPlugin.m_SoundPool);
	}

	static boolean logged(String tag, String msg) {
		// True if any message under the tag equals msg exactly, so spacing and number format must
		// match.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void loadsAssetsInOrderWithZeroForMissing() {
		SoundPoolPlugin.Loads("a.wav,missing.ogg,b.wav");
		// a.wav gets 1, missing.ogg gives 0 and uses no id, and b.wav gets 2.
		assertTrue(logged("Unity", "SoundPoolPlugin.onLoads(1,0,2)"));
	}

	@Test
	public void loadsFileOrMinusOne() throws Exception {
		File file = File.createTempFile("sound", ".wav");
		file.deleteOnExit();
		// The temp file exists, so the first load on the new pool is 1; a missing path gives -1,
		// unlike the 0 for a missing asset.
		assertEquals(1, SoundPoolPlugin.Load(file.getPath()));
		assertEquals(-1, SoundPoolPlugin.Load(file.getPath() + ".missing"));
	}

	@Test
	public void playsOnceAtFullVolume() {
		SoundPoolPlugin.PlaySe(1);
		// Float volumes and rate print as 1.0, so the expected text keeps the decimal.
		assertTrue(logged("Device", "play 1 volume 1.0,1.0 loop 0 rate 1.0"));
	}

	@Test
	public void unloadsReleasesAndDisposes() {
		SoundPoolPlugin.Release(1);
		SoundPoolPlugin.Dispose();
		assertTrue(logged("Device", "unload 1"));
		assertTrue(logged("Device", "release"));
		assertNull(SoundPoolPlugin.m_SoundPool);
		// Getting a new instance and playing after Dispose must not throw; this part has no
		// assert.
		SoundPoolPlugin.instance();
		SoundPoolPlugin.PlaySe(1);
	}
}
