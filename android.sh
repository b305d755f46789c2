#!/usr/bin/env bash
# Unpacks the served AARs (copied to target/aar by Maven) for javac and Robolectric, and
# links the app's resources with theirs through Debian's aapt into R.java and a resource apk.
set -euo pipefail
cd "$(dirname "$0")"
out=target/android
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/aar" "$out/jars" "$out/classes/com/android/tools" target/generated-sources/r
resources=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$out/aar/$name"
    if [ -f "$out/aar/$name/classes.jar" ]; then
        cp "$out/aar/$name/classes.jar" "$out/jars/$name.jar"
        unzip -q -o "$out/aar/$name/classes.jar" -d "$out/classes"
    fi
    if [ -n "$(ls -A "$out/aar/$name/res" 2>/dev/null)" ]; then
        resources+=(-S "$out/aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar/$name/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
PROPERTIES
