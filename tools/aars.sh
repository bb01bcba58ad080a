#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their resources are linked with src/main/res by Debian's aapt into one R per
# package (target/generated-sources/r) and the binary resources Robolectric reads
# (target/resources.ap_). ButterKnife's R2 for the module packages is a copy of their R.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
pkgs=com.telsanix.health.common:com.telsanix.module_user:com.telsanix.module_health:com.telsanix.module_circle
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  if [ ! "$d/.unpacked" -nt "$aar" ] || [ ! -d $t/classes/META-INF ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F $t/resources.ap_
for m in module_user module_health module_circle; do
  r=$t/generated-sources/r/com/telsanix/$m
  sed 's/\bclass R\b/class R2/' $r/R.java > $r/R2.java
done
