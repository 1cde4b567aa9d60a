#!/usr/bin/env bash
# Gathers what the build compiles into <builddir>/build-src: src/main/java and the library stand-ins
# (stubs/<name>/src, all but the backend stand-in stubs/server, which the tests compile), less every
# file that build-excluded.txt lists (paths from the repo root; '#' starts a comment).
# Run by exec-maven-plugin in generate-sources:  sources.sh <basedir> <builddir>
set -euo pipefail
BASE=${1:?basedir}
BUILD=${2:?builddir}
OUT="$BUILD/build-src"
rm -rf "$OUT"
mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
for d in "$BASE"/stubs/*/; do
  [ "$(basename "$d")" = server ] && continue
  if [ -d "$d/src" ]; then cp -r "$d/src/." "$OUT/"; fi
done
n=0
if [ -f "$BASE/build-excluded.txt" ]; then
  while IFS= read -r line; do
    line=${line%%#*}
    line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    rel=${line#src/main/java/}
    rel=${rel#stubs/*/src/}
    rm -f "$OUT/$rel"
    n=$((n + 1))
  done < "$BASE/build-excluded.txt"
fi
echo "sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n left out (build-excluded.txt)"
