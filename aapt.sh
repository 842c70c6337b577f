#!/bin/sh
# Unpacks every AAR that Maven copied to target/aars, puts its classes in target/classes, and
# compiles the app's resources with all the AARs' in one run of Debian's aapt. That run writes
# R.java for the app and for each library's package, and the resource apk; last comes the
# test_config.properties through which Robolectric finds the app.
set -e
cd "$(dirname "$0")"
T="$PWD/target"
res="" pkgs=""
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
    d="${a%.aar}"
    rm -rf "$d" && mkdir "$d" && (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
    done
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenvobex.whatsandfacestatus
END
