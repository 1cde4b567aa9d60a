/*
 * Stand-in for the native library FaceDetectorJni that com.jalralio.sdk.FaceDetector2 loads
 * (the real face detector and its trained model can't be had). It is no face detector: it
 * answers from the grey image it is given with one plain box around the region that differs
 * from the background (the median of the image's border pixels), and with no box when too
 * little of the image differs from it (a uniform image, an empty scene). The constructor reads
 * the model file it is given and fails when that file can't be read.
 */
#include <stdlib.h>
#include <string.h>
#include "model.h"

/* Finds the box of the pixels that differ from the background; returns 0 when there is none. */
static int find_box(const unsigned char *p, int w, int h, int box[4]) {
    long hist[256];
    long border = 0;
    memset(hist, 0, sizeof hist);
    for (int x = 0; x < w; x++) {
        hist[p[x]]++;
        hist[p[(long) (h - 1) * w + x]]++;
        border += 2;
    }
    for (int y = 1; y < h - 1; y++) {
        hist[p[(long) y * w]]++;
        hist[p[(long) y * w + w - 1]]++;
        border += 2;
    }
    int background = 0;
    for (long seen = 0; background < 255; background++) {
        seen += hist[background];
        if (seen * 2 >= border) {
            break;
        }
    }
    /* The border's spread around the background widens the threshold on noisy images. */
    long spread = 0;
    for (int v = 0; v < 256; v++) {
        spread += hist[v] * labs((long) v - background);
    }
    int threshold = 24 + (int) (2 * spread / border);

    int *rows = calloc(h, sizeof(int));
    int *cols = calloc(w, sizeof(int));
    long differing = 0;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            if (abs(p[(long) y * w + x] - background) > threshold) {
                rows[y]++;
                cols[x]++;
                differing++;
            }
        }
    }
    /* A row or column belongs to the region when at least 2% of it differs. */
    int row_min = w / 50 > 2 ? w / 50 : 2;
    int col_min = h / 50 > 2 ? h / 50 : 2;
    int top = -1, bottom = -1, left = -1, right = -1;
    for (int y = 0; y < h; y++) {
        if (rows[y] >= row_min) {
            if (top < 0) top = y;
            bottom = y;
        }
    }
    for (int x = 0; x < w; x++) {
        if (cols[x] >= col_min) {
            if (left < 0) left = x;
            right = x;
        }
    }
    free(rows);
    free(cols);

    int min_side = (w < h ? w : h) / 10;
    if (min_side < 12) min_side = 12;
    if (differing * 100 < (long) w * h || top < 0 || left < 0
            || right - left + 1 < min_side || bottom - top + 1 < min_side) {
        return 0;
    }
    box[0] = left;
    box[1] = top;
    box[2] = right - left + 1;
    box[3] = bottom - top + 1;
    return 1;
}

JNIEXPORT void JNICALL Java_com_jalralio_sdk_FaceDetector2_construct(JNIEnv *env, jobject obj, jstring model_path) {
    detector *d = detector_open(env, model_path);
    if (d != NULL) {
        detector_set(env, obj, d);
    }
}

JNIEXPORT void JNICALL Java_com_jalralio_sdk_FaceDetector2_dispose(JNIEnv *env, jobject obj) {
    detector_dispose(env, obj);
}

JNIEXPORT jobjectArray JNICALL Java_com_jalralio_sdk_FaceDetector2_Detect(JNIEnv *env, jobject obj, jobject grey) {
    if (detector_get(env, obj) == NULL) {
        throw_new(env, "java/lang/IllegalStateException", "face detector not constructed or disposed");
        return NULL;
    }
    int w, h;
    jbyteArray array;
    jbyte *pixels = image_pixels(env, grey, &w, &h, &array);
    if (pixels == NULL) {
        return NULL;
    }
    int box[4];
    int found = find_box((const unsigned char *) pixels, w, h, box);
    (*env)->ReleaseByteArrayElements(env, array, pixels, JNI_ABORT);

    jclass rect_class = (*env)->FindClass(env, "com/jalralio/sdk/JalralioRect");
    if (rect_class == NULL) {
        return NULL;
    }
    jobjectArray result = (*env)->NewObjectArray(env, found, rect_class, NULL);
    if (found) {
        jmethodID init = (*env)->GetMethodID(env, rect_class, "<init>", "(IIII)V");
        jobject rect = (*env)->NewObject(env, rect_class, init, box[0], box[1], box[2], box[3]);
        (*env)->SetObjectArrayElement(env, result, 0, rect);
    }
    return result;
}
