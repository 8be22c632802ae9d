#!/bin/bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes; Debian's aapt links the app's resources with theirs, writes R for the app and for
# each library package, packs target/resources.ap_, and names it for Robolectric (test_config.properties).
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/empty" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar-x/$n"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  # aapt (unlike aapt2) takes a format on an android: attribute for a second definition
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" -x "META-INF/*" 2>/dev/null -d "$T/classes" || [ $? = 11 ]; }
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.ixneren.reader ] && pkgs+=("$pkg")
  # the old support library repeats androidx's resources under the same names: its R comes from androidx's
  case "$n" in com.android.support*|android.arch*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
done
args=()
[ -d src/main/res ] && args+=(-S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
# R classes that the own code imports under library or module packages
extra="$extra:com.belsara.gluepudding:com.lordalio:skin.support:com.baiiu.filter:com.zhihu.matisse"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
# the app's Manifest class (its permission names) stands in the sources
rm -f "$T/generated-sources/r/com/ixneren/reader/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixneren.reader
PROPS
