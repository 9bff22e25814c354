#!/usr/bin/env bash
# Run by Maven in an app module (generate-sources). Unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path (target/classes), then has aapt make R for the
# app and for each AAR with resources, and target/resources.ap_ for Robolectric.
# Argument: Android's framework-res.apk.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/generated-sources/r"
res=(-S res -S ../res)
pkgs=()
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
    if [ -d "$dir/res/values" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -I "$1" "${res[@]}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
