/*
 * Wraps the raw list contacts as a Parcelable: writeToParcel writes it with writeList, and the
 * Parcel constructor reads it back with readArrayList, resolving element classes through
 * ContactInfoItem's class loader.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactInfo implements Parcelable {

	public ArrayList getContacts() {
		return contacts;
	}

	public ArrayList contacts;

	public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {

		@Override
		public ContactInfo createFromParcel(Parcel source) {
			return new ContactInfo(source);
		}

		@Override
		public ContactInfo[] newArray(int size) {
			return new ContactInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(contacts);
	}

	public ContactInfo(Parcel data) {
		contacts = data.readArrayList(ContactInfoItem.class.getClassLoader());

	}
}
