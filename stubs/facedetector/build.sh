#!/usr/bin/env bash
# Builds the stand-in for the native face detector (jni/*.c) for the machine it runs on:
# <outdir>/libFaceDetectorJni.so and <outdir>/libPointDetectorJni.so, which
# com.jalralio.sdk.FaceDetector2 and PointDetector2 load with System.loadLibrary.
# Usage: build.sh <outdir>   (needs gcc and a JDK: JAVA_HOME, or the JDK of javac on the PATH)
set -euo pipefail
OUT=${1:?usage: build.sh <outdir>}
HERE=$(cd "$(dirname "$0")" && pwd)
JDK=${JAVA_HOME:-}
if [ -z "$JDK" ] || [ ! -f "$JDK/include/jni.h" ]; then
  JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
INC="$JDK/include"
mkdir -p "$OUT"
for lib in FaceDetectorJni:face_detector_jni.c PointDetectorJni:point_detector_jni.c; do
  gcc -shared -fPIC -O2 -Wall -I"$INC" -I"$INC/linux" -o "$OUT/lib${lib%%:*}.so" \
    "$HERE/jni/${lib#*:}" "$HERE/jni/model.c"
done
