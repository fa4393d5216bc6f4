// Stand-in for the Cocos2d-x engine's Lua-Java bridge: no Lua runs here, so each call is
// logged under the tag "Cocos2dxLuaJavaBridge" as one line, "name: value".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + ": " + value);
	}
}
