#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unpacks the AndroidX AARs that Maven copied to
# target/aar (target/aar-test for the tests' own), puts their classes beside the app's, runs Debian's
# aapt over the app's and the AARs' res into R.java and target/resources.apk, and tells Robolectric
# where the manifest and that .apk are.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD t=$PWD/target
res=() pkgs=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    case $aar in "$t"/aar-test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    mkdir -p "$out" && (cd "$out" && jar xf "$d/classes.jar" && rm -rf META-INF)
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        # aapt 10 takes ids only as <item type="id" .../>.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.apk"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.daltezo.gujshayari\n' \
    "$base/src/main/AndroidManifest.xml" "$t/resources.apk" > "$t/test-classes/com/android/tools/test_config.properties"
