#!/usr/bin/env bash
# Turns the unpacked AARs into something Maven/javac/kotlinc/Robolectric can use.
#   $1 = project basedir, $2 = build dir (target)
# Expects maven-dependency-plugin (copy-dependencies, includeTypes=aar) to have copied
#   main AARs (compile scope)  to $2/aar-files/main/*.aar
#   all AARs (incl. test scope) to $2/aar-files/test/*.aar
# Does:
#   0. unzips each AAR into $2/aar/<name>/ (main) or $2/aar-test/<name>/ (test-only)
#   1. classes.jar (+ libs/*.jar) of main AARs  -> $2/classes       (compile + test class path)
#      classes.jar of test-only AARs            -> $2/test-classes  (test class path only)
#   2. aapt v1: app res + all main-AAR res -> R.java (app + every AAR package) and $2/app-res.apk
#   3. $2/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd); T="$2"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
GEN="$T/generated-sources/r"
mkdir -p "$T/test-classes/com/android/tools" "$GEN"

# 00. the sources that the build compiles: src/main/java and stubs/, less the paths in build-excluded.txt
rm -rf "$T/sources"; mkdir -p "$T/sources"
( cd "$BASE" && find src/main/java $([ -d stubs ] && echo stubs) -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort ) > "$T/all-sources.txt"
grep -v -e '^#' -e '^[[:space:]]*$' "$BASE/build-excluded.txt" 2>/dev/null | sort -u > "$T/excluded-sources.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sources.txt" | (cd "$BASE" && xargs -r -d '\n' cp --parents -t "$T/sources")

# 0. unzip AARs
rm -rf "$T/aar" "$T/aar-test"; mkdir -p "$T/aar" "$T/aar-test"
for f in "$T"/aar-files/main/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
for f in "$T"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar); [ -f "$T/aar-files/main/$n.aar" ] && continue
  unzip -qo "$f" classes.jar AndroidManifest.xml -d "$T/aar-test/$n" || true
done
# 1. classes. target/classes is rebuilt from scratch on every build: it is on kapt's class path,
#    and stale app classes there make Dagger skip generating factories (then javac fails).
rm -rf "$T/classes" "$T/kotlin-classes" "$T/kapt-classes" "$T/maven-status"; mkdir -p "$T/classes"
for d in "$T"/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; done; fi
done
if [ -d "$T/aar-test" ]; then
  for d in "$T"/aar-test/*/; do
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/MANIFEST.MF'
  done
fi
# META-INF/*.kotlin_module must be kept: kotlinc needs them to find top-level functions (lifecycleScope, ...).

# 2. resources
# AAR values were written for aapt2; rewrite the few aapt2-only forms aapt v1 rejects:
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr format=".." name="android:foo"/> -> <attr name="android:foo"/>   (re-declaring a framework attr's format)
for v in "$T"/aar/*/res/values*/*.xml; do
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "$v"
done
#   forward references "@id/x" to ids created later in the same layout -> "@+id/x"
for v in "$T"/aar/*/res/layout*/*.xml; do
  sed -i -e 's#"@id/#"@+id/#g' "$v"
done
S_ARGS=(-S "$APP_RES"); PKGS=()
for d in "$T"/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "${d%/}/res"); fi
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.solvovia.sdk com.solvovia.common | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/app-res.apk"

# 3. Robolectric "build system API" config
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app-res.apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "android-prep: $(( ${#S_ARGS[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra packages, R.java files: $(find "$GEN" -name R.java | wc -l)"
