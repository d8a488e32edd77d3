#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes), and
# packages the app's and the libraries' resources with Debian's aapt into target/resources.ap_,
# generating R classes for the libraries only (the app's committed R classes stay as they are).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

unz() { unzip -qo "$@" || [ $? -eq 11 ]; }

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unz "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unz "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unz "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads ids only as <item type="id" .../>, and knows no android:lStar (API 31).
    find "$dir/res" -name '*.xml' -path '*values*' -exec \
      sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
             -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --custom-package generated.unused \
  --extra-packages "$extra" -F "$T/resources.ap_"
rm -rf "$T/generated-sources/r/generated"

# Libraries read ColorStateListItem_android_lStar; it stands for the library's own lStar here.
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | while read -r r; do
  sed -i 's#\(public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)#\1 public static final int ColorStateListItem_android_lStar = \3;#' "$r"
done || true
