#!/usr/bin/env bash
# Unpacks the AARs onto the class path and runs Debian's aapt to make the R classes and the resources apk.
# Usage: android-prep.sh BASEDIR EXTRA_R_PACKAGES (colon separated)
set -euo pipefail
base=$1
extra=${2:-}
target=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "android-prep: needs apt-get install aapt android-framework-res" >&2; exit 1; }

stamp=$target/android-prep.stamp
sum=$( (cat "$base/pom.xml" "$base/src/main/AndroidManifest.xml" "$0"; find "$base/src/main/res" "$target/aar-files" "$target/aar-test-files" -type f 2>/dev/null | sort | xargs -r md5sum) | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$target/resources.ap_" ]; then
  exit 0
fi

mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/aapt"
res_args=()
pkgs=$extra
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  dir=$target/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  # chuck's (library) layouts need the old support design library: only its classes and theirs are used
  if [ "$name" != library ] && [[ "$name" != support-* ]] && [ "$name" != appcompat-v7 ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know aapt2-era forms
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g'
    { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i '/<attr name="android:lStar"\/>/d; s/ android:lStar="[^"]*"//'
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
for f in "$target"/aar-test-files/*.aar; do
  [ -e "$f" ] && [ ! -e "$target/aar-files/$(basename "$f")" ] || continue
  tmp=$(mktemp -d)
  unzip -q -o "$f" classes.jar -d "$tmp" 2>/dev/null && { unzip -q -o "$tmp/classes.jar" -x 'META-INF/*' -d "$target/test-classes" 2>/dev/null || [ $? -eq 11 ]; }
  rm -rf "$tmp"
done

gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I "$fw" -J "$gen" \
  --extra-packages "${pkgs#:}" -F "$target/resources.ap_"

# core reads ColorStateListItem_android_lStar, an attribute that API 29's framework-res lacks
for r in $(grep -rl 'int\[\] ColorStateListItem' "$gen" || true); do
  idx=$(sed -n 's/.*int ColorStateListItem_lStar=\([0-9]*\);.*/\1/p' "$r")
  [ -n "$idx" ] && ! grep -q ColorStateListItem_android_lStar "$r" && \
    sed -i "s/\(public static final int ColorStateListItem_lStar=$idx;\)/\1\n        public static final int ColorStateListItem_android_lStar=$idx;/" "$r"
done
echo "$sum" > "$stamp"
