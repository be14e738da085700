#!/usr/bin/env bash
# Unpacks the AARs Maven copied, links the app's resources with Debian's aapt against the
# API-29 framework-res.apk, and writes R, the resource apk and Robolectric's test_config.
# Run by Maven (generate-sources) from the project root. Work is skipped when nothing changed.
set -euo pipefail

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt.sh: aapt missing (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

unpack() { # zip dir
    mkdir -p "$2"
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

# 1. AARs: unzip once each; their jars go to the class output directories.
for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T"/aar-files/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aars/$scope/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        unpack "$aar" "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unpack "$jar" "$out"
        done
        # aapt v1 does not know some aapt2-era constructs: rewrite them.
        for xml in "$dir"/res/values*/*.xml; do
            [ -e "$xml" ] || continue
            sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' \
                -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
                "$xml"
        done
    done
done
rm -f "$T"/classes/META-INF/*.kotlin_module 2>/dev/null || true

# 2. ViewPagerIndicator ships as an apklib of sources on the support library: only its
#    PageIndicator interface is used, compiled against AndroidX.
gen=$T/generated-sources/android
mkdir -p "$gen"
for apklib in "$T"/aar-files/main/*.apklib; do
    [ -e "$apklib" ] || continue
    dir=$T/aars/apklib/$(basename "$apklib" .apklib)
    [ -d "$dir" ] || unpack "$apklib" "$dir"
    src=$(find "$dir" -name PageIndicator.java | head -n 1)
    mkdir -p "$gen/com/viewpagerindicator"
    sed -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/g' "$src" > "$gen/com/viewpagerindicator/PageIndicator.java"
done

# 3. Inputs of the link step; skip it when they are unchanged.
libres=()
packages=()
for dir in $(ls -d "$T"/aars/main/*/ | sort); do
    dir=${dir%/}
    [ -d "$dir/res" ] && libres+=("$dir/res")
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
stamp=$( (cat src/main/AndroidManifest.xml; find src/main/res src/build -type f -print0 | sort -z | xargs -0 cat; printf '%s\n' "${libres[@]}") | sha1sum | cut -c1-40)
if [ -f "$T/aapt.stamp" ] && [ "$(cat "$T/aapt.stamp")" = "$stamp" ] && [ -f "$gen/garvidor/companyapp/training/R.java" ]; then
    echo "aapt.sh: resources unchanged"
else
    # Every @+id declared in a library layout, so that styles naming them link.
    ids=$T/generated-res/aar-ids/values
    mkdir -p "$ids"
    {
        echo '<?xml version="1.0" encoding="utf-8"?><resources>'
        for res in "${libres[@]}"; do
            cat "$res"/layout*/*.xml 2>/dev/null || true
        done | grep -o '@+id/[A-Za-z0-9_]*' | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
        echo '</resources>'
    } > "$ids/ids.xml"

    sargs=(-S src/main/res)
    for res in "${libres[@]}"; do sargs+=(-S "$res"); done
    sargs+=(-S "$T/generated-res/aar-ids")
    rall=$T/r-all
    rm -rf "$rall"; mkdir -p "$rall"
    aapt package -f -m --auto-add-overlay --max-res-version 29 \
        -M src/main/AndroidManifest.xml "${sargs[@]}" -I "$FRAMEWORK" \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" \
        -J "$rall" -F "$T/app-resources.ap_"

    # The app's R is compiled with the app; the libraries' R classes (large, and unchanged
    # between builds) are compiled here once.
    mkdir -p "$gen/garvidor/companyapp/training"
    mv "$rall/garvidor/companyapp/training/R.java" "$gen/garvidor/companyapp/training/R.java"
    find "$rall" -name R.java > "$T/r-all.list"
    javac -nowarn --release 8 -encoding UTF-8 -d "$T/classes" @"$T/r-all.list"
    echo "$stamp" > "$T/aapt.stamp"
    echo "aapt.sh: R for garvidor.companyapp.training + ${#packages[@]} library packages"
fi

# 4. Robolectric's build-system API.
cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
{
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$PWD/$T/app-resources.ap_"
    echo "android_custom_package=garvidor.companyapp.training"
    if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > "$cfg/test_config.properties"
