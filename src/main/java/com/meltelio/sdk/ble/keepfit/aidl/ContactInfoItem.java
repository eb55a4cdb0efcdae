/*
 * Carries one contact's two strings, name and phone, across a binder as a Parcelable.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfoItem implements Parcelable {

	public String name;
	public String phone;

	/**
	 * Parcel calls createFromParcel to rebuild an item from the bytes writeToParcel produced, and
	 * newArray to size a typed array that starts filled with nulls.
	 */
	public static final Parcelable.Creator<ContactInfoItem> CREATOR = new Parcelable.Creator<ContactInfoItem>() {

		@Override
		public ContactInfoItem createFromParcel(Parcel source) {
			return new ContactInfoItem(source);
		}

		@Override
		public ContactInfoItem[] newArray(int size) {
			return new ContactInfoItem[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// name goes before phone, as syncContacts takes them; the Parcel constructor reads the same order.
		dest.writeString(name);
		dest.writeString(phone);

	}

	public ContactInfoItem(Parcel data) {
		name = data.readString();
		phone = data.readString();

	}
}
