#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths,
# makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
# Usage: aapt.sh <target directory>
set -euo pipefail
target=$(readlink -f "$1")
root=$(dirname "$target")
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/aapt"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/aar-res"

resdirs=(-S "$root/src/main/res")
packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aar/$name"
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  # androidx.test comes with Robolectric: test class path only.
  dest="$target/classes"
  case "$name" in monitor|espresso-idling-resource) dest="$target/test-classes" ;; esac
  [ -f "$aar/classes.jar" ] && (cd "$dest" && jar xf "$aar/classes.jar" && rm -rf META-INF)
  [ "$dest" = "$target/test-classes" ] && continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    rm -rf "$target/aar-res/$name"
    cp -r "$aar/res" "$target/aar-res/$name"
    # aapt v1 takes ids only as <item type="id">, and knows no android:lStar (API 29 framework).
    find "$target/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    resdirs+=(-S "$target/aar-res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # src/main/java/androidx/viewpager/R.java is the project's own.
  [ -n "$pkg" ] && [ "$pkg" != androidx.viewpager ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${resdirs[@]}" \
  --auto-add-overlay -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norlara.animalspuzzledos
PROPS
