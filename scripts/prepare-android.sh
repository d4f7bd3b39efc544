#!/usr/bin/env bash
# Build step (generate-sources): puts the support-library AARs' classes on the class paths and makes
# R and the resource package with aapt. Argument: the build directory (target).
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Unpacks each AAR of $1 into $target/aar/x/<name> and its classes into $2.
unpack() {
  local from=$1 into=$2 aar name dir
  [ -d "$from" ] || return 0
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/x/$name"
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      touch "$dir/.unpacked-classes-pending"
      touch "$dir/.done"
    fi
    if [ -e "$dir/.unpacked-classes-pending" ] || [ ! -e "$into/.aar-$name" ]; then
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$j" ] && (cd "$into" && jar xf "$j")
      done
      rm -f "$into/META-INF/MANIFEST.MF" "$dir/.unpacked-classes-pending"
      touch "$into/.aar-$name"
    fi
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# aapt: the app's res first (it wins), then each AAR that has resources, design and appcompat first.
res=(-S "$base/src/main/res")
packages=()
for name in com.android.support.design com.android.support.appcompat-v7 $(ls "$target/aar/main" | sed 's/\.aar$//'); do
  dir="$target/aar/x/$name"
  case " ${seen:-} " in *" $name "*) continue ;; esac
  seen="${seen:-} $name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
