/*
 * Carries the seven int fields of a user profile across a binder as a Parcelable.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfile implements Parcelable {

	public int gender;
	public int age;
	public int height;
	public int weight;
	public int stepLength;
	public int unit;
	public int hourFormat;

	/**
	 * createFromParcel rebuilds a profile through the Parcel constructor; newArray gives a typed
	 * array of nulls for Parcel to fill.
	 */
	public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {

		@Override
		public UserProfile createFromParcel(Parcel source) {
			return new UserProfile(source);
		}

		@Override
		public UserProfile[] newArray(int size) {
			return new UserProfile[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The seven values of setUserProfile, read back in the same order.
		dest.writeInt(gender);
		dest.writeInt(age);
		dest.writeInt(height);
		dest.writeInt(weight);
		dest.writeInt(stepLength);
		dest.writeInt(unit);
		dest.writeInt(hourFormat);

	}

	/**
	 * A field added to this side but not to writeToParcel, or the other way round, shifts every
	 * later value.
	 */
	public UserProfile(Parcel data) {
		gender = data.readInt();
		age = data.readInt();
		height = data.readInt();
		weight = data.readInt();
		stepLength = data.readInt();
		unit = data.readInt();
		hourFormat = data.readInt();

	}
}
