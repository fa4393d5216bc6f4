// Stand-in for the channel SDK's (NSdk) answer callback.
package com.sy.nsdk;

public interface NSdkListener<T> {
	void callback(int code, T data);
}
