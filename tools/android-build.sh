#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# unpacks each AAR's classes into target/classes, stages the AARs' resources for aapt v1,
# runs Debian's aapt to make the R classes and the resources apk, and writes the
# test_config.properties that tells Robolectric where the manifest and resources are.
set -euo pipefail
T=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.evtetro.android.base:com.evtetro.android.ui:com.galrolor.android.h5:com.evtetro.android.eugo.sdk:com.hyphenate.easeui"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar" "$T/android"
res_args=()
packages="$APP_PACKAGES"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects <id name=.../>, format on android: attrs and forward @id references.
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T/android" && pwd)/resources.ap_
android_custom_package=com.evtetro.android.eugo
PROPS
# What Android's build generates beside R: the app's BuildConfig (read by ext/log/BLLog).
cat > "$T/generated-sources/r/com/evtetro/android/eugo/BuildConfig.java" <<JAVA
package com.evtetro.android.eugo;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
JAVA
