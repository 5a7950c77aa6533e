#!/bin/sh
# Unpacks the AAR libraries copied to <build dir>/aar, puts their classes into <build dir>/classes and
# generates R for the app, every library package and the play module (with its R2) with aapt.
set -e
T=${1:-target}
mkdir -p $T/generated-sources/r $T/classes
pkgs="com.garrenex.ttidiom.play"; res=""
for f in $T/aar/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  [ -d "$d/res" ] && res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets --extra-packages $pkgs \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# R2 of the play module: the same ids under the name ButterKnife's library modules use.
sed 's/public final class R /public final class R2 /' $T/generated-sources/r/com/garrenex/ttidiom/play/R.java \
  > $T/generated-sources/r/com/garrenex/ttidiom/play/R2.java
