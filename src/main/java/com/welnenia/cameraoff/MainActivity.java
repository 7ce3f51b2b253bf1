/*
 * Shows and toggles whether the device camera is disabled through DevicePolicyManager, using DPM
 * as the admin component. Each resume or click reads the policy again to set both buttons'
 * selected state and the ON/OFF label. A click asks for the opposite of bt1's current state, but
 * opens the add-device-admin screen instead if the admin is not active. Turning the camera off
 * stores a timestamp in private preferences, and tv_info shows it.
 */
package com.welnenia.cameraoff;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	private final int ACTIVITY_REQUEST_CODE_DPM = 221;
	private DevicePolicyManager mDevicePolicyManager;

	private ImageView bt1;
	private ImageView bt2;
	private TextView tv_on;

	private TextView tv_info;
	private SharedPreferences prefer;
	private SharedPreferences.Editor editor;
	/**
	 * Preference key for the last camera-off time string.
	 */
	private String key = "sssdfsdfsaa";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bt1 = findViewById(R.id.iv_btn1);
		bt2 = findViewById(R.id.iv_btn2);
		tv_on = findViewById(R.id.tv_on);
		tv_info = findViewById(R.id.tv_info);

		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);

		prefer = getSharedPreferences("cameraoffchem", MODE_PRIVATE);
		editor = prefer.edit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the UI picks up changes made elsewhere, such as after returning
		// from the admin activation screen.
		setUICameraState();
	}

	@SuppressLint("NewApi") private void setUICameraState() {
		// getCameraDisabled needs API 14. On older versions the buttons keep their layout state
		// and only the info text updates.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getDeviceAdminInstance();
			ComponentName adminComponent = new ComponentName(this, DPM.class);
			// true when the policy has disabled the camera
			boolean isCameraDisabled = mDevicePolicyManager.getCameraDisabled(adminComponent);
			// Selected means the camera is enabled, and onClick relies on this when it picks the
			// opposite state.
			if (isCameraDisabled) {
				bt1.setSelected(false);
				bt2.setSelected(false);
				tv_on.setText("OFF");
			} else {
				bt1.setSelected(true);
				bt2.setSelected(true);
				tv_on.setText("ON");
			}
		}
		
		try {
			// Shows the placeholder until a camera-off time has been stored.
			tv_info.setText(prefer.getString(key, "Camera Off StartTime : no data"));
		} catch (Exception e) {

		}
	}

	private boolean isDeviceAdminActive() {
		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		ComponentName componentName = new ComponentName(this, DPM.class);
		return dpm.isAdminActive(componentName);
	}

	private void startDPM() {
		ComponentName componentName = new ComponentName(this, DPM.class);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "CameraOFF");
		startActivityForResult(intent, ACTIVITY_REQUEST_CODE_DPM);
	}

	/**
	 * The time is recorded only when turning the camera off, so the info text keeps the last off
	 * time after the camera is enabled again.
	 */
	@SuppressLint("NewApi") private void setCamera(boolean isOn) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getDeviceAdminInstance();
			ComponentName adminComponent = new ComponentName(this, DPM.class);
			if (isOn) {
				mDevicePolicyManager.setCameraDisabled(adminComponent, false);
			} else {
				mDevicePolicyManager.setCameraDisabled(adminComponent, true);

				// remember when the camera was turned off
				try {
					editor.putString(key, "Camera Off StartTime : " + Time_Checker.getTimeYYYYMMDD_HHMMSS());
					// commit writes synchronously, so setUICameraState in the same click reads the
					// new value.
					editor.commit();
				} catch (Exception e) {
				}

			}
		}
	}

	private void getDeviceAdminInstance() {
		if (mDevicePolicyManager == null)
			mDevicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
	}

	private void setCameraOnOff(boolean isOn) {
		if (isOn) {
			// setCameraDisabled requires an active admin, so the click opens the activation screen
			// instead, and the user must click again after granting it.
			if (!isDeviceAdminActive())
				startDPM();
			else
				setCamera(true);
		} else {
			if (!isDeviceAdminActive())
				startDPM();
			else
				setCamera(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_btn2:
			// Both buttons decide by bt1: if it is selected (camera on), the click turns the
			// camera off.
			if(bt1.isSelected()) setCameraOnOff(false);
			else setCameraOnOff(true);
			break;
		case R.id.iv_btn1:
			if(bt1.isSelected()) setCameraOnOff(false);
			else setCameraOnOff(true);
			break;
		}
		
		setUICameraState();

	}

}
