#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aar/{main,test}, puts their classes on the class paths
# (main: $1/classes, test: $1/aar-test-classes) and compiles the app's and the AARs' resources with aapt
# into $1/generated-sources/r (R.java) and $1/resources.ap_ (read by Robolectric).
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/aar-test-classes" "$out/generated-sources/r" "$out/no-sourcepath"
res=(-S "$base/src/main/res")
pkgs=com.elrorel.sunshinelibrary
for scope in main test; do
  classes=$out/classes; [ $scope = test ] && classes=$out/aar-test-classes
  for aar in "$out/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/$scope/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && (cd "$classes" && { unzip -qo "$jar" -x 'META-INF/*' || [ $? -eq 11 ]; })
      done
    fi
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && pkgs=$pkgs:$pkg
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$pkgs" -J "$out/generated-sources/r" -F "$out/resources.ap_"
