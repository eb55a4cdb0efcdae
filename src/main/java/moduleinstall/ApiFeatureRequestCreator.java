package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import b5.a_2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.L(parcel);
        ArrayList features = null;
        String stringField4 = null;
        boolean flag = false;
        String stringField3 = null;
        while (parcel.dataPosition() < end) {
            int header = a_2.C(parcel);
            int fieldId = a_2.v(header);
            switch (fieldId) {
                case 1:
                    features = a_2.t(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    flag = a_2.w(parcel, header);
                    break;
                case 3:
                    stringField3 = a_2.p(parcel, header);
                    break;
                case 4:
                    stringField4 = a_2.p(parcel, header);
                    break;
                default:
                    a_2.K(parcel, header);
                    break;
            }
        }
        a_2.u(parcel, end);
        return new ApiFeatureRequest(features, flag, stringField3, stringField4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
