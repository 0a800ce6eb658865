#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes into the class folders), compiles their resources and the
# app's with Debian's aapt2, and links them into target/resources.ap_ and the R classes.
# Usage: android-resources.sh <build directory>
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$1"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # <aar folder> <class folder>
  local aar dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    # The test folder also gets the main AARs: those are unpacked once, with the main classes.
    [ "$1" != "$out/aars/test" ] || [ ! -e "$out/aars/main/$(basename "$aar")" ] || continue
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # Exit status 11: the jar holds nothing but META-INF.
      [ ! -f "$jar" ] || unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" 2> >(grep -v '^caution: excluded' >&2) || [ $? = 11 ]
    done
  done
}
unpack "$out/aars/main" "$out/classes"
unpack "$out/aars/test" "$out/test-classes"

compiled="$out/res-compiled"
rm -rf "$compiled" "$out/generated-sources/r"
mkdir -p "$compiled" "$out/generated-sources/r"
links=() packages=()
for aar in "$out"/aars/main/*.aar; do
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$compiled/$(basename "$aar" .aar).zip"
    links+=(-R "$compiled/$(basename "$aar" .aar).zip")
  fi
  # cardview's and recyclerview's R classes are committed in src/main/java with pinned ids.
  case "$pkg" in ""|androidx.cardview|androidx.recyclerview) ;; *) packages+=("$pkg") ;; esac
done
aapt2 compile --dir "$root/src/main/res" -o "$compiled/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --auto-add-overlay -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  "${links[@]}" -R "$compiled/app.zip" -A "$root/src/main/assets" \
  --custom-package com.evlelor.fun2learn --extra-packages "$extra" \
  --java "$out/generated-sources/r" -o "$out/resources.ap_"
