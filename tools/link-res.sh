#!/usr/bin/env bash
# Run by the build (generate-sources): puts each AAR's classes on the class path (target/classes),
# links the app's and the libraries' res with Debian's aapt v1 into R (target/generated-sources/r)
# and the resource apk Robolectric loads (target/resources.ap_), and builds the native engine stand-in.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/libres" "$T/generated-sources/r" "$T/classes" "$T/kotlin-classes"  # no stale class hides a removed source
mkdir -p "$T/aars" "$T/libres" "$T/generated-sources/r" "$T/classes" "$T/native"
res_args=() pkgs=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar) d="$T/aars/$name"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/libres/$name"
    # aapt v1 reads newer library res only after these rewrites of the copy.
    find "$T/libres/$name" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<macro /d' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$T/libres/$name" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$T/libres/$name")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs+=(me.jessyan.autosize)  # the AutoSize stand-in (stubs/java) reads its own R
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
if compgen -G "stubs/native/*.c" >/dev/null; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$T/native/libvptt.so" stubs/native/*.c -lpthread
fi
