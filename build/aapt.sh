#!/usr/bin/env bash
# Links the app's resources with those of its AARs through Debian's aapt (v1), since there is no Gradle here:
# unpacks each AAR's classes onto the class path (SmartRefreshLayout's rewritten to AndroidX by build/Jetify.java), writes the R classes and the binary resources (.ap_),
# and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"
exec 9>"$T/aapt.lock"
flock 9
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$dir/classes"
    case "$(basename "$aar")" in
      refresh-*) java -cp "$(ls "$T"/tools/*.jar | paste -sd:)" build/Jetify.java "$dir/classes" ;;
    esac
    cp -r "$dir/classes/." "$T/classes/"
  fi
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values files; it takes the same as <item type="id" name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
unpack_classes() { # AAR, folder
  unzip -q -o -p "$1" classes.jar > "$T/aar-x/only-classes.jar"
  unzip -q -o "$T/aar-x/only-classes.jar" -d "$2"
}
for aar in "$T"/class-aar/*.aar; do unpack_classes "$aar" "$T/classes"; done
for aar in "$T"/test-aar/*.aar; do unpack_classes "$aar" "$T/test-classes"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.huoyan.hyspdy
PROPS
