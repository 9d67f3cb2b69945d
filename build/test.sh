#!/usr/bin/env bash
# Developer's private test run (no Maven, so several can run at once): aapt, javac of the app and the
# tests into a temp folder, then JUnit under Robolectric. Needs one `mvn test` run first (target/ AARs).
# Usage: build/test.sh com.norvefen.b2bm.SomeTest [more classes]
base=$(cd "$(dirname "$0")/.." && pwd); t=$base/target
w=$(mktemp -d); mkdir -p "$w/r" "$w/classes" "$w/test-classes/com/android/tools"
trap 'rm -rf "$w"' EXIT
ov=(); for d in "$t"/aar/*/res; do ov+=(-S "$d"); done
pkgs=$(grep -rl . "$t"/generated-sources/r --include=R.java | sed -E "s#$t/generated-sources/r/##; s#/R.java##; s#/#.#g" | grep -v '^com.norvefen.b2bm$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${ov[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$w/r" --extra-packages "$pkgs" -F "$w/resources.ap_" 2>&1 | grep -v -e iCCP -e '^\s*$' | head -40
cp="$t/classes:$(cat "$t/cp.txt")"
find "$base/src/main/java" "$base/stubs/java" "$w/r" -name '*.java' > "$w/main"
javac --release 8 -proc:none -nowarn -encoding UTF-8 -d "$w/classes" -cp "$cp" @"$w/main" 2>&1 | grep -v '^Note:' || true
find "$base/src/test/java" "$base/stubs/server/java" -name '*.java' > "$w/tests"
javac --release 8 -proc:none -nowarn -encoding UTF-8 -d "$w/test-classes" -cp "$w/classes:$cp:$t/test-classes" @"$w/tests" 2>&1 | grep -v '^Note:' || true
cp -r "$base"/src/test/resources/. "$base"/stubs/server/resources/. "$w/test-classes/"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.norvefen.b2bm\n' \
  "$base/src/main/AndroidManifest.xml" "$w/resources.ap_" > "$w/test-classes/com/android/tools/test_config.properties"
cd "$w" && java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$w/test-classes:$w/classes:$cp:$t/test-classes" \
  org.junit.runner.JUnitCore "$@" 2>&1 | grep -v -e '^\s*at \(java\|org\.junit\|org\.robolectric\.internal\|jdk\.\)' -e 'BUGLY'
