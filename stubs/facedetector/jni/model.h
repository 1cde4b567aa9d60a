/*
 * Stand-in for the native face detector libraries FaceDetectorJni and PointDetectorJni that
 * com.jalralio.sdk.FaceDetector2 and PointDetector2 load (the real detector and its trained
 * model can't be had). Shared part of both libraries: the detector handle kept in the Java
 * object's "impl" field, and reading the model file the Java constructor names.
 */
#ifndef FACE_DETECTOR_MODEL_H
#define FACE_DETECTOR_MODEL_H

#include <jni.h>

typedef struct {
    long model_size; /* bytes read from the model file */
} detector;

/* Reads the whole model file; on failure throws java.lang.RuntimeException and returns NULL. */
detector *detector_open(JNIEnv *env, jstring model_path);

/* The handle stored in obj.impl, or NULL (no exception) when there is none. */
detector *detector_get(JNIEnv *env, jobject obj);

/* Stores the handle in obj.impl (NULL stores 0). */
void detector_set(JNIEnv *env, jobject obj, detector *d);

/* Frees the handle in obj.impl, once; later calls do nothing. */
void detector_dispose(JNIEnv *env, jobject obj);

/* The grey image's pixels; on a bad image throws IllegalArgumentException and returns NULL.
 * Release with (*env)->ReleaseByteArrayElements(env, *array, pixels, JNI_ABORT). */
jbyte *image_pixels(JNIEnv *env, jobject grey, int *width, int *height, jbyteArray *array);

void throw_new(JNIEnv *env, const char *class_name, const char *message);

#endif
