/*
 * An empty device-admin receiver whose component name identifies the administrator.
 */
package com.welnenia.cameraoff;

import android.app.admin.DeviceAdminReceiver;

public class DPM extends DeviceAdminReceiver {
}
