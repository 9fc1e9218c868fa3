#!/usr/bin/env bash
# Runs from Maven (generate-sources), after dependency:copy-dependencies has put every AAR in target/aar/.
# 1. AAR classes.jar (+ libs/*.jar) -> target/classes, so javac and surefire see them (Maven puts no AAR on a class path)
# 2. aapt: R.java for the app, its extra R packages and every library package with resources, and target/resources.ap_
# 3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=(com.ralbevel.base com.ralbevel.customview com.androidadvance.topsnackbar)
declare -A seen   # res trees already given to aapt, by content hash

for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}/"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; }  # 11: the jar has no META-INF
  done
  if [ -d "$d"res ] && [ -n "$(find "$d"res -type f | head -1)" ]; then
    # a res tree byte-identical to one already added (androidx.core 1.0.0 = support-compat 28.0.0) is
    # left out: aapt rejects a second definition of an enum attr
    h=$(cd "$d"res && find . -type f | LC_ALL=C sort | xargs sha1sum | sha1sum | cut -c1-40)
    if [ -z "${seen[$h]:-}" ]; then seen[$h]=1; res+=(-S "$d"res); fi
  fi
  if [ -s "$d"R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ralbevel.gjcase
PROPS
