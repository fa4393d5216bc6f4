// Stand-in for the FMOD audio engine's Java side; its native library is not here.
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {
	public static void init(Context context) {
		Log.i("FMOD", "init");
	}
}
