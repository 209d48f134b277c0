#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into $1/aar: its classes go into $1/classes, its resources
# are linked with the app's (src/main/res) and the stand-ins' (stubs/res) by Debian's aapt into
# $1/resources.ap_ and an R class for the app and for each library package.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
mkdir -p "$target/classes" "$unpacked" "$target/generated-sources/r"
res_args=(-S src/main/res -S stubs/res)
packages=com.flask.colorpicker
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
        # aapt v1 does not read the aapt2 form <id name="x"/> in values files.
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if { [ -s "$dir/R.txt" ]; } || { [ ! -f "$dir/R.txt" ] && [ -d "$dir/res" ]; }; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
