#!/bin/bash
# Unpacks the AARs (listed in Maven's resolution order), puts their classes.jar (and libs/*.jar) into the
# class folders, and runs Debian's aapt over the app's res/ and every AAR's res/. aapt writes an R class
# for the manifest's package, for each AAR's package and for each package named in the last argument.
# usage: aapt.sh <basedir> <builddir> <main-aars.cp> <test-aars.cp> <framework-res.apk> <pkg:pkg:...>
set -euo pipefail
BASE=$1; OUT=$2; MAIN_CP=$3; TEST_CP=$4; FW=$5; OWN_PKGS=${6:-}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y android-framework-res" >&2; exit 1; }

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
MAIN_SEEN=" "
unpack() {  # $1 = aar file, $2 = classes dir, $3 = "res" to feed its res/ to aapt
  local aar=$1 cls=$2 withres=$3 d
  d="$OUT/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    if [ -d "$d/res" ]; then
      # aapt2-only syntax that aapt 1 rejects: <id name=".."/> and a format= on android: attrs in styleables
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="#<item type="id" name="#g' -e 's#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$d/.done"
  fi
  mkdir -p "$cls"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$cls" && jar xf "$j")
  done
  rm -f "$cls/META-INF/MANIFEST.MF"
  if [ "$withres" = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
IFS=: read -r -a MAIN_AARS <<< "$(cat "$MAIN_CP")"
for a in "${MAIN_AARS[@]}"; do [ -n "$a" ] && { unpack "$a" "$OUT/classes" res; MAIN_SEEN+="$a "; }; done
python3 "$(dirname "$0")/jetify.py" "$OUT/classes"
if [ -s "$TEST_CP" ]; then
  IFS=: read -r -a TEST_AARS <<< "$(cat "$TEST_CP")"
  for a in "${TEST_AARS[@]}"; do  # test-only AARs (androidx.test:monitor): classes only
    [ -n "$a" ] && [[ "$MAIN_SEEN" != *" $a "* ]] && unpack "$a" "$OUT/test-classes" nores
  done
fi

MANIFEST_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
IFS=: read -r -a OWN <<< "$OWN_PKGS"
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${OWN[@]}" | grep -v -x -e "$MANIFEST_PKG" -e '' | sort -u | paste -sd:)
R_DIR="$OUT/generated-sources/r"
R_NEW="$R_DIR.new"  # R is replaced only once aapt has linked
rm -rf "$R_NEW"; mkdir -p "$R_NEW"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$R_NEW" \
  --extra-packages "$EXTRA" \
  -F "$OUT/app-res.apk"
rm -rf "$R_DIR"; mv "$R_NEW" "$R_DIR"
