/*
 * Stand-in for OtaDial's native library "native-lib", whose real code can't be had. It packs a
 * bitmap's pixels into the watch's 16-bit colour (RGB565, high byte first), watchWidth x
 * watchHeight pixels, and returns the byte count. Pixels the source lacks are black. It only runs
 * under Robolectric, whose Bitmap.copyPixelsToBuffer writes each pixel as a big-endian ARGB int,
 * so it reads each pixel's bytes in the order A, R, G, B.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_meltelio_sdk_ble_keepfit_service_OtaDial_wallpapergendataFromJNI(
        JNIEnv *env, jobject self, jbyteArray source, jbyteArray otaarray, jint screenColorSize,
        jint watchShape, jint watchWidth, jint watchHeight, jint watchReviewWidth,
        jint watchReviewHeight, jint watchUnitWidth, jint watchNumX, jint watchNumY,
        jint watchUnitPosx, jint watchUnitPosy, jint watchTextpos, jint watchReviewBrightness) {
    jsize sourceLength = (*env)->GetArrayLength(env, source);
    jsize outLength = (*env)->GetArrayLength(env, otaarray);
    jint pixels = watchWidth * watchHeight;
    if (pixels * 2 > outLength) {
        return -1;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, source, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, otaarray, NULL);
    for (jint i = 0; i < pixels; i++) {
        unsigned int r = 0, g = 0, b = 0;
        if (i * 4 + 3 < sourceLength) {
            r = (unsigned char) in[i * 4 + 1];
            g = (unsigned char) in[i * 4 + 2];
            b = (unsigned char) in[i * 4 + 3];
        }
        unsigned int rgb565 = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
        out[i * 2] = (jbyte) (rgb565 >> 8);
        out[i * 2 + 1] = (jbyte) rgb565;
    }
    (*env)->ReleaseByteArrayElements(env, source, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, otaarray, out, 0);
    return pixels * 2;
}

JNIEXPORT jstring JNICALL Java_com_meltelio_sdk_ble_keepfit_service_OtaDial_stringFromJNI(
        JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "native-lib stand-in");
}
