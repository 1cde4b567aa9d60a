/*
 * Stand-in for the native face detector libraries FaceDetectorJni and PointDetectorJni (see
 * model.h): the detector handle and the model file, shared by both libraries.
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include "model.h"

void throw_new(JNIEnv *env, const char *class_name, const char *message) {
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
    }
}

detector *detector_open(JNIEnv *env, jstring model_path) {
    char message[1200];
    if (model_path == NULL) {
        throw_new(env, "java/lang/RuntimeException", "no model path");
        return NULL;
    }
    const char *path = (*env)->GetStringUTFChars(env, model_path, NULL);
    FILE *file = fopen(path, "rb");
    long size = 0;
    if (file != NULL) {
        char buffer[4096];
        size_t n;
        while ((n = fread(buffer, 1, sizeof buffer, file)) > 0) {
            size += (long) n;
        }
        fclose(file);
    }
    if (file == NULL || size == 0) {
        snprintf(message, sizeof message, "cannot read the face model %s", path);
        (*env)->ReleaseStringUTFChars(env, model_path, path);
        throw_new(env, "java/lang/RuntimeException", message);
        return NULL;
    }
    (*env)->ReleaseStringUTFChars(env, model_path, path);
    detector *d = malloc(sizeof(detector));
    d->model_size = size;
    return d;
}

static jfieldID impl_field(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetFieldID(env, cls, "impl", "J");
}

detector *detector_get(JNIEnv *env, jobject obj) {
    return (detector *) (intptr_t) (*env)->GetLongField(env, obj, impl_field(env, obj));
}

void detector_set(JNIEnv *env, jobject obj, detector *d) {
    (*env)->SetLongField(env, obj, impl_field(env, obj), (jlong) (intptr_t) d);
}

void detector_dispose(JNIEnv *env, jobject obj) {
    detector *d = detector_get(env, obj);
    if (d != NULL) {
        detector_set(env, obj, NULL);
        free(d);
    }
}

jbyte *image_pixels(JNIEnv *env, jobject grey, int *width, int *height, jbyteArray *array) {
    if (grey == NULL) {
        throw_new(env, "java/lang/IllegalArgumentException", "no image");
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, grey);
    *width = (*env)->GetIntField(env, grey, (*env)->GetFieldID(env, cls, "width", "I"));
    *height = (*env)->GetIntField(env, grey, (*env)->GetFieldID(env, cls, "height", "I"));
    *array = (jbyteArray) (*env)->GetObjectField(env, grey, (*env)->GetFieldID(env, cls, "data", "[B"));
    if (*width <= 0 || *height <= 0 || *array == NULL
            || (*env)->GetArrayLength(env, *array) < (jsize) (*width) * (*height)) {
        throw_new(env, "java/lang/IllegalArgumentException", "image data does not match width x height");
        return NULL;
    }
    return (*env)->GetByteArrayElements(env, *array, NULL);
}
