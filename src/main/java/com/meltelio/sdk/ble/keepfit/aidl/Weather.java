/*
 * Carries one weather entry, a long time and four ints, across a binder as a Parcelable.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Weather implements Parcelable {

	public long time;
	public int type;
	public int temperature;
	public int lowTemperature;
	public int highTemperature;

	/**
	 * createFromParcel goes through the Parcel constructor; newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<Weather> CREATOR = new Parcelable.Creator<Weather>() {

		@Override
		public Weather createFromParcel(Parcel source) {
			return new Weather(source);
		}

		@Override
		public Weather[] newArray(int size) {
			return new Weather[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Read back in the same order by the Parcel constructor.
		dest.writeLong(time);
		dest.writeInt(type);
		dest.writeInt(temperature);
		dest.writeInt(lowTemperature);
		dest.writeInt(highTemperature);

	}

	public Weather(Parcel data) {
		// time must be read with readLong to match writeLong; reading it as an int would leave
		// four bytes behind and shift type and every temperature.
		time = data.readLong();
		type = data.readInt();
		temperature = data.readInt();
		lowTemperature = data.readInt();
		highTemperature = data.readInt();

	}
}
