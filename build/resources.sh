#!/usr/bin/env bash
# Runs in target/ from the pom (generate-sources). Puts the classes of every AAR Maven copied out onto the
# class paths, then links the libraries' and the app's resources with Debian's aapt2 into resources.ap_,
# which Robolectric loads, and generates the libraries' R classes. The app keeps its own R.java.
set -euo pipefail
unpack() { # $1 folder of copied AARs, $2 classes folder; test AARs that main has already are skipped
  mkdir -p "$2"
  for aar in $(find "$1" -name '*.aar' 2>/dev/null | sort); do
    d="${aar%.aar}"
    [ "$1" != aar ] && [ -d "aar/$(basename "$(dirname "$aar")")" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
  done
  return 0
}
unpack aar classes
unpack aar-test test-classes

rm -rf res-compiled generated-sources/r && mkdir -p res-compiled generated-sources/r
links=() packages=()
for d in $(find aar -mindepth 2 -maxdepth 2 -type d | sort); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    zip="res-compiled/$(basename "$d").zip"
    aapt2 compile --dir "$d/res" -o "$zip"
    links+=(-R "$zip")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && packages+=("$p")
done
aapt2 compile --dir "$BASEDIR/src/main/res" -o res-compiled/app.zip
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -o resources.ap_ -I "$FRAMEWORK_RES" --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${links[@]}" -R res-compiled/app.zip \
  --java generated-sources/r --custom-package generated.app.r --extra-packages "$extra"
rm -rf generated-sources/r/generated
