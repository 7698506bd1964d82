#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks the AARs that
# copy-dependencies put in target/aars, puts their classes into target/classes, and runs aapt once
# to make every R class and the resource apk (target/resources.ap_) that Robolectric reads.
# Usage: android-res.sh FRAMEWORK_RES_APK R_DIR
set -euo pipefail
framework=$1
rdir=$2
target=target
mkdir -p "$target/classes" "$target/aar" "$rdir"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I "$framework" \
    -J "$rdir" \
    ${extra:+--extra-packages "$extra"} \
    -F "$target/resources.ap_"
