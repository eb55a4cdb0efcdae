/*
 * Carries an int id and a string content through a Parcel. writeToParcel writes id and then
 * content, and the Parcel constructor reads them in that same order. That order must be kept on
 * both sides whenever either method changes.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsRspInfoItem implements Parcelable {

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String content;
	public int id;

	public static final Parcelable.Creator<SmsRspInfoItem> CREATOR = new Parcelable.Creator<SmsRspInfoItem>() {

		@Override
		public SmsRspInfoItem createFromParcel(Parcel source) {
			return new SmsRspInfoItem(source);
		}

		@Override
		public SmsRspInfoItem[] newArray(int size) {
			return new SmsRspInfoItem[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(content);

	}

	public SmsRspInfoItem(Parcel data) {
		id = data.readInt();
		content = data.readString();

	}
}
