#!/usr/bin/env bash
# Puts AARs to use in a plain Maven build and compiles the Android resources.
#
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath has
# written the AAR files, in Maven's class path order, to target/aar-order.txt (main) and
# target/test-aar-order.txt (test only, e.g. androidx.test:monitor from Robolectric).
#
#  1. unzips every AAR to target/aars/<group path>/<artifactId>/<version>/ (test AARs to
#     target/test-aars/...) - maven-dependency-plugin cannot: it has no 'aar' unarchiver;
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: into
#     target/test-classes), which puts them on javac's and surefire's class paths;
#  3. runs Debian's aapt over src/main/res, stubs/*/res and src/main/assets plus every AAR's res/ (later -S dirs are overlays; the
#     first match wins, so the app wins over libraries and a library over its dependencies),
#     against framework-res.apk, into target/aapt/resources.ap_ (read by Robolectric through
#     com/android/tools/test_config.properties), and writes R.java for the app package and, with
#     the same ids, for the package of every AAR to target/generated-sources/aapt.
#
# usage: aapt-package.sh BASEDIR TARGETDIR LOCAL_REPO FRAMEWORK_RES_APK [EXTRA_R_PACKAGES]
#   EXTRA_R_PACKAGES: colon-separated packages that also get an R class (e.g. one of source code
#   kept in the app that imports <package>.R); may be empty
# needs: unzip, and the Debian packages aapt and android-framework-res
set -euo pipefail

BASE=$1
TARGET=$2
REPO=$3
FRAMEWORK=$4
EXTRA_R=${5:-}

MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$TARGET/generated-sources/aapt"
OUT="$TARGET/aapt"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

manifest_package() {
  # the package="..." attribute of a manifest
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

# extract_jar JAR DEST: unzip a jar into DEST. Some AARs ship an empty classes.jar and keep their
# classes in libs/*.jar; unzip exits with 1 (a warning) on an empty archive, which is fine here.
extract_jar() {
  local rc=0
  unzip -qq -o "$1" -d "$2" 2>/dev/null || rc=$?
  if [ "$rc" -gt 1 ]; then
    # the app keeps its own copy of the Manifest class (the permissions it declares) in src/main/java
rm -f "$GEN/${app_pkg//.//}/Manifest.java"

echo "aapt-package: unzip $1 failed ($rc)" >&2
    exit 1
  fi
}

# unpack_aars ORDER_FILE AAR_DIR CLASSES_DIR: sets UNPACKED to the unpacked directories, in order
unpack_aars() {
  local order=$1 aardir=$2 classes=$3 aar rel dir jar list=()
  UNPACKED=()
  [ -s "$order" ] || return 0
  mkdir -p "$classes"
  IFS=':' read -r -a list < <(tr -d '\n' < "$order"; echo)
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$REPO"/}
    dir="$aardir/$(dirname "$rel")"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      extract_jar "$dir/classes.jar" "$classes"
    fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        extract_jar "$jar" "$classes"
      fi
    done
    UNPACKED+=("$dir")
  done
  # jar manifests and signatures of the libraries mean nothing in a class directory
  rm -f "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
}

unpack_aars "$TARGET/test-aar-order.txt" "$TARGET/test-aars" "$TEST_CLASSES"
unpack_aars "$TARGET/aar-order.txt" "$TARGET/aars" "$CLASSES"
main_dirs=("${UNPACKED[@]}")

app_pkg=$(manifest_package "$MANIFEST")
res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
# the stand-ins' own resources (stubs/<library>/res), after the app's and before the AARs'
for dir in "$BASE"/stubs/*/res; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for dir in "${main_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then
      pkgs+=("$p")
    fi
  fi
done
if [ -n "$EXTRA_R" ]; then
  IFS=':' read -r -a more <<< "$EXTRA_R"
  pkgs+=("${more[@]}")
fi
extra=""
[ ${#pkgs[@]} -gt 0 ] && extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT"

aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# the app keeps its own copy of the Manifest class (the permissions it declares) in src/main/java
rm -f "$GEN/${app_pkg//.//}/Manifest.java"

echo "aapt-package: ${#main_dirs[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg and ${extra//:/ } -> $OUT/resources.ap_"
