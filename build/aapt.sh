#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes, and makes R.java and the resource package with aapt.
set -eu
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res=() pkgs=()
for a in target/aar/*.aar; do d=target/aar/$(basename "$a" .aar); [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }; done
for d in target/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
