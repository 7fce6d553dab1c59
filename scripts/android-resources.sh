#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): puts the classes of every AAR dependency
# (target/aar, copied there by maven-dependency-plugin) into target/classes, then compiles the
# app's resources together with the AARs' ones with Debian's aapt: R.java for the manifest package,
# every library package and the app's extra R packages, the resource apk and Robolectric's
# test_config.properties. Lays out target/src-view, src/main/java less the excluded sources.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
extra_packages=$1
# the exclusion list of pom.xml, read as written (Maven's interpolation would fold a class name's "$$")
excluded=$(awk '/<excluded.sources>/{f=1;next} /<\/excluded.sources>/{f=0} f' "$base/pom.xml" | sed 's/<!--.*-->//')
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$target/aar-exploded" "$target/generated-sources/r" "$target/src-view"
cp -al "$base/src/main/java" "$target/src-view" 2>/dev/null || cp -a "$base/src/main/java" "$target/src-view"
for path in $excluded; do rm -f "$target/src-view/$path"; done
mkdir -p "$target/aar-exploded" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=$extra_packages
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar-exploded/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) reads <item type="id"> where aapt2 also takes <id>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
set -e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
PROPS
