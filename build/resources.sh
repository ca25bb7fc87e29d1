#!/usr/bin/env bash
# Build step of pom.xml (generate-sources): joins the unpacked AARs' classes to target/classes,
# makes R for the app, for electric.shelf.app and for each AAR's package with Debian's aapt,
# packs the resource APK that Robolectric loads, and compiles src/main/aidl with Debian's aidl.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/classes $out/generated-sources/r $out/generated-sources/aidl $out/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=electric.shelf.app
for file in $out/aars/*.aar; do
    aar=$out/aars/$(basename "$file" .aar)
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && unzip -qo "$base/$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd $out/classes && unzip -qo "$base/$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        # aapt of Android 10 knows <item type="id">, not the shorter <id> of later AARs.
        find "$aar/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I $framework \
    -J $out/generated-sources/r --extra-packages "$packages" \
    -F $out/resources.ap_

if [ -d src/main/aidl ]; then
    find src/main/aidl -name '*.aidl' -print0 |
        xargs -0 -r aidl --lang=java -Isrc/main/aidl -o$out/generated-sources/aidl
fi

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.ap_
PROPS
