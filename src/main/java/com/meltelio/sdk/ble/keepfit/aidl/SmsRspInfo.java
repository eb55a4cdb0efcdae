/*
 * Wraps the raw list messages as a Parcelable: writeToParcel writes it with writeList, and the
 * Parcel constructor reads it back with readArrayList, resolving element classes through
 * SmsRspInfoItem's class loader.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SmsRspInfo implements Parcelable {

	public ArrayList getMessages() {
		return messages;
	}

	public ArrayList messages;

	public static final Parcelable.Creator<SmsRspInfo> CREATOR = new Parcelable.Creator<SmsRspInfo>() {

		@Override
		public SmsRspInfo createFromParcel(Parcel source) {
			return new SmsRspInfo(source);
		}

		@Override
		public SmsRspInfo[] newArray(int size) {
			return new SmsRspInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(messages);
	}

	public SmsRspInfo(Parcel data) {
		messages = data.readArrayList(SmsRspInfoItem.class.getClassLoader());

	}
}
