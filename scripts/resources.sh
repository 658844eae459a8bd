#!/usr/bin/env bash
# Unpacks the AndroidX and other AARs onto the class paths, compiles the resources with aapt
# and writes R for the app and for every library package, plus Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-$PWD/target}
rm -rf "$target/aar-unpacked" "$target/gen"
mkdir -p "$target/aar-unpacked" "$target/gen" "$target/classes" "$target/test-classes/com/android/tools"
res_dirs=()
packages=()
for aar in "$target"/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then
        # aapt1 does not know <id name="..."/>
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -J "$target/gen" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$target/gen" -name R.java)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belraren.wifiautoconnect
CONFIG
