#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR's classes into the class folders and
# links the app's and the AARs' resources with Debian's aapt, writing R sources, a resources apk
# and the test config that Robolectric reads.
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")" && pwd)
work=$target/aar/unpacked
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res") packages=()
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=$work/$name
  classes=$target/classes
  [ -f "$target/aar/main/$name.aar" ] || classes=$target/test-classes
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  [ "$classes" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.syrovan.smartukulele
PROPS
