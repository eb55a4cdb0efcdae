/*
 * Wraps the raw list cards as a Parcelable: writeToParcel writes it with writeList, and the Parcel
 * constructor reads it back with readArrayList, resolving element classes through ECardInfoItem's
 * class loader.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ECardInfo implements Parcelable {

	public ArrayList getCards() {
		return cards;
	}

	public ArrayList cards;

	public static final Parcelable.Creator<ECardInfo> CREATOR = new Parcelable.Creator<ECardInfo>() {

		@Override
		public ECardInfo createFromParcel(Parcel source) {
			return new ECardInfo(source);
		}

		@Override
		public ECardInfo[] newArray(int size) {
			return new ECardInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(cards);
	}

	public ECardInfo(Parcel data) {
		cards = data.readArrayList(ECardInfoItem.class.getClassLoader());

	}
}
