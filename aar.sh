#!/bin/bash
# Run by Maven before compiling: AAR classes into target/classes, R by aapt, Robolectric's config.
set -e
cd target
rm -rf aar r && mkdir -p aar r classes test-classes/com/android/tools
packages=
res=
for file in dependency/*.aar; do
    dir=aar/$(basename "$file" .aar)
    unzip -qo "$file" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" $res \
    --extra-packages "${packages#:}" -A "$main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F "$PWD/resources.apk"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$PWD/resources.apk
END
