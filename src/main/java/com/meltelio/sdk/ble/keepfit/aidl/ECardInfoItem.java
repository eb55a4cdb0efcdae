/*
 * Carries one int id and one string of content across a binder as a Parcelable.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ECardInfoItem implements Parcelable {

	public int id;
	public String content;

	public static final Parcelable.Creator<ECardInfoItem> CREATOR = new Parcelable.Creator<ECardInfoItem>() {

		@Override
		public ECardInfoItem createFromParcel(Parcel source) {
			return new ECardInfoItem(source);
		}

		@Override
		public ECardInfoItem[] newArray(int size) {
			return new ECardInfoItem[size];
		}

	};

	/**
	 * 0 says the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id goes first and content second, read back in the same order.
		dest.writeInt(id);
		dest.writeString(content);

	}

	/**
	 * Reads must keep writeToParcel's order and widths; swapping them misreads both fields.
	 */
	public ECardInfoItem(Parcel data) {
		id = data.readInt();
		content = data.readString();

	}
}
