#!/usr/bin/env bash
# Called by Maven (pom.xml, phase generate-sources): unpacks the support library AARs, puts their
# classes on the class paths, and compiles the app's and the AARs' resources with Debian's aapt
# into R.java and a resource apk.
# Usage: aapt.sh AAR_DIR CLASSES_DIR R_JAVA_DIR RESOURCE_APK FRAMEWORK_RES
set -e
aar=$1 classes=$2 rjava=$3 apk=$4 framework=$5
cd "$(dirname "$0")"
rm -rf "$aar/unpacked" "$aar/test-classes"
mkdir -p "$aar/test-classes" "$rjava" "$classes"
for f in "$aar"/main/*.aar "$aar"/test/*.aar; do
    [ -e "$f" ] || continue
    into=$aar/unpacked/$(basename "$(dirname "$f")")/$(basename "$f" .aar)
    mkdir -p "$into"
    unzip -qo "$f" -d "$into"
done
for j in "$aar"/unpacked/main/*/classes.jar; do unzip -qo "$j" -d "$classes"; done
for j in "$aar"/unpacked/test/*/classes.jar; do
    [ -e "$j" ] || continue
    unzip -qo "$j" -d "$aar/test-classes"
done
res=() packages=()
for d in "$aar"/unpacked/main/*; do
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$rjava" -F "$apk"
