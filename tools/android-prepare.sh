#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the classes of every AAR that Maven copied into
# target/aars into target/classes (Maven puts no AAR on a class path), runs Debian's aapt over the
# app's resources and the libraries' to write R for the app and for each library package and the
# resource APK, and writes the test_config.properties through which Robolectric loads them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/aapt" "$T/generated-sources/aapt-libs"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/aapt" "$T/generated-sources/aapt-libs"
packages=()
res_dirs=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=("$d/res")
done

# aapt 10 reads an older form of resource XML than these libraries were built with.
python3 - "${res_dirs[@]}" <<'PY'
import os, re, sys
for res in sys.argv[1:]:
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            kind = os.path.basename(folder)
            if kind.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                def styleable(m):
                    seen = set()
                    def attr(a):
                        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                        if name in seen:
                            return ""
                        seen.add(name)
                        if name.startswith("android:"):
                            return re.sub(r'\s*format="[^"]*"', "", a.group(0))
                        return a.group(0)
                    return re.sub(r"<attr\b[^>]*?/>|<attr\b.*?</attr>", attr, m.group(0), flags=re.S)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
            elif kind.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(path, "w", encoding="utf-8").write(text)
PY

res_args=()
for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/aapt-libs" -F "$T/resources.ap_"
# Kotlin reads only the app's R: Java sources in the libraries' packages would hide their classes
# from it. javac compiles the libraries' R from aapt-libs.
mkdir -p "$T/generated-sources/aapt/com/quanoto"
mv "$T/generated-sources/aapt-libs/com/quanoto/iprenatal" "$T/generated-sources/aapt/com/quanoto/"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quanoto.iprenatal
PROPS
