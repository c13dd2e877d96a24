#!/usr/bin/env bash
# Android steps Maven lacks: puts each AAR's classes on the class path (main AARs into
# target/classes, test-only ones into target/test-classes) and makes R classes and the
# resource apk with Debian's aapt (R ids final; avchatkit's R2 is a copy of its R).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
PKGS=com.solmezo.user:com.solmezo.seexma:com.netease.nim.avchatkit:com.a07gameuser.lkslib:com.bigkoo.pickerview
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res)
unpack() { # aar, classes dir
  local d=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$1" -d "$d"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$2" > /dev/null 2>&1
  done
  return 0
}
IFS=: read -ra MAIN < $T/aars.txt || true
for a in "${MAIN[@]}"; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
IFS=: read -ra TEST < $T/test-aars.txt || true
for a in "${TEST[@]}"; do
  [[ " ${MAIN[*]} " == *" $a "* ]] || unpack "$a" $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${RES[@]}" \
  -I $FW --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/app.ap_ > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
A=$T/generated-sources/r/com/netease/nim/avchatkit
sed 's/public final class R {/public final class R2 {/' $A/R.java > $A/R2.java
