#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, makes their res readable for Debian's aapt 1, and runs aapt over
# the app's res and theirs: R for the app and each library, and the resource apk Robolectric reads.
# The first commit's R values (src/main/r-values, one file per type) pin the short names the code uses:
# public.xml is written from them, for every name that a source file uses as R.type.name (anims and styleables
# aside: aapt 1 needs attr at type 0x01, where the anims lay, and it generates styleables itself).
# Usage: resources.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
T=$1; FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aapt"

unpack() { # aar-folder classes-folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" 
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2" ; done
  done
  return 0
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

mkdir -p "$T/res-public/values"
used=$(grep -rhoE '\bR\.[a-z]+\.[A-Za-z0-9_]+' "$ROOT/src/main/java" "$ROOT/stubs/java" | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for f in "$ROOT"/src/main/r-values/*.txt; do
    type=$(basename "$f" .txt)
    case $type in anim|styleable) continue;; esac
    grep -oE 'public static int [A-Za-z0-9_]+ = [0-9]+;' "$f" | while read -r _ _ _ name _ value; do
      if grep -qx "R\.$type\.$name" <<<"$used"; then
        printf '    <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "${value%;}"
      fi
    done || true
  done
  echo '</resources>'
} > "$T/res-public/values/public.xml"

res_args=(); packages=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v31
    # aapt 1 fixes: plain id items, no format on android: attrs, fraction dimens, forward id references
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" -S "$T/res-public" "${res_args[@]}" "${extra[@]}" \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
