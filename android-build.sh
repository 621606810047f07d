#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aar, builds R and the resource package with aapt, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar/res"

unpack() { # $1: aar, $2: where its classes.jar goes
    unzip -q -o -d "$t/aar/tmp" "$1" classes.jar
    unzip -q -o -d "$2" "$t/aar/tmp/classes.jar"
}
for a in "$t"/aar/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aar/test/*.aar; do
    [ -e "$t/aar/main/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done
res=()
for lib in fragment core recyclerview; do
    rm -rf "$t/aar/res/$lib"
    unzip -q -o -d "$t/aar/res/$lib" "$t/aar/main/$lib.aar" 'res/*'
    res+=(-S "$t/aar/res/$lib/res")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package unnamed \
    --extra-packages androidx.fragment:androidx.core:androidx.recyclerview \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=unnamed
EOF
