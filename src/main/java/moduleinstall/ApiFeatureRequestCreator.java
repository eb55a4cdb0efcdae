/*
 * Rebuilds an ApiFeatureRequest from a Parcel in SafeParcel format. It reads the object header to
 * learn where the object ends, then loops over tagged fields up to that point, keeping ids 1 to 4
 * and skipping the rest. Fields absent from the parcel keep their defaults, null or false, and
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList features = null;
        String stringField4 = null;
        boolean flag = false;
        String stringField3 = null;
        // Each field has its own header with id and length, so fields may come in any order and
        // unknown ids are stepped over.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end position the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(features, flag, stringField3, stringField4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
