/*
 * Holds five on/off flags and four int goals and moves them through a Parcel. writeToParcel packs
 * each boolean as a single byte and each goal as an int, and the Parcel constructor reads them
 * back in the same sequence, so both lists must change together. The write order puts calorieGoal
 * before sleepGoal, unlike the field declarations. It is the write/read pair that must agree, not
 * the declarations.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceProfile implements Parcelable {

	public int getSleepGoal() {
		return sleepGoal;
	}

	public int getDistanceGoal() {
		return distanceGoal;
	}

	public int getStepGoal() {
		return stepGoal;
	}

	public int getCalorieGoal() {
		return calorieGoal;
	}

	public boolean isNightMode() {
		return nightMode;
	}

	public boolean isHeartRateEnabled() {
		return heartRateEnabled;
	}

	public boolean isSedentaryEnabled() {
		return sedentaryEnabled;
	}

	public boolean isRaiseToWake() {
		return raiseToWake;
	}

	public boolean isBloodPressureEnabled() {
		return bloodPressureEnabled;
	}

	/**
	 * The false and 0 defaults are all replaced by the Parcel constructor, which is the only
	 * constructor declared.
	 */
	public boolean heartRateEnabled = false;
	public boolean bloodPressureEnabled = false;
	public boolean sedentaryEnabled = false;
	public int stepGoal = 0;
	public int sleepGoal = 0;
	public int calorieGoal = 0;
	public int distanceGoal = 0;
	public boolean nightMode = false;
	public boolean raiseToWake = false;

	public static final Parcelable.Creator<DeviceProfile> CREATOR = new Parcelable.Creator<DeviceProfile>() {

		@Override
		public DeviceProfile createFromParcel(Parcel source) {
			return new DeviceProfile(source);
		}

		@Override
		public DeviceProfile[] newArray(int size) {
			return new DeviceProfile[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The parcel layout is three flag bytes, then stepGoal, calorieGoal, sleepGoal and
		// distanceGoal as ints, then the nightMode and raiseToWake bytes.
		dest.writeByte((byte) (heartRateEnabled ? 1 : 0));
		dest.writeByte((byte) (bloodPressureEnabled ? 1 : 0));
		dest.writeByte((byte) (sedentaryEnabled ? 1 : 0));
		dest.writeInt(stepGoal);
		dest.writeInt(calorieGoal);
		dest.writeInt(sleepGoal);
		dest.writeInt(distanceGoal);
		dest.writeByte((byte) (nightMode ? 1 : 0));
		dest.writeByte((byte) (raiseToWake ? 1 : 0));

	}

	public DeviceProfile(Parcel data) {
		// Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel emits.
		heartRateEnabled = data.readByte() != 0;
		bloodPressureEnabled = data.readByte() != 0;
		sedentaryEnabled = data.readByte() != 0;
		stepGoal = data.readInt();
		calorieGoal = data.readInt();
		sleepGoal = data.readInt();
		distanceGoal = data.readInt();
		nightMode = data.readByte() != 0;
		raiseToWake = data.readByte() != 0;
	}
}
