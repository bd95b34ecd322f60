#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test), puts their classes on the
# class path (target/classes, or target/test-classes for test AARs), and makes R for the app and
# every AAR package, with the resource apk that Robolectric loads, in one run of Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=()
for dir in aar aar-test; do
    [ "$dir" = aar ] && classes="$t/classes" || classes="$t/test-classes"
    for aar in "$t/$dir"/*.aar; do
        [ -e "$aar" ] || continue
        u="$t/aar-unpacked/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$u"
        [ -f "$u/classes.jar" ] && unzip -qo "$u/classes.jar" -d "$classes"
        [ "$dir" = aar ] || continue
        [ -d "$u/res" ] && res+=(-S "$u/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -n 1)")
    done
done
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F "$t/resources.ap_"
