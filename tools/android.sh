#!/usr/bin/env bash
# Android side of the Maven build, run in generate-sources with the build folder as $1:
# puts the AARs' classes on the class path, makes R with Debian's aapt from the app's and the
# AARs' resources, writes an R for each library package, and Robolectric's test_config.properties.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r" "$build/aar"

# AAR classes.jar and libs/*.jar go into the classes folder, which kotlinc, javac and surefire read.
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$build/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" -d "$build/classes" || [ $? = 11 ]; }
  done
  touch "$dir/.done"
done

# Test-scope AARs (Robolectric's androidx.test) go into the test classes folder.
for aar in "$build"/test-aars/*.aar; do
  [ -f "$build/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$build/test-aar.jar"
  unzip -qqo "$build/test-aar.jar" -x "META-INF/MANIFEST.MF" -d "$build/test-classes" || [ $? = 11 ]
done

# Copies of the AARs' res made readable for the old aapt, then one aapt run for all.
python3 "$root/tools/aar_res.py" "$build"
res_args=(-S "$root/src/main/res")
for dir in "$build"/aar-res/*/; do res_args+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$framework" -A "$root/src/main/assets" \
  "${res_args[@]}" -J "$build/generated-sources/r" -F "$build/resources.ap_"

# The app's R opened for the library R classes (aar_res.py R), with the lStar field that androidx.core reads.
python3 "$root/tools/aar_res.py" "$build" R

cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.dratero.shop
EOF
