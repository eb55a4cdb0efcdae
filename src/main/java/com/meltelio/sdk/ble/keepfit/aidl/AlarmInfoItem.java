/*
 * Carries one alarm's settings through an Android Parcel. writeToParcel flattens the thirteen
 * fields, and the Parcel constructor, reached through CREATOR, reads them back. Both must walk the
 * fields in the same order and with the same widths: time as a long, label as a string, enabled as
 * one byte and the rest as ints. Otherwise each later field would be read from the wrong bytes.
 * The public fields and the getters expose the same values.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmInfoItem implements Parcelable {


	public long getTime() {
		return time;
	}


	public String getLabel() {
		return label;
	}


	public int getSoundId() {
		return soundId;
	}


	public int getVolume() {
		return volume;
	}

	

	public int getVibrateMode() {
		return vibrateMode;
	}


	public int getType() {
		return type;
	}


	public int getWeekMask() {
		return weekMask;
	}


	public int getSnoozeMinutes() {
		return snoozeMinutes;
	}


	public int getHour() {
		return hour;
	}


	public int getPattern() {
		return pattern;
	}


	public int getMinute() {
		return minute;
	}


	public int getCycle() {
		return cycle;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public long time;
    public int hour;
    public int minute;
    public int cycle;
    public int volume;
    public int snoozeMinutes;
    public int pattern;
    public int weekMask;
    public int soundId;
    public int vibrateMode;
    public int type;
    public String label;
    /**
     * The false default never survives, since the Parcel constructor is the only one declared and
     * it always overwrites enabled.
     */
    public boolean enabled = false;
    public static final Parcelable.Creator<AlarmInfoItem> CREATOR= new Parcelable.Creator<AlarmInfoItem>()  {

		@Override
		public AlarmInfoItem createFromParcel(Parcel source) {
			return new AlarmInfoItem(source);
		}

		@Override
		public AlarmInfoItem[] newArray(int size) {
			return new AlarmInfoItem[size];
		}
    	
    };
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(time);
		dest.writeInt(hour);
		dest.writeInt(minute);
		dest.writeInt(cycle);
		dest.writeInt(volume);
		dest.writeInt(snoozeMinutes);
		dest.writeInt(pattern);
		dest.writeInt(weekMask);
		dest.writeInt(soundId);
		dest.writeInt(vibrateMode);
		dest.writeInt(type);
		dest.writeString(label);
		// The boolean is written as 1 or 0 in a single byte, and the constructor reads any nonzero
		// byte back as true.
		dest.writeByte((byte)(enabled?1:0));
		
	}
	/**
	 * Every instance comes from a Parcel, so a new field needs a matching write and read at the
	 * same position in both methods.
	 */
	public AlarmInfoItem(Parcel data){
		time = data.readLong();
		hour = data.readInt();
		minute = data.readInt();
		cycle = data.readInt();
		volume = data.readInt();
		snoozeMinutes = data.readInt();
		pattern = data.readInt();
		weekMask = data.readInt();
		soundId = data.readInt();
		vibrateMode = data.readInt();
		type = data.readInt();
		label = data.readString();
		enabled = data.readByte() != 0;
	}
}
