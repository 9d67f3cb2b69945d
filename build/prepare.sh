#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths, rewrites the support-library ones with Jetifier,
# compiles the app's and the AARs' resources with Debian's aapt (R classes + resources.ap_ for Robolectric).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r" "$t/jetified"
FW=/usr/share/android-framework-res/framework-res.apk

# Support-library AARs first go through Jetifier.
jet=()
for a in "$t"/aars/io.github.scwang90.*.aar "$t"/aars/com.makeramen.*.aar; do
  [ -e "$a" ] || continue
  out=$t/jetified/$(basename "$a")
  [ "$out" -nt "$a" ] || jet+=("$a" "$out")
done
if [ ${#jet[@]} -gt 0 ]; then
  java -cp "$(ls "$t"/jetifier/*.jar | tr '\n' ':')" "$base/build/Jetify.java" "${jet[@]}"
fi

unz() { unzip -qo "$@" 2>/dev/null || [ $? -eq 11 ]; }  # 11: an excluded name was absent
unpack() { # aar, classes dir
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar)
  d=$t/aar/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unz "$aar" -x 'jni/*' -d "$d"
    if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" -x 'META-INF/*' -d "$dest"; fi
    for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then unz "$j" -x 'META-INF/*' -d "$dest"; fi; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    touch "$d"
  fi
}

overlays=()
pkgs=com.norvefen.androidbase
for a in "$t"/aars/*.aar; do
  n=$(basename "$a")
  [ -e "$t/jetified/$n" ] && a=$t/jetified/$n
  unpack "$a" "$t/classes"
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && overlays+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs=$pkgs:$p
  fi
done
for a in "$t"/aars-test/*.aar; do
  [ -e "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done

mkdir -p "$base/src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${overlays[@]}" \
  -I "$FW" -J "$t/generated-sources/r" --extra-packages "$pkgs" \
  -F "$t/resources.ap_" 2>&1 | grep -v -e 'iCCP' -e '^\s*$' >&2 || true
[ -f "$t/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norvefen.b2bm
P
