package com.meltelio.sdk.ble.keepfit.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import start.AppStart;
import support.AppTestBase;

public class AidlTest extends AppTestBase {

    /** Reads a parcelable from the values, written as a Parcel holds them. */
    private static <T> T read(Parcelable.Creator<T> creator, Object... values) {
        Parcel parcel = Parcel.obtain();
        for (Object value : values) {
            if (value instanceof Long) {
                parcel.writeLong((Long) value);
            } else if (value instanceof Integer) {
                parcel.writeInt((Integer) value);
            } else if (value instanceof Byte) {
                parcel.writeByte((Byte) value);
            } else if (value instanceof List) {
                parcel.writeList((List<?>) value);
            } else if (value instanceof Parcelable) {
                parcel.writeParcelable((Parcelable) value, 0);
            } else {
                parcel.writeString((String) value);
            }
        }
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /** Writes the value, reads it back with its creator, and checks both write the same bytes. */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertArrayEquals(bytes(value), bytes(copy));
        return copy;
    }

    @Test
    public void parcelablesRoundTrip() {
        AlarmInfoItem alarm = roundTrip(read(AlarmInfoItem.CREATOR, 1700000000L, 7, 30, 1, 5, 10, 2, 0x7F, 3, 1, 0,
                "wake", (byte) 1), AlarmInfoItem.CREATOR);
        assertEquals("wake", alarm.getLabel());
        assertEquals(0x7F, alarm.getWeekMask());
        DeviceProfile device = read(DeviceProfile.CREATOR, (byte) 1, (byte) 0, (byte) 1, 8000, 300, 480, 5000, (byte) 0, (byte) 1);
        assertEquals(300, device.getCalorieGoal());
        assertEquals(480, device.getSleepGoal());
        UserProfile user = read(UserProfile.CREATOR, 1, 34, 178, 72, 75, 0, 24);
        Weather weather = read(Weather.CREATOR, 1700000000L, 2, 18, 12, 21);
        BleClientOption option = roundTrip(read(BleClientOption.CREATOR, user, device, List.of(alarm), List.of(weather)),
                BleClientOption.CREATOR);
        assertEquals(178, option.getUserProfile().height);
        assertEquals(21, ((Weather) option.getWeathers().get(0)).highTemperature);
        assertEquals("wake", ((AlarmInfoItem) option.getAlarms().get(0)).getLabel());

        ContactInfo contacts = roundTrip(read(ContactInfo.CREATOR,
                List.of(read(ContactInfoItem.CREATOR, "Mina", "010-1234"))), ContactInfo.CREATOR);
        assertEquals("010-1234", ((ContactInfoItem) contacts.getContacts().get(0)).phone);
        ECardInfo cards = roundTrip(read(ECardInfo.CREATOR, List.of(read(ECardInfoItem.CREATOR, 4, "https://card"))),
                ECardInfo.CREATOR);
        assertEquals("https://card", ((ECardInfoItem) cards.getCards().get(0)).content);
        SmsRspInfo replies = roundTrip(read(SmsRspInfo.CREATOR, List.of(read(SmsRspInfoItem.CREATOR, 2, "On my way"))),
                SmsRspInfo.CREATOR);
        assertEquals("On my way", ((SmsRspInfoItem) replies.getMessages().get(0)).getContent());
    }

    @Test
    public void callsCrossTheBinderThroughRemoteProxyIntoTheServicesStub() throws Exception {
        connectBand();
        IRemoteService remote = new IRemoteService.Stub.RemoteProxy(app.service.onBind(null));
        IServiceCallback.Stub callback = (IServiceCallback.Stub) app.service.serviceCallback;
        remote.unregisterCallback(callback);
        assertNull(app.service.serviceCallback);
        remote.registerCallback(callback);
        assertSame(callback, app.service.serviceCallback);
        assertTrue(remote.isConnected());
        assertEquals(AppStart.BAND_MAC, remote.getDeviceAddress());
        assertEquals(1, remote.checkDevice(AppStart.BAND_MAC));
        assertEquals(200, remote.getState());
        remote.setScanMode(1);
        assertEquals(1, remote.getSportMode());
        assertEquals(-1, remote.sendRawData(null));

        assertEquals(0, remote.setDisplayConfig(true, 1, 2, 3, 4, 5));
        ContactInfo contacts = read(ContactInfo.CREATOR, List.of(read(ContactInfoItem.CREATOR, "Mina", "010")));
        assertEquals(0, remote.addContact(contacts));
        assertEquals(0, remote.syncContacts(new String[] {"Mina"}, new String[] {"010"}, true));
        assertEquals(AppStart.BAND_MAC, remote.getDeviceDetail("user", "token", "phone", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        app.settle(100);
        assertArrayEquals(ByteBuffer.allocate(24).putInt(1).putInt(1).putInt(2).putInt(3).putInt(4).putInt(5).array(),
                app.band.settings.get(0x25));
        assertArrayEquals(bytes(contacts), app.band.settings.get(0x33));
        assertArrayEquals(ByteBuffer.allocate(13).putInt(1).put("Mina\u0000010\u0000".getBytes(StandardCharsets.UTF_8)).array(),
                app.band.settings.get(0x32));
        ByteBuffer detail = ByteBuffer.allocate(17 + 13 * 4).put("user\0token\0phone\0".getBytes(StandardCharsets.UTF_8));
        for (int i = 1; i <= 13; i++) {
            detail.putInt(i);
        }
        assertArrayEquals(detail.array(), app.band.settings.get(0x42));
    }
}
