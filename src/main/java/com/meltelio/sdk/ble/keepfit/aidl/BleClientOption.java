/*
 * Bundles two profile objects and two lists into one Parcelable so they can be passed together.
 * writeToParcel writes userProfile, deviceProfile, alarms and weathers in that order, and the
 * Parcel constructor reads them back in the same order. Swapping either side would hand one
 * field's bytes to another.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BleClientOption implements Parcelable {
	public UserProfile getUserProfile() {
		return userProfile;
	}
	/**
	 * The lists are raw ArrayLists, so callers must cast the elements themselves.
	 */
	public ArrayList getWeathers() {
		return weathers;
	}
	public DeviceProfile getDeviceProfile() {
		return deviceProfile;
	}
	public ArrayList getAlarms() {
		return alarms;
	}

	public UserProfile userProfile;
	public DeviceProfile deviceProfile;
	public ArrayList alarms;
	public ArrayList weathers;
	public static final Parcelable.Creator<BleClientOption> CREATOR = new Parcelable.Creator<BleClientOption>() {

		@Override
		public BleClientOption createFromParcel(Parcel source) {
			return new BleClientOption(source);
		}

		@Override
		public BleClientOption[] newArray(int size) {
			return new BleClientOption[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(userProfile, flags);
		dest.writeParcelable(deviceProfile, flags);
		dest.writeList(alarms);
		dest.writeList(weathers);
	}

	public BleClientOption(Parcel data) {
		userProfile = (UserProfile) data.readParcelable(UserProfile.class.getClassLoader());
		deviceProfile = (DeviceProfile) data.readParcelable(DeviceProfile.class.getClassLoader());
		// Each list is read with the class loader of its element class, which readArrayList uses
		// to resolve the Parcelable elements written by writeList.
		alarms = data.readArrayList(AlarmInfoItem.class.getClassLoader());
		weathers = data.readArrayList(Weather.class.getClassLoader());

	}
}
