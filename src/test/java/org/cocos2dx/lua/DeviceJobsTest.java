/*
 * Checks AppActivity's static device and network getters under Robolectric. Each test launches the
 * game through StartTest.launch, plants values in Build or in the shadows of the system services,
 * and then compares the strings the getters return. networkType installs one active connection per
 * call, so the mobile cases run one after another on the same activity.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

// Device and network info, as the game's Lua asks for it.
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	/**
	 * The running game; the shadows are attached to its system services.
	 */
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		controller = launch();
	}

	@After
	public void destroy() {
		// Ends the activity after every test, because StartTest shows that a launch made while one
		// is alive finishes the new one at once.
		controller.pause().stop().destroy();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void deviceInfo() throws Exception {
		ShadowBuild.setModel("MI 6");
		// Build.SERIAL is a static field, so it is written by reflection.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN0042");
		assertEquals("MI 6", AppActivity.getSystemModel());
		assertEquals("SN0042", AppActivity.getSN());
		// Whatever ABI Robolectric reports is the expected value, so this holds on any host.
		assertEquals(Build.CPU_ABI, AppActivity.getCpuNamebak());
		Locale.setDefault(Locale.FRANCE);
		// Only the language code is expected: "fr", not "fr_FR".
		assertEquals("fr", AppActivity.getSystemLanguage());
		// xhdpi scales dp by 2, so the 360x640dp screen from @Config gives 720*1280 pixels, width
		// first.
		assertEquals("720*1280", AppActivity.getDisplayMetrics());

		TelephonyManager telephony = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("860000000000042");
		// getIMEI reads the id through TelephonyManager, whose shadow requires READ_PHONE_STATE to
		// be granted before it hands the id out.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("860000000000042", AppActivity.getIMEI());

		String hardware = "";
		// Robolectric runs on the host JVM, so getCpuName is expected to read the same
		// /proc/cpuinfo as this loop.
		for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
			if (line.contains("Hardware")) {
				// Splits on the colon and the whitespace after it, with a limit of 2. So
				// "Hardware\t: X1" gives "X1", and colons inside the value survive. With no
				// Hardware line, as on many hosts, the expected name stays empty.
				hardware = line.split(":\\s+", 2)[1];
				break;
			}
		}
		assertEquals(hardware, AppActivity.getCpuName());
	}

	/**
	 * Installs a connected network of the given type and subtype as the active one, and returns
	 * the label getNetworkType gives for it. The shadow factory has no parameter for the subtype
	 * name, so that is set on the field by reflection.
	 */
	private String networkType(int type, int subtype, String subtypeName) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
				NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
		ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(info);
		return AppActivity.getNetworkType();
	}

	@Test
	public void networkInfo() throws Exception {
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		((ShadowWifiInfo) Shadow.extract(wifiInfo)).setInetAddress(InetAddress.getByAddress(new byte[] { (byte) 192, (byte) 168, 0, 1 }));
		shadowOf((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		assertEquals("WIFI", networkType(ConnectivityManager.TYPE_WIFI, 0, ""));
		// Expected in dotted form, taken from the Wi-Fi connection info set above.
		assertEquals("192.168.0.1", AppActivity.getIPAddress());

		// The subtype chooses the label: LTE gives 4G, HSPA and TD-SCDMA give 3G, and NR is
		// reported as "NR", not 5G.
		assertEquals("4G", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "LTE"));
		assertEquals("3G", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, "HSPA"));
		assertEquals("3G", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_TD_SCDMA, "TD-SCDMA"));
		assertEquals("NR", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, "NR"));

		ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The Wi-Fi info from above is still set, yet with no active network the type is "0" and
		// the address is null, so both depend on there being an active connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("0", AppActivity.getNetworkType());
		assertNull(AppActivity.getIPAddress());
	}
}
