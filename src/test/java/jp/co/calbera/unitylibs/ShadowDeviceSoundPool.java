// Stand-in for the device's sound decoder and mixer: each load of a pool gets the next id, and what the
// device is asked to do goes to the Android log.
package jp.co.calbera.unitylibs;

import android.media.SoundPool;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;

@Implements(SoundPool.class)
public class ShadowDeviceSoundPool extends ShadowSoundPool {
	/**
	 * Each SoundPool gets its own shadow, so this count starts at zero for each new pool and never
	 * goes down.
	 */
	private int lastId;

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority) {
		// Pre-increment makes the first load 1 and the second 2, so 0 is never a loaded id.
		return ++lastId;
	}

	@Implementation
	protected int _play(int id, float left, float right, int priority, int loop, float rate, int playerIId) {
		Log.d("Device", "play " + id + " volume " + left + "," + right + " loop " + loop + " rate " + rate);
		// Logs first, then returns whatever Robolectric's own shadow returns.
		return super._play(id, left, right, priority, loop, rate, playerIId);
	}

	@Implementation
	protected boolean unload(int id) {
		Log.d("Device", "unload " + id);
		// Reports success even for an id that was never loaded.
		return true;
	}

	@Implementation
	protected void native_release() {
		Log.d("Device", "release");
	}
}
