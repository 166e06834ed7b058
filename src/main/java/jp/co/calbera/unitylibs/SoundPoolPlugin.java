/*
 * Wraps one static SoundPool, holding up to 16 music-stream sounds, for calls from Unity.
 * instance() builds the single object, whose constructor creates the pool. Loads reports the sound
 * ids of comma-separated asset paths to the Unity object by message, while Load returns the id of
 * one file path directly. Those ids go to PlaySe and Release. Dispose frees the pool and clears it
 * and the instance, so a later instance() builds both again.
 */
package jp.co.calbera.unitylibs;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundPoolPlugin {
	final static String eTAG = "SoundPoolPlugin";

	// Unity Object 名称
	final static String c_UnityObject = "SoundPoolPlugin";

	static SoundPool m_SoundPool;

	static SoundPoolPlugin 	s_Instance = null;

	static Activity 		s_Activity = null;

	/**
	 * Loads reads assets through s_Activity, which is set only here, as the instance is made, so
	 * instance() must run before Loads.
	 */
	public static Object instance() {
		Log.d(eTAG, "instance()");
		if (s_Instance == null){
			s_Instance = new SoundPoolPlugin();
			s_Activity = UnityPlayer.currentActivity;
		}

		return s_Instance;
	}

	public SoundPoolPlugin() {
		Init();
	}

	void Init(){
		m_SoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	}

	public static void Dispose(){
		// With no pool this does nothing, so a second call is ignored.
		if(m_SoundPool != null){
			SoundPoolPlugin.ReleaseAll();
			m_SoundPool = null;
			s_Instance = null;
		}
	}

	public static void Loads(String p_FilePaths){
		Log.d(eTAG, "And Loads() " + p_FilePaths);

		// Holds one entry per input path, in input order, with "0" where the asset could not be
		// opened; for two paths with the second missing it reads "<id>,0".
		String a_Res = "";
		String[] a_Files = p_FilePaths.split(",");
        AssetManager a_asset = s_Activity.getResources().getAssets();

		for (int i = 0; i < a_Files.length; i++) {
			if(i != 0){
				a_Res += ",";
			}

			try {
				Log.d(eTAG , "And Loading " + a_Files[i]);

				AssetFileDescriptor a_Afd = a_asset.openFd(a_Files[i]);
				int a_SoundId = m_SoundPool.load(a_Afd, 1);
				a_Afd.close();
				a_Res += a_SoundId;
			} catch (IOException e) {
				a_Res += "0";
				e.printStackTrace();
			}
		}

		Log.d(eTAG , "And SendMessage " + a_Res);

		UnityPlayer.UnitySendMessage(c_UnityObject, "onLoads", a_Res);
	}

    public static int Load(String p_FileFullPath){
    	Log.d(eTAG , "Load " + p_FileFullPath);

        // Stays -1 when opening or loading throws, unlike Loads, which reports 0.
        int a_SoundId = -1;

        FileInputStream a_FIS = null;
        try {
        	a_FIS = new FileInputStream(p_FileFullPath);
            FileDescriptor a_FD = a_FIS.getFD();
            // Offset 0 and the channel size make the pool read the whole file.
            a_SoundId = m_SoundPool.load(a_FD, 0, a_FIS.getChannel().size(), 1);
            Log.d(eTAG , "Loaded " + a_SoundId);
        } catch (Exception e){
        	Log.d(eTAG , e.toString());
        	e.printStackTrace();
        } finally {
        	if(a_FIS != null){
        		try {
					a_FIS.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }

        return a_SoundId;
    }

    public static void ReleaseAll(){
    	// The field keeps the released pool; only Dispose sets it to null.
    	m_SoundPool.release();
    }

    public static void Release(int p_nSoundId){
		m_SoundPool.unload(p_nSoundId);
    }

	public static void PlaySe(int p_nSoundId){
        // Plays at full left and right volume, priority 0, without looping, at normal rate.
        m_SoundPool.play(p_nSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
