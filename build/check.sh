#!/usr/bin/env bash
# Developer's quick compile check (no Maven): aapt R into a private folder, then javac over the whole tree.
# Needs one `mvn generate-sources` (or test) run first. Usage: build/check.sh [grep-pattern-for-error-paths]
base=$(cd "$(dirname "$0")/.." && pwd); t=$base/target
w=$(mktemp -d); mkdir -p "$w/r"; trap 'rm -rf "$w"' EXIT
ov=(); for d in "$t"/aar/*/res; do ov+=(-S "$d"); done
pkgs=$(grep -rl . "$t"/generated-sources/r --include=R.java | sed -E "s#$t/generated-sources/r/##; s#/R.java##; s#/#.#g" | grep -v '^com.norvefen.b2bm$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${ov[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$w/r" --extra-packages "$pkgs" 2>&1 | grep -v -e iCCP -e '^\s*$' | head -40
find "$base/src/main/java" "$base/stubs/java" "$w/r" -name '*.java' 2>/dev/null > "$w/files"
[ -n "${TESTS:-}" ] && find "$base/src/test/java" "$base/stubs/server/java" -name '*.java' 2>/dev/null >> "$w/files"
javac --release 8 -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 20000 -d "$w/out" -cp "$t/classes:$t/test-classes:$(cat "$t/cp.txt")" @"$w/files" > "$w/log" 2>&1
echo "errors: $(grep -c ': error:' "$w/log")"
if [ -n "${1:-}" ]; then grep -A3 -E "$1" "$w/log" | grep -A3 ': error:'; else cat "$w/log"; fi
