#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts every unpacked AAR's classes.jar into target/classes,
# those of AARs only the tests use into target/test-classes,
# makes R classes and the resource apk with Debian's aapt from src/main/res and every AAR's res, and writes
# the test_config.properties through which Robolectric finds the app's manifest and resources.
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/assets" "$target/test-classes/com/android/tools"

for file in "$target"/aar-files/*.aar; do
    dir="$target/aar/$(basename "$file" .aar)"
    mkdir -p "$target/aar"
    [ -d "$dir" ] || unzip -qo "$file" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
done

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*/; do
    if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes" >/dev/null 2>&1 || true; fi
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    if [ -f "$aar/AndroidManifest.xml" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

# AARs only the tests use (Robolectric's androidx.test ones, without resources) go on the test class path.
for file in "$target"/aar-test-files/*.aar; do
    [ -f "$target/aar-files/$(basename "$file")" ] && continue
    unzip -p "$file" classes.jar > "$target/test-aar.jar"
    unzip -qo "$target/test-aar.jar" -x 'META-INF/*' -d "$target/test-classes" 2>/dev/null
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$(cd "$target" && pwd)/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.bradevik.babyleagues
PROPS
