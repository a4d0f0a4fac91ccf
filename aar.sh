#!/bin/bash
# Build step run by Maven (exec-maven-plugin): unpacks each AAR that copy-dependencies put in
# target/aar, puts its classes into target/classes, and makes R and target/resources.ap_ with
# Debian's aapt from the app's resources and the AARs'. It also writes the test_config.properties
# through which Robolectric finds those resources.
set -e
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" classes
    (cd "$dir" && jar xf "../$(basename "$aar")")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_custom_package=battery.repair.battersaver.batterylife.quickcharge.quickcharge
PROPS
