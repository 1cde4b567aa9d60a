#!/usr/bin/env bash
# Android resources without the Android SDK: Debian's aapt (v1) against Debian's framework-res.apk (API 29).
# Run by exec-maven-plugin in generate-sources:  aapt-res.sh <basedir> <builddir> [framework-res.apk]
#
# Inputs : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, [<basedir>/src/main/assets]
#          <basedir>/src/main/java/<app package>/R.java  (hand-kept app R with fixed ids; optional)
#          <builddir>/aar-files/main/*.aar  runtime AARs            } both copied there by
#          <builddir>/aar-files/all/*.aar   all AARs incl. test     } maven-dependency-plugin:copy-dependencies
# Outputs: <builddir>/aars/<group.artifact-version>/   each runtime AAR unpacked
#          <builddir>/classes/                 classes.jar + libs/*.jar of every runtime AAR (compile + test class path)
#          <builddir>/test-classes/            classes of test-only AARs (androidx.test:monitor, ...)
#          <builddir>/aapt/resources.ap_       resource apk for Robolectric (test_config.properties: android_resource_apk)
#          <builddir>/aapt/assets/             merged assets (also inside the apk)
#          <builddir>/aapt/R.txt               every symbol aapt assigned
#          <builddir>/generated-sources/aapt/  R.java of every LIBRARY package (aapt --extra-packages);
#                                              the app's own R is the hand-kept one in src/main/java
set -euo pipefail

BASE=${1:?basedir}
BUILD=${2:?builddir}
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
AAR_FILES="$BUILD/aar-files"
AARS="$BUILD/aars"
OUT="$BUILD/aapt"
GEN="$BUILD/generated-sources/aapt"

# ---- 0. tools: Debian packages aapt, android-framework-res, unzip -------------------------------
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "aapt-res: installing aapt android-framework-res unzip (apt-get)"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "aapt-res: need aapt, unzip and $FRAMEWORK: apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
fi

# SKIP_AAPT=1: keep the resource apk and unpacked classes of the last run (quick compiles while res/ is unchanged)
if [ "${SKIP_AAPT:-}" = 1 ] && [ -f "$OUT/resources.ap_" ]; then
  echo "aapt-res: SKIP_AAPT=1, $OUT/resources.ap_ kept"
  exit 0
fi

manifest_package() { # first package="..." attribute of a manifest
  grep -o 'package="[^"]*"' "$1" | head -1 | sed 's/package="\(.*\)"/\1/'
}
APP_PKG=$(manifest_package "$MANIFEST")
APP_R="$BASE/src/main/java/${APP_PKG//.//}/R.java"

# ---- 1. unpack the AARs; their classes onto the class path ---------------------------------------
rm -rf "$AARS" "$BUILD/aars-test" "$OUT" "$GEN"
mkdir -p "$AARS" "$BUILD/classes" "$BUILD/test-classes" "$OUT/assets" "$OUT/rgen" "$GEN"
extract_jars() { # $1 = unpacked aar dir, $2 = destination class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
for aar in "$AAR_FILES"/main/*.aar; do
  [ -e "$aar" ] || continue
  d="$AARS/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  extract_jars "$d" "$BUILD/classes"
done
for aar in "$AAR_FILES"/all/*.aar; do
  [ -e "$aar" ] || continue
  if [ -e "$AAR_FILES/main/$(basename "$aar")" ]; then continue; fi   # already on the main class path
  d="$BUILD/aars-test/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*' -d "$d" 2>/dev/null || true   # exit 11: the AAR has no libs/
  extract_jars "$d" "$BUILD/test-classes"
done
# a module-info.class from some library jar would turn target/classes into a named module for javac
find "$BUILD/classes" "$BUILD/test-classes" -name module-info.class -delete

# ---- 2. make AAR resources readable by aapt v1 ---------------------------------------------------
# a) <id name="x"/> (aapt2-era shorthand, lifecycle >= 2.3, savedstate >= 1.1, activity >= 1.2)
#    -> <item type="id" name="x"/>
# b) androidx.core >= 1.7: <declare-styleable name="ColorStateListItem"> lists android:lStar (API 31), which API 29's
#    framework-res lacks. Deleting it makes R.styleable.ColorStateListItem_android_lStar vanish (NoSuchFieldError in
#    ColorStateListInflaterCompat); a local attr named android_lStar gives the same R field name and is never set.
# c) <attr format="dimension" name="android:translationX"/> in a styleable (constraintlayout 2.1.x): aapt v1 says
#    'Attribute "android:translationX" has already been defined'; a framework attr takes no format -> drop it.
if [ "${AAPT_NO_FIXUPS:-}" != 1 ]; then
  find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
fi

# ---- 3. pin the app's ids: public.xml + ids.xml generated from the hand-kept R.java --------------
RES_ARGS=(-S "$APP_RES")      # first -S wins: app resources override library ones
if [ -f "$APP_R" ]; then
  java "$BASE/tools/RPublic.java" gen "$APP_R" "$APP_RES" "$OUT/public-res"
  RES_ARGS+=(-S "$OUT/public-res")
fi

# ---- 4. aapt ----------------------------------------------------------------------------------------
PKGS=()
for dir in "$AARS"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$OUT/assets/"; fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$OUT/assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK" \
  -J "$OUT/rgen" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# library R classes only: the app's R is the hand-kept src/main/java/.../R.java
cp -r "$OUT/rgen/." "$GEN/"
rm -f "$GEN/${APP_PKG//.//}/R.java"
if [ -f "$APP_R" ]; then
  java "$BASE/tools/RPublic.java" check "$APP_R" "$OUT/R.txt"
fi
echo "aapt-res: $OUT/resources.ap_, R classes for ${#PKGS[@]} library packages"
