/*
 * Checks that ApiFeatureRequestCreator rebuilds an ApiFeatureRequest from a parcel, first one the
 * request wrote itself, then one assembled field by field that also carries a field id the request
 * never uses; Robolectric supplies a working Parcel.
 */
package moduleinstall;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiFeatureRequestCreatorTest {

    @Test
    public void readsWhatApiFeatureRequestWroteAndSkipsUnknownFields() {
        List<Feature> features = List.of(new Feature("ocr", 2L), new Feature("barcode", 1L));
        ApiFeatureRequest request = new ApiFeatureRequest(features, true, "tag", "session");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so reading must start again from 0.
        parcel.setDataPosition(0);
        assertEquals(request, new ApiFeatureRequestCreator().createFromParcel(parcel));

        Parcel withExtra = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(withExtra);
        // Field 9 comes first and must be skipped; fields 1 to 4 follow in constructor order, and
        // equality needs each to land in its own slot.
        SafeParcelWriter.writeInt(withExtra, 9, 77);
        SafeParcelWriter.writeTypedList(withExtra, 1, features, false);
        SafeParcelWriter.writeBoolean(withExtra, 2, true);
        SafeParcelWriter.writeString(withExtra, 3, "tag", false);
        SafeParcelWriter.writeString(withExtra, 4, "session", false);
        SafeParcelWriter.finishObjectHeader(withExtra, header);
        withExtra.setDataPosition(0);
        assertEquals(request, new ApiFeatureRequestCreator().createFromParcel(withExtra));
    }
}
