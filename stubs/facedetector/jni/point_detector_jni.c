/*
 * Stand-in for the native library PointDetectorJni that com.jalralio.sdk.PointDetector2 loads
 * (the real landmark detector and its trained model can't be had). It finds no landmarks in the
 * image: it places five points (left eye, right eye, nose tip, left and right mouth corner) at
 * the usual proportions of the face box it is given, clipped to the image. The constructor reads
 * the model file it is given and fails when that file can't be read.
 */
#include "model.h"

#define LANDMARKS 5

/* Each point as a fraction of the face box's width and height. */
static const float POINTS[LANDMARKS][2] = {
    {0.30f, 0.38f}, {0.70f, 0.38f}, {0.50f, 0.58f}, {0.35f, 0.78f}, {0.65f, 0.78f}
};

static float clip(float v, float max) {
    return v < 0 ? 0 : (v > max ? max : v);
}

JNIEXPORT void JNICALL Java_com_jalralio_sdk_PointDetector2_construct(JNIEnv *env, jobject obj, jstring model_path) {
    detector *d = detector_open(env, model_path);
    if (d != NULL) {
        detector_set(env, obj, d);
    }
}

JNIEXPORT void JNICALL Java_com_jalralio_sdk_PointDetector2_dispose(JNIEnv *env, jobject obj) {
    detector_dispose(env, obj);
}

JNIEXPORT jint JNICALL Java_com_jalralio_sdk_PointDetector2_LandmarkNum(JNIEnv *env, jobject obj) {
    return LANDMARKS;
}

JNIEXPORT jobjectArray JNICALL Java_com_jalralio_sdk_PointDetector2_Detect(JNIEnv *env, jobject obj, jobject grey, jobject face) {
    if (detector_get(env, obj) == NULL) {
        throw_new(env, "java/lang/IllegalStateException", "point detector not constructed or disposed");
        return NULL;
    }
    int w, h;
    jbyteArray array;
    jbyte *pixels = image_pixels(env, grey, &w, &h, &array);
    if (pixels == NULL) {
        return NULL;
    }
    (*env)->ReleaseByteArrayElements(env, array, pixels, JNI_ABORT);
    if (face == NULL) {
        throw_new(env, "java/lang/IllegalArgumentException", "no face box");
        return NULL;
    }
    jclass rect_class = (*env)->GetObjectClass(env, face);
    int x = (*env)->GetIntField(env, face, (*env)->GetFieldID(env, rect_class, "x", "I"));
    int y = (*env)->GetIntField(env, face, (*env)->GetFieldID(env, rect_class, "y", "I"));
    int fw = (*env)->GetIntField(env, face, (*env)->GetFieldID(env, rect_class, "width", "I"));
    int fh = (*env)->GetIntField(env, face, (*env)->GetFieldID(env, rect_class, "height", "I"));

    jclass point_class = (*env)->FindClass(env, "com/jalralio/sdk/JalralioPointF");
    if (point_class == NULL) {
        return NULL;
    }
    jmethodID init = (*env)->GetMethodID(env, point_class, "<init>", "(FF)V");
    jobjectArray result = (*env)->NewObjectArray(env, LANDMARKS, point_class, NULL);
    for (int i = 0; i < LANDMARKS; i++) {
        jobject point = (*env)->NewObject(env, point_class, init,
                clip(x + POINTS[i][0] * fw, (float) (w - 1)), clip(y + POINTS[i][1] * fh, (float) (h - 1)));
        (*env)->SetObjectArrayElement(env, result, i, point);
        (*env)->DeleteLocalRef(env, point);
    }
    return result;
}
