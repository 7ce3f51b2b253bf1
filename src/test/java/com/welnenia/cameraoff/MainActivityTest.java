/*
 * Robolectric tests of MainActivity's camera toggle: the first-start labels, the admin request
 * raised when no admin is active, turning the camera off and on with the two buttons, the off
 * state carrying over to a new activity instance, and the disable-camera policy declared for the
 * DPM receiver. Each test builds a fresh activity through start(). Tests needing admin rights mark
 * the DPM component active on the shadowed policy manager before building it.
 */
package com.welnenia.cameraoff;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminInfo;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Context app = RuntimeEnvironment.getApplication();
	private ComponentName admin = new ComponentName(app, DPM.class);
	private DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);

	/**
	 * setup() runs the whole create-to-visible lifecycle, so views and their initial text are
	 * ready on return.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartShowsOnAndNoData() {
		MainActivity a = start();
		assertEquals("ON", text(a, R.id.tv_on));
		assertEquals("Camera Off StartTime : no data", text(a, R.id.tv_info));
	}

	@Test
	public void tapWithoutAdminAsksForIt() {
		MainActivity a = start();
		a.findViewById(R.id.iv_btn1).performClick();
		// The click must have started an activity for a result, otherwise this lookup finds
		// nothing and the test fails.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, i.getAction());
		assertEquals(admin, i.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertEquals("ON", text(a, R.id.tv_on));
	}

	@Test
	public void tapsTurnCameraOffAndOn() {
		shadowOf(dpm).setActiveAdmin(admin);
		MainActivity a = start();
		a.findViewById(R.id.iv_btn1).performClick();
		assertTrue(dpm.getCameraDisabled(admin));
		assertEquals("OFF", text(a, R.id.tv_on));
		String off = text(a, R.id.tv_info);
		// Only the shape is checked, a four-digit year and two-digit fields joined by dots, a
		// space and colons, because the clock value differs per run.
		assertTrue(off.matches("Camera Off StartTime : \\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		a.findViewById(R.id.iv_btn2).performClick();
		assertFalse(dpm.getCameraDisabled(admin));
		assertEquals("ON", text(a, R.id.tv_on));
		// Turning the camera back on keeps the earlier off time instead of clearing it.
		assertEquals(off, text(a, R.id.tv_info));
	}

	@Test
	public void offStateSurvivesRestart() {
		shadowOf(dpm).setActiveAdmin(admin);
		MainActivity a = start();
		a.findViewById(R.id.iv_btn1).performClick();
		// b is a separate instance, so its OFF label and matching time must come from state held
		// outside a's views.
		MainActivity b = start();
		assertEquals("OFF", text(b, R.id.tv_on));
		assertEquals(text(a, R.id.tv_info), text(b, R.id.tv_info));
	}

	@Test
	public void receiverUsesDisableCameraPolicy() throws Exception {
		ResolveInfo r = new ResolveInfo();
		// getReceiverInfo throws if DPM is not a declared receiver, and GET_META_DATA loads the
		// metadata that DeviceAdminInfo parses for policies.
		r.activityInfo = app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA);
		assertTrue(new DeviceAdminInfo(app, r).usesPolicy(DeviceAdminInfo.USES_POLICY_DISABLE_CAMERA));
	}
}
