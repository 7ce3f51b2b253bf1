// Stand-in for Android's behaviour: getCameraDisabled(admin) answers false for an inactive admin, where Robolectric throws.
package com.welnenia.cameraoff;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;

/**
 * Robolectric routes DevicePolicyManager calls here when this shadow is configured, and every
 * other method keeps ShadowDevicePolicyManager's behaviour.
 */
@Implements(DevicePolicyManager.class)
public class AndroidDevicePolicyManager extends ShadowDevicePolicyManager {
	@Implementation
	protected boolean getCameraDisabled(ComponentName admin) {
		// The && short-circuits, so the parent is never consulted for an inactive admin, while an
		// active admin gets the recorded camera flag.
		return isAdminActive(admin) && super.getCameraDisabled(admin);
	}
}
